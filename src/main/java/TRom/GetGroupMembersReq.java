/*
 * Carries one group id as a JCE struct, written and read under tag 0; display, displaySimple and
 * equals all work on that single field.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetGroupMembersReq extends JceStruct implements
		Cloneable
{
	public long group_id = 0L;

	public GetGroupMembersReq()
	{
	}

	public GetGroupMembersReq( long group_id )
	{
		this.group_id = group_id;
	}

	@Override
	public void writeTo( JceOutputStream _os )
	{
		// A primitive is never null, so tag 0 is written every time, even for the default 0.
		_os.write( this.group_id, 0 );
	}

	@Override
	public void readFrom( JceInputStream _is )
	{
		// If tag 0 is absent, the current value is returned, leaving group_id as it was.
		this.group_id = _is.read( this.group_id, 0, false );
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// The copy needs no deep work, since its only field is a primitive.
			o = ( GetGroupMembersReq ) super.clone();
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
		_os.display( this.group_id, "group_id" );
	}

	public String className()
	{
		return "TRom.GetGroupMembersReq";
	}

	public String fullClassName()
	{
		return "TRom.GetGroupMembersReq";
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
		_os.displaySimple( this.group_id, false );
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( o == null )
		{
			return false;
		}
		GetGroupMembersReq req = ( GetGroupMembersReq ) o;
		// Two requests are equal exactly when their group ids match.
		return JceUtil.equals( this.group_id, req.group_id );
	}

	public long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}
}
