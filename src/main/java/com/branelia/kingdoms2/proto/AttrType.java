/*
 * Maps each attribute kind to a fixed integer wire number and back. Protostuff writes the constant
 * as its integer through getNumber and reads it back through forNumber. The numbers are sparse: 2
 * to 7 with 5 absent, 20 to 29, and 100 to 102.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum AttrType implements EnumLite {
    ATTR_TYPE_EXP(2), ATTR_TYPE_EXPLOIT(3), ATTR_TYPE_SCORE(4), ATTR_TYPE_LEVEL(
            6), ATTR_TYPE_CURRENCY(7), ATTR_TYPE_MONEY(20), ATTR_TYPE_FOOD(21), ATTR_TYPE_WOOD(
            22), ATTR_TYPE_MATERIAL_0(23), ATTR_TYPE_MATERIAL_1(24), ATTR_TYPE_MATERIAL_2(
            25), ATTR_TYPE_MATERIAL_3(26), ATTR_TYPE_MATERIAL_4(27), ATTR_TYPE_MATERIAL_5(
            28), ATTR_TYPE_MATERIAL_6(29), ATTR_TYPE_HERO_EXP(100), ATTR_TYPE_HERO_STAMINA(
            101), ATTR_TYPE_HERO_TYPE(102);

    /**
     * Wire value passed to each constant's constructor. It is public and final, so callers can
     * read it directly as well as through getNumber.
     */
    public final int number;

    public final int getNumber() {
        return number;
    }

    /**
     * Linear switch from wire number to constant. Any number not declared above, such as 5, 0 or a
     * negative value, returns null instead of throwing, so callers must check the result. For
     * example, 24 returns ATTR_TYPE_MATERIAL_1. A new constant needs a matching case here, or
     * values written with it cannot be read back.
     */
    public static AttrType forNumber(int value) {
        AttrType attrTypeType;
        switch (value) {
            case 2:
                attrTypeType = ATTR_TYPE_EXP;
                break;
            case 3:
                attrTypeType = ATTR_TYPE_EXPLOIT;
                break;
            case 4:
                attrTypeType = ATTR_TYPE_SCORE;
                break;
            case 6:
                attrTypeType = ATTR_TYPE_LEVEL;
                break;
            case 7:
                attrTypeType = ATTR_TYPE_CURRENCY;
                break;
            case 20:
                attrTypeType = ATTR_TYPE_MONEY;
                break;
            case 21:
                attrTypeType = ATTR_TYPE_FOOD;
                break;
            case 22:
                attrTypeType = ATTR_TYPE_WOOD;
                break;
            case 23:
                attrTypeType = ATTR_TYPE_MATERIAL_0;
                break;
            case 24:
                attrTypeType = ATTR_TYPE_MATERIAL_1;
                break;
            case 25:
                attrTypeType = ATTR_TYPE_MATERIAL_2;
                break;
            case 26:
                attrTypeType = ATTR_TYPE_MATERIAL_3;
                break;
            case 27:
                attrTypeType = ATTR_TYPE_MATERIAL_4;
                break;
            case 28:
                attrTypeType = ATTR_TYPE_MATERIAL_5;
                break;
            case 29:
                attrTypeType = ATTR_TYPE_MATERIAL_6;
                break;
            case 100:
                attrTypeType = ATTR_TYPE_HERO_EXP;
                break;
            case 101:
                attrTypeType = ATTR_TYPE_HERO_STAMINA;
                break;
            case 102:
                attrTypeType = ATTR_TYPE_HERO_TYPE;
                break;
            default:
                attrTypeType = null;
        }
        return attrTypeType;
    }

    private AttrType(int number) {
        this.number = number;
    }
}
