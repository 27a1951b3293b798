/*
 * Pairs a group id with a group name and serves as the element type of the group list in
 * GetUserGroupRsp. writeTo emits the id under tag 0 and, when it is non-null, the name under tag
 * 1. readFrom reads the same two tags back in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupBrief extends JceStruct implements Cloneable {
	public long group_id = 0L;
	/**
	 * Starts as an empty string but can become null through the constructor or setter, in which
	 * case writeTo skips tag 1.
	 */
	public String group_name = "";

	public GroupBrief() {
	}

	public GroupBrief(long group_id, String group_name) {
		this.group_id = group_id;
		this.group_name = group_name;
	}

	public String className() {
		return "TRom.GroupBrief";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(group_id, "group_id");
		jd.display(group_name, "group_name");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		// Passes true after group_id and false after group_name, so one separator sits between the
		// two values.
		jd.displaySimple(this.group_id, true);
		jd.displaySimple(this.group_name, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GroupBrief t = (GroupBrief) o;
		return (JceUtil.equals(this.group_id, t.group_id) && JceUtil.equals(
				this.group_name, t.group_name));
	}

	public String fullClassName() {
		return "TRom.GroupBrief";
	}

	public long getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.group_id = _is.read(this.group_id, 0, false);
		// Reads tag 1 as optional; the tag number must stay equal to the one used in writeTo.
		this.group_name = _is.readString(1, false);
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.group_id, 0);
		if (this.group_name != null) {
			_os.write(this.group_name, 1);
		}
	}

}
