/*
 * Defines four result codes, 10000 to 10003, as enum-style constants, with plain int constants
 * that mirror each code. Each instance stores its name and code and places itself in a static
 * table at its index. convert maps a code or a name back to the matching constant.
 */
package TRom;

import java.io.Serializable;

public final class PaceRunGroupRet implements Serializable {

    public static final int _RET_INVALID_BARRAGE_TIME = 10000;
    public static final int _RET_GET_STEPS_FAILED = 10001;
    public static final int _RET_GROUP_EMPTY = 10002;
    public static final int _RET_NOT_IN_GROUP = 10003;
    // Must be initialized before the instances below, which register themselves here.
    private static PaceRunGroupRet[] __values = new PaceRunGroupRet[4];
    /**
     * Table index runs 0 to 3 while the code runs 10000 to 10003, so index and code always differ
     * by 10000.
     */
    public static final PaceRunGroupRet RET_INVALID_BARRAGE_TIME = new PaceRunGroupRet(0, 10000, "RET_INVALID_BARRAGE_TIME");
    public static final PaceRunGroupRet RET_GET_STEPS_FAILED = new PaceRunGroupRet(1, 10001, "RET_GET_STEPS_FAILED");
    public static final PaceRunGroupRet RET_GROUP_EMPTY = new PaceRunGroupRet(2, 10002, "RET_GROUP_EMPTY");
    public static final PaceRunGroupRet RET_NOT_IN_GROUP = new PaceRunGroupRet(3, 10003, "RET_NOT_IN_GROUP");
    private int __value;
    private String __T = new String();

    /**
     * The index must be below 4, the size of the table created above.
     */
    private PaceRunGroupRet(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Example: convert(10002) checks slots 0, 1 and 2 and returns RET_GROUP_EMPTY. An unknown code
     * such as 0 fails the assertion when enabled and otherwise returns null.
     */
    public static PaceRunGroupRet convert(int value) {
        for(int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    /**
     * The name must match exactly, for example "RET_NOT_IN_GROUP"; any other string leads to the
     * same assertion or null.
     */
    public static PaceRunGroupRet convert(String name) {
        for(int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    /**
     * Returns the constant's name, which convert(String) relies on for lookup.
     */
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}
