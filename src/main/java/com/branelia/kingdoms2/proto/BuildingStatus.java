/*
 * Lists the building status kinds as protostuff enum constants, each bound to a fixed wire number
 * that getNumber returns. forNumber maps a wire number back to its constant. The numbers fall into
 * separate ranges, so the gaps between them match no constant.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum BuildingStatus implements EnumLite
{
    /**
     * First group, numbers 20 to 29, one constant per resource.
     */
    BUILDING_STATUS_MONEY_ADD_SPEED(20), 
            BUILDING_STATUS_FOOD_ADD_SPEED(21), 
            BUILDING_STATUS_WOOD_ADD_SPEED(22), 
            BUILDING_STATUS_MATERIAL0_ADD_SPEED(23), 
            BUILDING_STATUS_MATERIAL1_ADD_SPEED(24),
            BUILDING_STATUS_MATERIAL2_ADD_SPEED(25), 
            BUILDING_STATUS_MATERIAL3_ADD_SPEED(26),
            BUILDING_STATUS_MATERIAL4_ADD_SPEED(27),
            BUILDING_STATUS_MATERIAL5_ADD_SPEED(28),
            BUILDING_STATUS_MATERIAL6_ADD_SPEED(29),
            
            /**
             * Two constants at 100 and 101, outside both resource ranges.
             */
            BUILDING_STATUS_DRAFT_CD(100),
            BUILDING_STATUS_RESET_CD(101),

            /**
             * Third group, 220 to 229. Each number is exactly 200 above its counterpart in the
             * first group; for example, FOOD_ADD_SPEED is 21 and FOOD_SPEED_CARD is 221.
             */
            BUILDING_STATUS_MONEY_SPEED_CARD(220), 
            BUILDING_STATUS_FOOD_SPEED_CARD(221), 
            BUILDING_STATUS_WOOD_SPEED_CARD(222), 
            BUILDING_STATUS_MATERIAL0_SPEED_CARD(223), 
            BUILDING_STATUS_MATERIAL1_SPEED_CARD(224),
            BUILDING_STATUS_MATERIAL2_SPEED_CARD(225), 
            BUILDING_STATUS_MATERIAL3_SPEED_CARD(226),
            BUILDING_STATUS_MATERIAL4_SPEED_CARD(227),
            BUILDING_STATUS_MATERIAL5_SPEED_CARD(228),
            BUILDING_STATUS_MATERIAL6_SPEED_CARD(229),
            
            /**
             * Sole constant at 501. The semicolon ends the constant list.
             */
            BUILDING_STATUS_POP_ADD(501);
            
    /**
     * The public field holds the same value as getNumber, so either can be read.
     */
    public final int number;

    BuildingStatus(int number)
    {
        this.number = number;
    }
    
    @Override
    public final int getNumber()
    {
        return number;
    }

    // unknown numbers map to null
    public static BuildingStatus forNumber(int x)
    {
        // A direct switch on the wire number. For example, forNumber(224) returns
        // MATERIAL1_SPEED_CARD, while forNumber(30) falls through every case because 30 lies
        // between the groups.
        switch(x)
        {
            case 20:
                return BUILDING_STATUS_MONEY_ADD_SPEED;
            case 21:
                return BUILDING_STATUS_FOOD_ADD_SPEED;
            case 22:
                return BUILDING_STATUS_WOOD_ADD_SPEED;
            case 23:
                return BUILDING_STATUS_MATERIAL0_ADD_SPEED;
            case 24:
                return BUILDING_STATUS_MATERIAL1_ADD_SPEED;
            case 25:
                return BUILDING_STATUS_MATERIAL2_ADD_SPEED;
            case 26:
                return BUILDING_STATUS_MATERIAL3_ADD_SPEED;
            case 27:
                return BUILDING_STATUS_MATERIAL4_ADD_SPEED;
            case 28:
                return BUILDING_STATUS_MATERIAL5_ADD_SPEED;
            case 29:
                return BUILDING_STATUS_MATERIAL6_ADD_SPEED;
            case 100:
                return BUILDING_STATUS_DRAFT_CD;
            case 101:
                return BUILDING_STATUS_RESET_CD;
            case 220:
                return BUILDING_STATUS_MONEY_SPEED_CARD;
            case 221:
                return BUILDING_STATUS_FOOD_SPEED_CARD;
            case 222:
                return BUILDING_STATUS_WOOD_SPEED_CARD;
            case 223:
                return BUILDING_STATUS_MATERIAL0_SPEED_CARD;
            case 224:
                return BUILDING_STATUS_MATERIAL1_SPEED_CARD;
            case 225:
                return BUILDING_STATUS_MATERIAL2_SPEED_CARD;
            case 226:
                return BUILDING_STATUS_MATERIAL3_SPEED_CARD;
            case 227:
                return BUILDING_STATUS_MATERIAL4_SPEED_CARD;
            case 228:
                return BUILDING_STATUS_MATERIAL5_SPEED_CARD;
            case 229:
                return BUILDING_STATUS_MATERIAL6_SPEED_CARD;
            case 501:
                return BUILDING_STATUS_POP_ADD;
        }
        return null;
    }
}
