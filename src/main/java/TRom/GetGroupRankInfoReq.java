/*
 * Carries a single group identifier as a JCE struct: writeTo encodes it under tag 0 and readFrom
 * decodes it from the same tag. The display methods render it for logging, and equals compares
 * only that identifier.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetGroupRankInfoReq extends JceStruct implements Cloneable {
	/**
	 * Defaults to 0. readFrom passes the current value as the fallback for an optional tag, so an
	 * absent tag 0 leaves this value unchanged.
	 */
	public long group_id = 0L;

	public GetGroupRankInfoReq() {
	}

	public GetGroupRankInfoReq(long group_id) {
		this.group_id = group_id;
	}

	public String className() {
		return "TRom.GetGroupRankInfoReq";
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
		GetGroupRankInfoReq t = (GetGroupRankInfoReq) o;
		return (JceUtil.equals(this.group_id, t.group_id));
	}

	public String fullClassName() {
		return "TRom.GetGroupRankInfoReq";
	}

	public long getGroup_id() {
		return group_id;
	}

	/**
	 * Every call builds and catches an exception, prints its stack trace and returns 0, so all
	 * instances share one hash value.
	 */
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
		// Tag 0 here must match the tag in writeTo, and the false flag marks the field as
		// optional.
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
