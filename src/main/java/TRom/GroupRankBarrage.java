/*
 * Holds one barrage message posted on a group rank: who sent it, when, and its text. It is a JCE
 * struct whose readFrom and writeTo use tags 1 to 3 in field order. SetGroupRankBarrageReq carries
 * one of these at its tag 1. display, displaySimple, equals and a shallow clone cover all three
 * fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupRankBarrage extends JceStruct implements Cloneable {

    /**
     * ROM ID
     */
    public long rom_id;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 弹幕内容
     */
    public String content;

    public GroupRankBarrage() {
        this.rom_id = 0L;
        this.timestamp = 0L;
        this.content = "";
    }

    /**
     * Defaults are assigned first and then replaced, so a null content argument stays null.
     */
    public GroupRankBarrage(long rom_id, long timestamp, String content) {
        this.rom_id = 0L;
        this.timestamp = 0L;
        this.content = "";
        this.rom_id = rom_id;
        this.timestamp = timestamp;
        this.content = content;
    }

    public String className() {
        return "TRom.GroupRankBarrage";
    }

    /**
     * Cloneable is implemented, so super.clone succeeds and copies the two longs and the content
     * reference.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.rom_id, "rom_id");
        displayer.display(this.timestamp, "timestamp");
        displayer.display(this.content, "content");
    }

    /**
     * The true flags put separators after rom_id and timestamp; content, being last, passes false.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.rom_id, true);
        displayer.displaySimple(this.timestamp, true);
        displayer.displaySimple(this.content, false);
    }

    /**
     * Equal only when sender id, timestamp and content text all match.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GroupRankBarrage other = (GroupRankBarrage)o;
            return JceUtil.equals(this.rom_id, other.rom_id) && JceUtil.equals(this.timestamp, other.timestamp) && JceUtil.equals(this.content, other.content);
        }
    }

    public String fullClassName() {
        return "TRom.GroupRankBarrage";
    }

    public String getContent() {
        return this.content;
    }

    public long getRom_id() {
        return this.rom_id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Each barrage hashes to 0 once a stack trace has been printed.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags must match writeTo; the current field values act as defaults because no tag is
     * required.
     */
    public void readFrom(JceInputStream is) {
        this.rom_id = is.read(this.rom_id, 1, false);
        this.timestamp = is.read(this.timestamp, 2, false);
        this.content = is.readString(3, false);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRom_id(long rom_id) {
        this.rom_id = rom_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A null content is omitted, while rom_id and timestamp are always written.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.rom_id, 1);
        os.write(this.timestamp, 2);
        if (this.content != null) {
            os.write(this.content, 3);
        }

    }
}
