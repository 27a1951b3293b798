/*
 * Carries one phone number as a JCE struct, encoding it under tag 0 in writeTo and decoding it
 * back in readFrom; display and displaySimple render the same field as text, and equals compares
 * it through JceUtil.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BindPhoneNumReq extends JceStruct implements
		Cloneable
{

	/**
	 * Starts empty rather than null, so a default instance still writes tag 0; writeTo skips a
	 * null value entirely.
	 */
	public String phone_num = "";

	public BindPhoneNumReq()
	{
	}

	public BindPhoneNumReq( String phone_num )
	{
		this.phone_num = phone_num;
	}

	@Override
	public void writeTo( JceOutputStream _os )
	{
		if ( null != this.phone_num )
		{
			_os.write( this.phone_num, 0 );
		}
	}

	@Override
	public void readFrom( JceInputStream _is )
	{
		// The tag is read as optional, so a stream without tag 0 does not fail the decode.
		this.phone_num = _is.readString( 0, false );
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// Object.clone copies the single String reference, and since strings are immutable the
			// copy cannot be changed through the original.
			o = ( BindPhoneNumReq ) super.clone();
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
		_os.display( this.phone_num, "phone_num" );
	}

	public String className()
	{
		return "TRom.BindPhoneNumReq";
	}

	public String fullClassName()
	{
		return "TRom.BindPhoneNumReq";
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
		_os.displaySimple( this.phone_num, false );
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( o == null )
		{
			return false;
		}
		BindPhoneNumReq bpnr = ( BindPhoneNumReq ) o;
		return JceUtil.equals( this.phone_num, bpnr.phone_num );
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

}
