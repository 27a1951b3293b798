/*
 * Carries a result code, a rank_time value and a list of GroupRankItem entries, encoded under tags
 * 0, 1 and 2. readFrom decodes the list against a static one-element prototype list that is built
 * on first use and shared by all instances. writeTo omits the list when it is null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetGroupRankUnreachedRsp extends JceStruct implements
		Cloneable {
	public int ret = 0;
	public long rank_time = 0L;
	/**
	 * Stays null until it is set or decoded. A null list is not written, so tag 2 is then absent
	 * from the encoding.
	 */
	public ArrayList<GroupRankItem> unreached_list = null;

	public GetGroupRankUnreachedRsp() {
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through.
	 */
	public GetGroupRankUnreachedRsp(int ret, long rank_time,
			ArrayList<GroupRankItem> unreached_list) {
		this.ret = ret;
		this.rank_time = rank_time;
		this.unreached_list = unreached_list;
	}

	public String className() {
		return "TRom.GetGroupRankUnreachedRsp";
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
		jd.display(rank_time, "rank_time");
		jd.display(unreached_list, "unreached_list");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.displaySimple(this.ret, true);
		jd.displaySimple(this.rank_time, true);
		jd.displaySimple(this.unreached_list, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetGroupRankUnreachedRsp t = (GetGroupRankUnreachedRsp) o;
		return (JceUtil.equals(this.ret, t.ret)
				&& JceUtil.equals(this.rank_time, t.rank_time) && JceUtil
					.equals(this.unreached_list, t.unreached_list));
	}

	public String fullClassName() {
		return "TRom.GetGroupRankUnreachedRsp";
	}

	public long getRank_time() {
		return rank_time;
	}

	public int getRet() {
		return ret;
	}

	public ArrayList<GroupRankItem> getUnreached_list() {
		return unreached_list;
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
		this.rank_time = _is.read(this.rank_time, 1, false);
		// The prototype holds one GroupRankItem so the stream knows the element type of the list
		// under tag 2. It is built once and reused by later reads.
		if (cache_unreached_list == null) {
			cache_unreached_list = new ArrayList();
			GroupRankItem item = new GroupRankItem();
			cache_unreached_list.add(item);
		}
		// The raw ArrayList returned by the stream is assigned to the typed field, relying on the
		// prototype's element type.
		this.unreached_list = ((ArrayList) _is.read(cache_unreached_list, 2,
				false));
	}

	public void setRank_time(long rank_time) {
		this.rank_time = rank_time;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setUnreached_list(ArrayList<GroupRankItem> unreached_list) {
		this.unreached_list = unreached_list;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		_os.write(this.rank_time, 1);
		if (this.unreached_list != null) {
			_os.write(this.unreached_list, 2);
		}
	}

	static ArrayList<GroupRankItem> cache_unreached_list;
}
