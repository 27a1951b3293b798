/*
 * Answers a barrage request with a single int result code, encoded at JCE tag 0. It has the same
 * struct support as the other messages: display, equals, clone, and readFrom and writeTo.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetGroupRankBarrageRsp extends JceStruct implements Cloneable
{
	/** 返回码 */
	public int ret;

	public SetGroupRankBarrageRsp()
	{
		ret = 0;
	}

	/**
	 * ret is set to 0 and then to the argument, so the result is simply the given code.
	 */
	public SetGroupRankBarrageRsp(int ret)
	{
		this.ret = 0;
		this.ret = ret;
	}

	public String className()
	{
		return "TRom.SetGroupRankBarrageRsp";
	}

	/**
	 * A shallow copy holds only the int, so the clone is fully independent of the original.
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
		_os.display(ret, "ret");
	}

	/**
	 * A single field passes false, so no separator follows the value.
	 */
	public void displaySimple(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.displaySimple(ret, false);
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		SetGroupRankBarrageRsp t = (SetGroupRankBarrageRsp) o;
		return (JceUtil.equals(ret, t.ret));
	}

	public String fullClassName()
	{
		return "TRom.SetGroupRankBarrageRsp";
	}

	public int getRet()
	{
		return ret;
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
	 * When tag 0 is absent, ret keeps its current value as the default.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	/**
	 * ret is always written, including a zero value.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);
	}
}
