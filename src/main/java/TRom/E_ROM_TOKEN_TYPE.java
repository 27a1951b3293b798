/*
 * Defines a fixed set of token types as singleton instances, each pairing an int wire value with
 * its constant name, registered in a static table that the two convert methods scan linearly.
 */
package TRom;

public final class E_ROM_TOKEN_TYPE implements java.io.Serializable
{

	public final static int _E_ROM_TOKEN_TYPE_A2 = 0;

	public final static int _E_ROM_TOKEN_TYPE_SKEY = 1;

	public final static int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;

	public final static int _E_ROM_TOKEN_TYPE_PSKEY = 3;

	// must be initialized before the instances below register themselves
	private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];

	/**
	 * Slot and value are both 0 here; every slot must stay below the table size of 4.
	 */
	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(
			_E_ROM_TOKEN_TYPE_A2, 0, "E_ROM_TOKEN_TYPE_A2");

	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(
			_E_ROM_TOKEN_TYPE_SKEY, 1, "E_ROM_TOKEN_TYPE_SKEY");

	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(
			_E_ROM_TOKEN_TYPE_ACCESS_TOKEN, 2, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");

	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(
			_E_ROM_TOKEN_TYPE_PSKEY, 3, "E_ROM_TOKEN_TYPE_PSKEY");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	public static E_ROM_TOKEN_TYPE convert( int value )
	{
		for ( int i = 0; i < __values.length; i++ )
		{
			if ( __values[i].value() == value )
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	/**
	 * Matches the exact, case-sensitive name, so convert("E_ROM_TOKEN_TYPE_PSKEY") returns the
	 * last constant, while a null or unknown name falls through to the end.
	 */
	public static E_ROM_TOKEN_TYPE convert( String value )
	{
		for ( int i = 0; i < __values.length; i++ )
		{
			if ( __values[i].toString().equals( value ) )
			{
				return __values[i];
			}
		}
		assert false;
		// Reached only when no entry matches and assertions are disabled.
		return null;
	}

	private E_ROM_TOKEN_TYPE( int index, int value, String desc )
	{
		__T = desc;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
