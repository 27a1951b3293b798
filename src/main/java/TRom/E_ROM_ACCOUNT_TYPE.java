/*
 * Defines a fixed set of account types as singleton instances, each pairing an int wire value with
 * its constant name. Each constructor call registers its instance in a static table, which the two
 * convert methods scan to map an int or a name back to the instance.
 */
package TRom;

public final class E_ROM_ACCOUNT_TYPE implements java.io.Serializable
{

	public final static int _E_ROM_ACCOUNT_TYPE_QQ = 0;

	public final static int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;

	public final static int _E_ROM_ACCOUNT_TYPE_OPEN = 2;

	public final static int _E_ROM_ACCOUNT_TYPE_PHONE = 3;

	public final static int _E_ROM_ACCOUNT_TYPE_GUEST = 4;

	// must be initialized before the instances below register themselves
	private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[5];

	/**
	 * The first argument is the table slot and the second the value returned by value(); here both
	 * match, so QQ sits in slot 0 with value 0. A new constant needs a larger table, or class
	 * loading fails with an index error.
	 */
	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(
			_E_ROM_ACCOUNT_TYPE_QQ, 0, "E_ROM_ACCOUNT_TYPE_QQ");

	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(
			_E_ROM_ACCOUNT_TYPE_WEIXIN, 1, "E_ROM_ACCOUNT_TYPE_WEIXIN");

	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(
			_E_ROM_ACCOUNT_TYPE_OPEN, 2, "E_ROM_ACCOUNT_TYPE_OPEN");

	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(
			_E_ROM_ACCOUNT_TYPE_PHONE, 3, "E_ROM_ACCOUNT_TYPE_PHONE");

	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(
			_E_ROM_ACCOUNT_TYPE_GUEST, 4, "E_ROM_ACCOUNT_TYPE_GUEST");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	public static E_ROM_ACCOUNT_TYPE convert( int value )
	{
		for ( int i = 0; i < __values.length; i++ )
		{
			if ( __values[i].value() == value )
			{
				return __values[i];
			}
		}
		// With assertions off, an unmatched value such as 7 returns null instead.
		assert false;
		return null;
	}

	public static E_ROM_ACCOUNT_TYPE convert( String value )
	{
		for ( int i = 0; i < __values.length; i++ )
		{
			if ( __values[i].toString().equals( value ) )
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private E_ROM_ACCOUNT_TYPE( int index, int value, String desc )
	{
		__T = desc;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
