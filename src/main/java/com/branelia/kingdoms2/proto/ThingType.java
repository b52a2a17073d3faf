/*
 * Enumerates thing kinds with their protostuff wire numbers, which are not contiguous: 2 to 5,
 * then 40 and 41. getNumber gives the wire value and fromNumber maps it back, returning null for
 * unlisted numbers such as 1 or 6, so callers must handle a null result.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum ThingType implements EnumLite {

    THING_TYPE_ITEM(2),
    THING_TYPE_BUILDING(3),
    THING_TYPE_HERO(4),
    THING_TYPE_ARM(5),
    THING_TYPE_WOUNDED(40),
    THING_TYPE_DEAD(41);

    public final int number;

    private ThingType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    public static ThingType fromNumber(int number) {
        switch (number) {
            case 2:
                return THING_TYPE_ITEM;
            case 3:
                return THING_TYPE_BUILDING;
            case 4:
                return THING_TYPE_HERO;
            case 5:
                return THING_TYPE_ARM;
            case 40:
                return THING_TYPE_WOUNDED;
            case 41:
                return THING_TYPE_DEAD;
            default:
                return null;
        }
    }

}
