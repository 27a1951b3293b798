/*
 * Holds the reply to a group ranking query as JCE tags 0 to 5: a result code, a rank time, the
 * caller's own GroupRankItem, lists of rank items and barrage entries, and a cover image string.
 * writeTo always writes the two primitives and skips any null object field. readFrom reads the
 * tags back in the same order, using static templates to tell the decoder the struct and list
 * element types. display, displaySimple and equals walk the same six fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetGroupRankAndBarrageRsp extends JceStruct implements
		Cloneable
{
	public int ret;

	public long rank_time;

	public GroupRankItem self_info;

	public ArrayList<GroupRankItem> rank_list;

	public ArrayList<GroupRankBarrage> barrage_list;
	
	public String first_cover_image;

	/**
	 * Of the object fields only first_cover_image starts non-null, so a default instance writes
	 * tags 0, 1 and 5 and omits 2, 3 and 4.
	 */
	public GetGroupRankAndBarrageRsp()
	{
		ret = 0;
		rank_time = 0L;
		self_info = null;
		rank_list = null;
		barrage_list = null;
		first_cover_image = "";
	}

	public GetGroupRankAndBarrageRsp( int ret, long rank_time, GroupRankItem self_info, ArrayList<GroupRankItem> rank_list, ArrayList<GroupRankBarrage> barrage_list, String first_cover_image )
	{
		this.ret = ret;
		this.rank_time = rank_time;
		this.self_info = self_info;
		this.rank_list = rank_list;
		this.barrage_list = barrage_list;
		this.first_cover_image = first_cover_image;
	}

	@Override
	public void writeTo( JceOutputStream _os )
	{
		// Tag numbers here must match those in readFrom, since the decoder locates each field by
		// its tag.
		_os.write( this.ret, 0 );
		_os.write( this.rank_time, 1 );
		if ( null != this.self_info )
		{
			_os.write( this.self_info, 2 );
		}
		if ( null != this.rank_list )
		{
			_os.write( this.rank_list, 3 );
		}
		if ( null != this.barrage_list )
		{
			_os.write( this.barrage_list, 4 );
		}
		if ( null != this.first_cover_image )
		{
			_os.write( this.first_cover_image, 5 );
		}
	}

	/**
	 * Templates shared by all instances and built lazily on first decode: a bare GroupRankItem for
	 * tag 2, and one-element lists that give the element type for tags 3 and 4.
	 */
	static GroupRankItem cache_self_info;
	static ArrayList<GroupRankItem> cache_rank_list;
	static ArrayList<GroupRankBarrage> cache_barrage_list;

	@Override
	public void readFrom( JceInputStream _is )
	{
		this.ret = _is.read( this.ret, 0, false );
		// Both primitives pass their current values as defaults, so missing tags leave them
		// unchanged.
		this.rank_time = _is.read( this.rank_time, 1, false );
		
		// Unlike the lists, the struct template needs no wrapping list; the decoder reads tag 2 as
		// a struct of the template's type.
		if ( cache_self_info == null )
			cache_self_info = new GroupRankItem();
		this.self_info = ( GroupRankItem ) _is.read( cache_self_info, 2,
				false );
		
		if (cache_rank_list == null)
		{
			cache_rank_list = new ArrayList<GroupRankItem>();
			GroupRankItem temp = new GroupRankItem();
			cache_rank_list.add(temp);
		}
		this.rank_list = ( ArrayList<GroupRankItem> ) _is.read(
				cache_rank_list, 3, false );
		
		if (cache_barrage_list == null)
		{
			cache_barrage_list = new ArrayList<GroupRankBarrage>();
			GroupRankBarrage temp = new GroupRankBarrage();
			cache_barrage_list.add(temp);
		}
		this.barrage_list = ( ArrayList<GroupRankBarrage> ) _is.read(
				cache_barrage_list, 4, false );
		
		// Tag 5 is read directly as a string, so it needs no template.
		this.first_cover_image = _is.readString( 5, false );
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// The copy shares self_info and both lists with the original; the string and the
			// primitives need no copying.
			o = ( GetGroupRankAndBarrageRsp ) super.clone();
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
		_os.display( this.rank_time, "rank_time" );
		_os.display( this.self_info, "self_info" );
		_os.display( this.rank_list, "rank_list" );
		_os.display( this.barrage_list, "barrage_list" );
		_os.display( this.first_cover_image, "first_cover_image" );
	}

	public String className()
	{
		return "TRom.GetGroupRankAndBarrageRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetGroupRankAndBarrageRsp";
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
		// Each field but the last passes true, so the six values come out in tag order with
		// separators between them.
		_os.displaySimple( this.ret, true );
		_os.displaySimple( this.rank_time, true );
		_os.displaySimple( this.self_info, true );
		_os.displaySimple( this.rank_list, true );
		_os.displaySimple( this.barrage_list, true );
		_os.displaySimple( this.first_cover_image, false );
	}

	@Override
	public boolean equals( Object o )
	{
		if ( o == null )
		{
			return false;
		}
		GetGroupRankAndBarrageRsp rsp = ( GetGroupRankAndBarrageRsp ) o;
		// All six fields must match; they are checked in tag order, stopping at the first
		// difference.
		return JceUtil.equals( this.ret, rsp.ret )
				&& JceUtil.equals( this.rank_time, rsp.rank_time )
				&& JceUtil.equals( this.self_info, rsp.self_info )
				&& JceUtil.equals( this.rank_list, rsp.rank_list )
				&& JceUtil.equals( this.barrage_list, rsp.barrage_list )
				&& JceUtil.equals( this.first_cover_image, rsp.first_cover_image );
	}

	public ArrayList<GroupRankBarrage> getBarrage_list() {
		return barrage_list;
	}

	public void setBarrage_list(ArrayList<GroupRankBarrage> barrage_list) {
		this.barrage_list = barrage_list;
	}

	public String getFirst_cover_image() {
		return first_cover_image;
	}

	public void setFirst_cover_image(String first_cover_image) {
		this.first_cover_image = first_cover_image;
	}

	public ArrayList<GroupRankItem> getRank_list() {
		return rank_list;
	}

	public void setRank_list(ArrayList<GroupRankItem> rank_list) {
		this.rank_list = rank_list;
	}

	public long getRank_time() {
		return rank_time;
	}

	public void setRank_time(long rank_time) {
		this.rank_time = rank_time;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public GroupRankItem getSelf_info() {
		return self_info;
	}

	public void setSelf_info(GroupRankItem self_info) {
		this.self_info = self_info;
	}
}
