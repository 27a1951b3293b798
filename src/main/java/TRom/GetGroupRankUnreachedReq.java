/*
 * Wraps one group identifier as a JCE struct, with the same single-field layout as
 * GetGroupRankInfoReq: writeTo emits it under tag 0 and readFrom restores it from tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetGroupRankUnreachedReq extends JceStruct implements
		Cloneable {
	/**
	 * Zero by default. As a primitive it is always written, so tag 0 is present in every encoded
	 * instance.
	 */
	public long group_id = 0L;

	public GetGroupRankUnreachedReq() {
	}

	public GetGroupRankUnreachedReq(long group_id) {
		this.group_id = group_id;
	}

	public String className() {
		return "TRom.GetGroupRankUnreachedReq";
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
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.displaySimple(this.group_id, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetGroupRankUnreachedReq t = (GetGroupRankUnreachedReq) o;
		return (JceUtil.equals(this.group_id, t.group_id));
	}

	public String fullClassName() {
		return "TRom.GetGroupRankUnreachedReq";
	}

	public long getGroup_id() {
		return group_id;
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
		// Passing group_id as the fallback means an absent tag keeps the existing value, which is
		// 0 on a fresh object.
		this.group_id = _is.read(this.group_id, 0, false);
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.group_id, 0);
	}

}
