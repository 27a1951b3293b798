/*
 * Holds the reply to a group member query: a result code under tag 0 and an optional list of
 * GroupMember entries under tag 1. writeTo omits a null list, and readFrom decodes both tags using
 * a static one-element template list for the element type. The display methods and equals cover
 * the same two fields.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetGroupMembersRsp extends JceStruct implements
		Cloneable
{
	public int ret;

	public ArrayList<GroupMember> member_list;

	/**
	 * Defaults match the wire form: ret is 0 and there is no list, so writeTo emits only tag 0.
	 */
	public GetGroupMembersRsp()
	{
		ret = 0;
		member_list = null;
	}

	public GetGroupMembersRsp( int ret, ArrayList<GroupMember> member_list )
	{
		this.ret = ret;
		this.member_list = member_list;
	}

	@Override
	public void writeTo( JceOutputStream _os )
	{
		_os.write( this.ret, 0 );

		if ( null != this.member_list )
		{
			_os.write( this.member_list, 1 );
		}
	}

	/**
	 * Built on first decode and then shared by every instance; its one GroupMember tells the
	 * decoder what to build for each list entry.
	 */
	static ArrayList<GroupMember> cache_member_list;
	@Override
	public void readFrom( JceInputStream _is )
	{
		// Decoded before the list, following the tag order that writeTo uses.
		this.ret = _is.read( this.ret, 0, false );

		if (cache_member_list == null)
		{
			cache_member_list = new ArrayList<GroupMember>();
			GroupMember temp = new GroupMember();
			cache_member_list.add(temp);
		}
		this.member_list = ( ArrayList<GroupMember> ) _is.read(
				cache_member_list, 1, false );
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// The copy points at the same member list as the original.
			o = ( GetGroupMembersRsp ) super.clone();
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
		_os.display( this.member_list, "member_list" );
	}

	public String className()
	{
		return "TRom.GetGroupMembersRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetGroupMembersRsp";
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

		_os.displaySimple( this.ret, true );
		// Passes false on the last field, so no separator follows it.
		_os.displaySimple( this.member_list, false );
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( o == null )
		{
			return false;
		}
		GetGroupMembersRsp rsp = ( GetGroupMembersRsp ) o;
		return JceUtil.equals( this.ret, rsp.ret ) && JceUtil.equals( this.member_list, rsp.member_list );
	}

	public ArrayList<GroupMember> getMember_list() {
		return member_list;
	}

	public void setMember_list(ArrayList<GroupMember> member_list) {
		this.member_list = member_list;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}
}
