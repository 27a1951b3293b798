/*
 * Pairs a step count and a rank order with the GroupMember they belong to, as a JCE struct.
 * writeTo encodes the two numbers at tags 0 and 1 and the nested member at tag 2; readFrom
 * reverses this using a shared static GroupMember as the template for the nested struct. display,
 * equals and clone include the nested member.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupRankItem extends JceStruct implements Cloneable {

    /**
     * 步数
     */
    public int step_num;

    /**
     * 排名
     */
    public int order;

    /**
     * 用户信息
     */
    public GroupMember member_info;

    /**
     * Created lazily on the first readFrom call and shared by all instances; it only tells the
     * stream which struct type to decode at tag 2.
     */
    static GroupMember cache_member_info;

    public GroupRankItem() {
        this.step_num = 0;
        this.order = 0;
        this.member_info = null;
    }

    /**
     * Defaults are set first and then overwritten; member_info keeps whatever reference is passed,
     * including null.
     */
    public GroupRankItem(int step_num, int order, GroupMember member_info) {
        this.step_num = 0;
        this.order = 0;
        this.member_info = null;
        this.step_num = step_num;
        this.order = order;
        this.member_info = member_info;
    }

    public String className() {
        return "TRom.GroupRankItem";
    }

    /**
     * The copy is shallow: it holds the same GroupMember object as the original, so changing that
     * member's fields shows through both items.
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

    /**
     * member_info is rendered through the displayer as a nested struct after the two numbers.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.step_num, "step_num");
        displayer.display(this.order, "order");
        displayer.display(this.member_info, "member_info");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.step_num, true);
        displayer.displaySimple(this.order, true);
        displayer.displaySimple(this.member_info, false);
    }

    /**
     * Compares both numbers and then the nested member, so two items with different members are
     * unequal even if step and order match.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GroupRankItem other = (GroupRankItem)o;
            return JceUtil.equals(this.step_num, other.step_num) && JceUtil.equals(this.order, other.order) && JceUtil.equals(this.member_info, other.member_info);
        }
    }

    public String fullClassName() {
        return "TRom.GroupRankItem";
    }

    public GroupMember getMember_info() {
        return this.member_info;
    }

    public int getOrder() {
        return this.order;
    }

    public int getStep_num() {
        return this.step_num;
    }

    /**
     * Returns 0 for every item after printing a stack trace.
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
     * The template must exist before the tag 2 read, which is why it is created on demand here;
     * the result is cast back to GroupMember.
     */
    public void readFrom(JceInputStream is) {
        this.step_num = is.read(this.step_num, 0, false);
        this.order = is.read(this.order, 1, false);
        if (cache_member_info == null) {
            cache_member_info = new GroupMember();
        }

        this.member_info = (GroupMember)is.read(cache_member_info, 2, false);
    }

    public void setMember_info(GroupMember member_info) {
        this.member_info = member_info;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStep_num(int step_num) {
        this.step_num = step_num;
    }

    /**
     * The two numbers are always written; a null member_info leaves tag 2 out of the stream.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.step_num, 0);
        os.write(this.order, 1);
        if (this.member_info != null) {
            os.write(this.member_info, 2);
        }

    }
}
