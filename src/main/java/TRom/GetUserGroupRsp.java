/*
 * Returns a result code under tag 0 and a list of GroupBrief entries under tag 1. readFrom decodes
 * the list against a static one-element prototype that is created on first read and shared by all
 * instances. writeTo leaves tag 1 out when the list is null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserGroupRsp extends JceStruct implements Cloneable {
	public int ret = 0;
	public ArrayList<GroupBrief> group_list = null;

	public GetUserGroupRsp() {
	}

	/**
	 * Stores the list reference as passed, so the caller's list and this field are the same
	 * object.
	 */
	public GetUserGroupRsp(int ret, ArrayList<GroupBrief> group_list) {
		this.ret = ret;
		this.group_list = group_list;
	}

	public String className() {
		return "TRom.GetUserGroupRsp";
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
		jd.display(ret, "ret");
		jd.display(group_list, "group_list");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.displaySimple(this.ret, true);
		jd.displaySimple(this.group_list, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserGroupRsp t = (GetUserGroupRsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(
				this.group_list, t.group_list));
	}

	public String fullClassName() {
		return "TRom.GetUserGroupRsp";
	}

	public ArrayList<GroupBrief> getGroup_list() {
		return group_list;
	}

	public int getRet() {
		return ret;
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
		this.ret = _is.read(this.ret, 0, false);
		// A single GroupBrief in the prototype is enough to tell the stream the element type. The
		// null check limits the allocation to the first read.
		if (cache_group_list == null) {
			cache_group_list = new ArrayList();
			GroupBrief brief = new GroupBrief();
			cache_group_list.add(brief);
		}
		this.group_list = ((ArrayList) _is.read(cache_group_list, 1, false));
	}

	public void setGroup_list(ArrayList<GroupBrief> group_list) {
		this.group_list = group_list;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		// Skipping a null list means the encoding holds only tag 0; for example, ret 0 with no
		// list produces a single field.
		if (this.group_list != null) {
			_os.write(this.group_list, 1);
		}
	}

	static ArrayList<GroupBrief> cache_group_list;
}
