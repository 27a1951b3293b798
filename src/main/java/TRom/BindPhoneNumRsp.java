/*
 * Holds the reply to a phone binding: a result code, the ids of groups left and the groups joined,
 * as a JCE struct with tags 0, 1 and 2. writeTo always writes the code but omits a null list, and
 * readFrom decodes the three tags in the same order. It passes static template lists to tell the
 * decoder each element type. The display methods print the same three fields, and equals compares
 * all three.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BindPhoneNumRsp extends JceStruct implements
		Cloneable
{

	/**
	 * Written under tag 0 every time, even when it is zero.
	 */
	public int ret = 0;

	//离开的房间
	public ArrayList<Long> leaved_group = null;
	
	//加入的房间 
	public ArrayList<GroupBrief> joined_group = null;

	public BindPhoneNumRsp()
	{
	}

	public BindPhoneNumRsp( int ret, ArrayList<Long> leaved_group, ArrayList<GroupBrief> joined_group )
	{
		this.ret = ret;
		this.leaved_group = leaved_group;
		this.joined_group = joined_group;
	}

	@Override
	public void writeTo( JceOutputStream _os )
	{
		_os.write( this.ret, 0 );
		if ( null != this.leaved_group )
		{
			_os.write( this.leaved_group, 1 );
		}
		if ( null != this.joined_group )
		{
			_os.write( this.joined_group, 2 );
		}
	}

	/**
	 * Shared by every instance and built on first decode; each holds one sample element so the
	 * decoder knows to build Long and GroupBrief elements.
	 */
	static ArrayList<Long> cache_leaved_group;
	static ArrayList<GroupBrief> cache_joined_group;
	@Override
	public void readFrom( JceInputStream _is )
	{
		// The current value is passed as the default, so a stream without tag 0 leaves ret
		// unchanged.
		this.ret = _is.read( this.ret, 0, false );
		
		if (cache_leaved_group == null)
		{
			cache_leaved_group = new ArrayList<Long>();
			Long temp = 0L;
			cache_leaved_group.add(temp);
		}
		this.leaved_group = ( ArrayList<Long> ) _is.read(
				cache_leaved_group, 1, false );
		
		if (cache_joined_group == null)
		{
			cache_joined_group = new ArrayList<GroupBrief>();
			GroupBrief gb = new GroupBrief();
			cache_joined_group.add(gb);
		}
		this.joined_group = ( ArrayList<GroupBrief> ) _is.read(
				cache_joined_group, 2, false );
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// The copy shares both list objects with the original, so changing a list through one
			// shows in the other.
			o = ( BindPhoneNumRsp ) super.clone();
		} catch ( CloneNotSupportedException ex )
		{
			assert false;
		}
		return o;
	}

	@Override
	public void display( StringBuilder sb, int level )
	{
		com.qq.taf.jce.JceDisplayer _os = new com.qq.taf.jce.JceDisplayer(sb, level);

		_os.display( this.ret, "ret" );
		_os.display( this.leaved_group, "leaved_group" );
		_os.display( this.joined_group, "joined_group" );
	}

	public String className()
	{
		return "TRom.BindPhoneNumRsp";
	}

	public String fullClassName()
	{
		return "TRom.BindPhoneNumRsp";
	}
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public void displaySimple( StringBuilder sb, int level )
	{
		com.qq.taf.jce.JceDisplayer _os = new com.qq.taf.jce.JceDisplayer(sb, level);

		// Every field but the last passes true, which places a separator after its value.
		_os.displaySimple( this.ret, true );
		_os.displaySimple( this.leaved_group, true );
		_os.displaySimple( this.joined_group, false );
		
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( o == null )
		{
			return false;
		}
		BindPhoneNumRsp bpnr = ( BindPhoneNumRsp ) o;
		return JceUtil.equals( this.ret, bpnr.ret ) && JceUtil.equals( this.leaved_group, bpnr.leaved_group ) && JceUtil.equals( this.joined_group, bpnr.joined_group );
	}

	
	public ArrayList<GroupBrief> getJoined_group() {
		return joined_group;
	}

	public void setJoined_group(ArrayList<GroupBrief> joined_group) {
		this.joined_group = joined_group;
	}

	public ArrayList<Long> getLeaved_group() {
		return leaved_group;
	}

	public void setLeaved_group(ArrayList<Long> leaved_group) {
		this.leaved_group = leaved_group;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

}
