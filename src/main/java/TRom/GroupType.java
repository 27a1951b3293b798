/*
 * Emulates an enum with a single constant, GroupType_default, whose code is 0. Each instance
 * registers itself in a static table, and the two convert methods search that table by code or by
 * name.
 */
package TRom;

import java.io.Serializable;

public final class GroupType implements Serializable {

    public static final int _GroupType_default = 0;
    // Must be initialized before the instances below, which register themselves here.
    private static GroupType[] __values = new GroupType[1];
    public static final GroupType GroupType_default = new GroupType(0, 0, "GroupType_default");
    private int __value;
    private String __T = new String();

    /**
     * index picks the table slot and value is the code; they happen to be equal here.
     */
    private GroupType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * A linear scan of the table; convert(0) returns GroupType_default. Other codes fail the
     * assertion when assertions are on and return null otherwise.
     */
    public static GroupType convert(int value) {
        for(int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    /**
     * Names match case-sensitively through String.equals, so only the exact string
     * "GroupType_default" succeeds.
     */
    public static GroupType convert(String name) {
        for(int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}
