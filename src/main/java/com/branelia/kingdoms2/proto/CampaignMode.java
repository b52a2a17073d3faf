/*
 * Ties three difficulty constants to wire numbers 1, 2 and 4; getNumber gives a constant's number
 * and forNumber turns a number back into its constant.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum CampaignMode implements EnumLite
{
    CAMPAIGN_MODE_EASY(1),
    CAMPAIGN_MODE_NORMAL(2),
    CAMPAIGN_MODE_HARD(4);
    ;
    

    /**
     * Any other number, such as 3, yields null.
     */
    public static CampaignMode forNumber(int value)
    {
        switch(value)
        {
            case 1: return CAMPAIGN_MODE_EASY;
            case 2: return CAMPAIGN_MODE_NORMAL;
            case 4: return CAMPAIGN_MODE_HARD;
            default: return null;
        }
    }

    public final int value;

    private CampaignMode(int value)
    {
        this.value = value;
    }

    public final int getNumber()
    {
        return value;
    }
}
