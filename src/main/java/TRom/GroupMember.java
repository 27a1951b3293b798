/*
 * Describes one group member: an id, nickname, avatar, sex and the member's remark name in the
 * group, serialized as a JCE struct. The fields use tags 1 to 5 rather than starting at 0, and
 * readFrom and writeTo must agree on them. GroupRankItem embeds a member at its own tag 2, so a
 * change to these tags also affects every encoded rank item. The display methods, equals and a
 * shallow clone cover all five fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupMember extends JceStruct implements Cloneable {

    /**
     * ROM ID
     */
    public long rom_id;

    /**
     * 昵称
     */
    public String nick_name;

    /**
     * 头像
     */
    public String head_image;

    /**
     * 性别
     */
    public int sex;

    /**
     * 群备注名
     */
    public String group_remark_name;

    public GroupMember() {
        this.rom_id = 0L;
        this.nick_name = "";
        this.head_image = "";
        this.sex = 0;
        this.group_remark_name = "";
    }

    /**
     * Each field is first given its default and then replaced by the argument, so null strings
     * passed in are kept as null.
     */
    public GroupMember(long rom_id, String nick_name, String head_image, int sex, String group_remark_name) {
        this.rom_id = 0L;
        this.nick_name = "";
        this.head_image = "";
        this.sex = 0;
        this.group_remark_name = "";
        this.rom_id = rom_id;
        this.nick_name = nick_name;
        this.head_image = head_image;
        this.sex = sex;
        this.group_remark_name = group_remark_name;
    }

    public String className() {
        return "TRom.GroupMember";
    }

    /**
     * super.clone copies all five fields directly; the three strings are shared between copy and
     * original, which is harmless because Strings are immutable.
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
        displayer.display(this.nick_name, "nick_name");
        displayer.display(this.head_image, "head_image");
        displayer.display(this.sex, "sex");
        displayer.display(this.group_remark_name, "group_remark_name");
    }

    /**
     * Only the last field passes false, so separators appear between the five values but not after
     * the last one.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.rom_id, true);
        displayer.displaySimple(this.nick_name, true);
        displayer.displaySimple(this.head_image, true);
        displayer.displaySimple(this.sex, true);
        displayer.displaySimple(this.group_remark_name, false);
    }

    /**
     * Equality requires all five fields to match, including the group remark name and the avatar
     * string.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GroupMember other = (GroupMember)o;
            return JceUtil.equals(this.rom_id, other.rom_id) && JceUtil.equals(this.nick_name, other.nick_name) && JceUtil.equals(this.head_image, other.head_image) && JceUtil.equals(this.sex, other.sex) && JceUtil.equals(this.group_remark_name, other.group_remark_name);
        }
    }

    public String fullClassName() {
        return "TRom.GroupMember";
    }

    public String getGroup_remark_name() {
        return this.group_remark_name;
    }

    public String getHead_image() {
        return this.head_image;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public long getRom_id() {
        return this.rom_id;
    }

    public int getSex() {
        return this.sex;
    }

    /**
     * Always yields 0 after printing a stack trace, which keeps equal members on the same hash
     * code.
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
     * Tags 1 to 5 must match writeTo exactly; each primitive field passes its current value as the
     * default for a tag that is absent.
     */
    public void readFrom(JceInputStream is) {
        this.rom_id = is.read(this.rom_id, 1, false);
        this.nick_name = is.readString(2, false);
        this.head_image = is.readString(3, false);
        this.sex = is.read(this.sex, 4, false);
        this.group_remark_name = is.readString(5, false);
    }

    public void setGroup_remark_name(String group_remark_name) {
        this.group_remark_name = group_remark_name;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRom_id(long rom_id) {
        this.rom_id = rom_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * The three string fields are skipped when null, while rom_id and sex are written every time,
     * so a member with only an id still produces tags 1 and 4.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.rom_id, 1);
        if (this.nick_name != null) {
            os.write(this.nick_name, 2);
        }

        if (this.head_image != null) {
            os.write(this.head_image, 3);
        }

        os.write(this.sex, 4);
        if (this.group_remark_name != null) {
            os.write(this.group_remark_name, 5);
        }

    }
}
