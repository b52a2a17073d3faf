/*
 * Binding kinds keyed by wire numbers 10, 20 and 30; forNumber maps a number back to its constant.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum BindingType implements EnumLite
{

    BINDING_MOBILE(10), BINDING_EMAIL(20), BINDING_IDCARD(30);

    public final int number;

    private BindingType(int number)
    {
        this.number = number;
    }

    public final int getNumber()
    {
        return number;
    }

    public static BindingType forNumber(int value)
    {
        switch(value)
        {
        case 10:
            return BINDING_MOBILE;

        case 20:
            return BINDING_EMAIL;

        case 30:
            return BINDING_IDCARD;
        }
        // Any other number, such as 15, yields null, so callers must check the result.
        return null;
    }
}
