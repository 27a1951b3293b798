/*
 * Requests a rank barrage for a group: it carries the group id at tag 0 and a GroupRankBarrage at
 * tag 1 as a JCE struct. readFrom decodes the nested barrage through a shared static template, and
 * writeTo skips the barrage when it is null. display, equals and a shallow clone cover both
 * fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetGroupRankBarrageReq extends JceStruct implements Cloneable
{
	/**
	 * Built on the first readFrom and then reused by every instance as the type template for the
	 * nested barrage.
	 */
	static GroupRankBarrage cache_barrage;

	/** 群ID */
	public long group_id;

	/** 排名弹幕 */
	public GroupRankBarrage barrage;

	public SetGroupRankBarrageReq()
	{
		group_id = 0;
		barrage = null;
	}

	/**
	 * Defaults are assigned and then replaced, so the barrage reference is stored as given,
	 * possibly null.
	 */
	public SetGroupRankBarrageReq(long group_id, GroupRankBarrage barrage)
	{
		this.group_id = 0;
		this.barrage = null;
		this.group_id = group_id;
		this.barrage = barrage;
	}

	public String className()
	{
		return "TRom.SetGroupRankBarrageReq";
	}

	/**
	 * The copy shares the same GroupRankBarrage object as the original, since Object.clone copies
	 * references.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // will not happen
		}
		return o;
	}

	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.display(group_id, "group_id");
		_os.display(barrage, "barrage");
	}

	public void displaySimple(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.displaySimple(group_id, true);
		_os.displaySimple(barrage, false);
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		SetGroupRankBarrageReq t = (SetGroupRankBarrageReq) o;
		return (JceUtil.equals(group_id, t.group_id) && JceUtil.equals(barrage, t.barrage));
	}

	public String fullClassName()
	{
		return "TRom.SetGroupRankBarrageReq";
	}

	public GroupRankBarrage getBarrage()
	{
		return barrage;
	}

	public long getGroup_id()
	{
		return group_id;
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * group_id keeps its current value as the default when tag 0 is absent; the template is
	 * created before the nested read needs it.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.group_id = _is.read(this.group_id, 0, false);
		if (null == cache_barrage)
		{
			cache_barrage = new GroupRankBarrage();
		}
		this.barrage = (GroupRankBarrage) _is.read(cache_barrage, 1, false);
	}

	public void setBarrage(GroupRankBarrage barrage)
	{
		this.barrage = barrage;
	}

	public void setGroup_id(long group_id)
	{
		this.group_id = group_id;
	}

	/**
	 * group_id is always written; the barrage is written at tag 1 only when present.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.group_id, 0);
		if (null != this.barrage)
		{
			_os.write(this.barrage, 1);
		}
	}
}
