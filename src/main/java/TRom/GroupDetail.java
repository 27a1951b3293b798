/*
 * Carries one group's id, name and reached step count as a JCE struct. writeTo encodes the three
 * fields under tags 0, 1 and 2, and readFrom decodes them from the same tags in the same order.
 * display and displaySimple render the fields as text, equals compares all three, and clone makes
 * a shallow field copy.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupDetail extends JceStruct implements Cloneable {

    /**
     * 群ID
     */
    public long group_id;

    /**
     * 群名称
     */
    public String group_name;

    /**
     * 达到的步数
     */
    public int reached_step;

    public GroupDetail() {
        this.group_id = 0L;
        this.group_name = "";
        this.reached_step = 0;
    }

    /**
     * Fields are reset to their defaults and then overwritten by the arguments, so a null
     * group_name is stored as null rather than the empty default.
     */
    public GroupDetail(long group_id, String group_name, int reached_step) {
        this.group_id = 0L;
        this.group_name = "";
        this.reached_step = 0;
        this.group_id = group_id;
        this.group_name = group_name;
        this.reached_step = reached_step;
    }

    public String className() {
        return "TRom.GroupDetail";
    }

    /**
     * Because the class implements Cloneable, super.clone cannot throw here; the copy shares the
     * group_name String, which cannot change since Strings are immutable.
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
        displayer.display(this.group_id, "group_id");
        displayer.display(this.group_name, "group_name");
        displayer.display(this.reached_step, "reached_step");
    }

    /**
     * The flag is true for every field but the last, so a separator is placed only between values.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.group_id, true);
        displayer.displaySimple(this.group_name, true);
        displayer.displaySimple(this.reached_step, false);
    }

    /**
     * Two instances are equal only when id, name and step count all match.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GroupDetail other = (GroupDetail)o;
            return JceUtil.equals(this.group_id, other.group_id) && JceUtil.equals(this.group_name, other.group_name) && JceUtil.equals(this.reached_step, other.reached_step);
        }
    }

    public String fullClassName() {
        return "TRom.GroupDetail";
    }

    public long getGroup_id() {
        return this.group_id;
    }

    public String getGroup_name() {
        return this.group_name;
    }

    public int getReached_step() {
        return this.reached_step;
    }

    /**
     * Every instance hashes to 0 after a stack trace is printed, so equal objects always share a
     * hash code.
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
     * Tags must stay in step with writeTo. Since no field is required, each primitive read is
     * given the current field value as its default.
     */
    public void readFrom(JceInputStream is) {
        this.group_id = is.read(this.group_id, 0, false);
        this.group_name = is.readString(1, false);
        this.reached_step = is.read(this.reached_step, 2, false);
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setReached_step(int reached_step) {
        this.reached_step = reached_step;
    }

    /**
     * A null group_name is left out of the stream; both numbers are always written, even when
     * zero.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.group_id, 0);
        if (this.group_name != null) {
            os.write(this.group_name, 1);
        }

        os.write(this.reached_step, 2);
    }
}
