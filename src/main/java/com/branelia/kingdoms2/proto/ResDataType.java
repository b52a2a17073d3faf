/*
 * Maps resource data kinds to the wire numbers 1 to 5 and 101. getNumber gives the number used by
 * protostuff and fromNumber turns it back. fromNumber returns null for any other number, such as 6
 * or 0.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum ResDataType implements EnumLite
{
    RES_DATA_TYPE_ATTR(1), 
    RES_DATA_TYPE_ITEM(2), 
    RES_DATA_TYPE_BUILDING(3), 
    RES_DATA_TYPE_HERO(4), 
    RES_DATA_TYPE_ARM(5), 
    RES_DATA_TYPE_BUILDING_SPEED_CARD(101)
    ;
    
    public final int number;
    
    private ResDataType (int number)
    {
        this.number = number;
    }

    @Override
    public int getNumber()
    {
        return number;
    }
    
    public static ResDataType fromNumber(int number)
    {
        switch(number)
        {
            case 1: return RES_DATA_TYPE_ATTR;
            case 2: return RES_DATA_TYPE_ITEM;
            case 3: return RES_DATA_TYPE_BUILDING;
            case 4: return RES_DATA_TYPE_HERO;
            case 5: return RES_DATA_TYPE_ARM;
            case 101: return RES_DATA_TYPE_BUILDING_SPEED_CARD;
            default: return null;
        }
    }
}
