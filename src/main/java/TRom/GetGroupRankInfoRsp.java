/*
 * Holds the reply to a group rank query: a result code, group identity and counters, and up to
 * four nested GroupRankItem records. writeTo emits each field under a fixed tag from 0 to 10 and
 * skips null references. readFrom decodes the same tags in the same order, so the tag numbers in
 * the two methods must stay paired. Nested items are decoded against static prototype instances
 * that readFrom creates on first use and that every instance of the class shares. equals compares
 * all eleven fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetGroupRankInfoRsp extends JceStruct implements Cloneable {
	public int ret = 0;
	public long group_id = 0L;
	public String group_name = "";
	public int reached_step = 0;
	public long rank_time = 0L;
	public long group_member_num = 0L;
	public long reached_member_num = 0L;
	/**
	 * The four GroupRankItem fields start as null and are written only when set, under tags 7 to
	 * 10.
	 */
	public GroupRankItem first_info = null;
	public GroupRankItem last_info = null;
	public GroupRankItem self_info = null;
	public GroupRankItem prev_info = null;

	public GetGroupRankInfoRsp() {
	}

	/**
	 * Assigns the arguments directly, so group_name and the four items refer to the caller's
	 * objects.
	 */
	public GetGroupRankInfoRsp(int ret, long group_id, String group_name,
			int reached_step, long rank_time, long group_member_num,
			long reached_member_num, GroupRankItem first_info,
			GroupRankItem last_info, GroupRankItem self_info,
			GroupRankItem prev_info) {
		this.ret = ret;
		this.group_id = group_id;
		this.group_name = group_name;
		this.reached_step = reached_step;
		this.rank_time = rank_time;
		this.group_member_num = group_member_num;
		this.reached_member_num = reached_member_num;
		this.first_info = first_info;
		this.last_info = last_info;
		this.self_info = self_info;
		this.prev_info = prev_info;
	}

	public String className() {
		return "TRom.GetGroupRankInfoRsp";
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
		jd.display(group_id, "group_id");
		jd.display(group_name, "group_name");
		jd.display(reached_step, "reached_step");
		jd.display(rank_time, "rank_time");
		jd.display(group_member_num, "group_member_num");
		jd.display(reached_member_num, "reached_member_num");
		jd.display(first_info, "first_info");
		jd.display(last_info, "last_info");
		jd.display(self_info, "self_info");
		jd.display(prev_info, "prev_info");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.displaySimple(this.ret, true);
		jd.displaySimple(this.group_id, true);
		jd.displaySimple(this.group_name, true);
		jd.displaySimple(this.reached_step, true);
		jd.displaySimple(this.rank_time, true);
		jd.displaySimple(this.group_member_num, true);
		jd.displaySimple(this.reached_member_num, true);
		jd.displaySimple(this.first_info, true);
		jd.displaySimple(this.last_info, true);
		jd.displaySimple(this.self_info, true);
		jd.displaySimple(this.prev_info, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetGroupRankInfoRsp t = (GetGroupRankInfoRsp) o;
		return (JceUtil.equals(this.ret, t.ret)
				&& JceUtil.equals(this.group_id, t.group_id)
				&& JceUtil.equals(this.group_name, t.group_name)
				&& JceUtil.equals(this.reached_step, t.reached_step)
				&& JceUtil.equals(this.rank_time, t.rank_time)
				&& JceUtil.equals(this.group_member_num, t.group_member_num)
				&& JceUtil.equals(this.reached_member_num, t.reached_member_num)
				&& JceUtil.equals(this.first_info, t.first_info)
				&& JceUtil.equals(this.last_info, t.last_info)
				&& JceUtil.equals(this.self_info, t.self_info) && JceUtil
					.equals(this.prev_info, t.prev_info));
	}

	public String fullClassName() {
		return "TRom.GetGroupRankInfoRsp";
	}

	public GroupRankItem getFirst_info() {
		return first_info;
	}

	public long getGroup_id() {
		return group_id;
	}

	public long getGroup_member_num() {
		return group_member_num;
	}

	public String getGroup_name() {
		return group_name;
	}

	public GroupRankItem getLast_info() {
		return last_info;
	}

	public GroupRankItem getPrev_info() {
		return prev_info;
	}

	public long getRank_time() {
		return rank_time;
	}

	public long getReached_member_num() {
		return reached_member_num;
	}

	public int getReached_step() {
		return reached_step;
	}

	public int getRet() {
		return ret;
	}

	public GroupRankItem getSelf_info() {
		return self_info;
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
		this.group_id = _is.read(this.group_id, 1, false);
		this.group_name = _is.readString(2, false);
		this.reached_step = _is.read(this.reached_step, 3, false);
		this.rank_time = _is.read(this.rank_time, 4, false);
		this.group_member_num = _is.read(this.group_member_num, 5, false);
		this.reached_member_num = _is.read(this.reached_member_num, 6, false);
		// The static prototype is built on the first decode and reused afterwards. It tells the
		// stream which struct type to decode for tag 7, and the result is cast back to
		// GroupRankItem; the same pattern follows for tags 8 to 10.
		if (cache_first_info == null) {
			cache_first_info = new GroupRankItem();
		}
		this.first_info = ((GroupRankItem) _is.read(cache_first_info, 7, false));
		if (cache_last_info == null) {
			cache_last_info = new GroupRankItem();
		}
		this.last_info = ((GroupRankItem) _is.read(cache_last_info, 8, false));
		if (cache_self_info == null) {
			cache_self_info = new GroupRankItem();
		}
		this.self_info = ((GroupRankItem) _is.read(cache_self_info, 9, false));
		if (cache_prev_info == null) {
			cache_prev_info = new GroupRankItem();
		}
		this.prev_info = ((GroupRankItem) _is.read(cache_prev_info, 10, false));
	}

	public void setFirst_info(GroupRankItem first_info) {
		this.first_info = first_info;
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}

	public void setGroup_member_num(long group_member_num) {
		this.group_member_num = group_member_num;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setLast_info(GroupRankItem last_info) {
		this.last_info = last_info;
	}

	public void setPrev_info(GroupRankItem prev_info) {
		this.prev_info = prev_info;
	}

	public void setRank_time(long rank_time) {
		this.rank_time = rank_time;
	}

	public void setReached_member_num(long reached_member_num) {
		this.reached_member_num = reached_member_num;
	}

	public void setReached_step(int reached_step) {
		this.reached_step = reached_step;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setSelf_info(GroupRankItem self_info) {
		this.self_info = self_info;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		_os.write(this.group_id, 1);
		if (this.group_name != null) {
			_os.write(this.group_name, 2);
		}
		_os.write(this.reached_step, 3);
		_os.write(this.rank_time, 4);
		_os.write(this.group_member_num, 5);
		_os.write(this.reached_member_num, 6);
		if (this.first_info != null) {
			_os.write(this.first_info, 7);
		}
		if (this.last_info != null) {
			_os.write(this.last_info, 8);
		}
		if (this.self_info != null) {
			_os.write(this.self_info, 9);
		}
		if (this.prev_info != null) {
			_os.write(this.prev_info, 10);
		}
	}

	/**
	 * These are static, so all instances share them; readFrom fills them on first use as type
	 * templates for tags 7 to 10.
	 */
	static GroupRankItem cache_first_info;
	static GroupRankItem cache_last_info;
	static GroupRankItem cache_self_info;
	static GroupRankItem cache_prev_info;
}
