/*
 * Fixed set of battle event kinds. Each kind is tied through EnumLite to a wire number from 1 to
 * 18, which is the value protostuff encodes for it. fromNumber maps a decoded number back to its
 * constant and returns null for any number outside that range.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum BattleEventType
    implements EnumLite
{
    /**
     * These numbers are the wire contract. Renumbering or reusing one changes how events that were
     * already sent or stored decode. A new constant also needs a matching case in fromNumber.
     */
    BATTLE_EVENT_ACT(1),
    BATTLE_EVENT_TARGET(2),
    BATTLE_EVENT_FIGHT_BACK(3),
    BATTLE_EVENT_DEMAGE(4),
    BATTLE_EVENT_SKILL(5),
    BATTLE_EVENT_DEATH(6),
    BATTLE_EVENT_WIN(7),
    BATTLE_EVENT_RUN_AWAY(8),
    BATTLE_EVENT_BEHEADED(9),
    BATTLE_EVENT_BYPASS(10),
    BATTLE_EVENT_ROUND(11),
    BATTLE_EVENT_NUM(12),
    BATTLE_EVENT_MORALE(13),
    BATTLE_EVENT_FALL_HP(14),
    BATTLE_EVENT_BOUT(15),
    BATTLE_EVENT_BUFF_SET(16),
    BATTLE_EVENT_BUFF_CLEAR(17),
    BATTLE_EVENT_MODIFY_HP(18);

    private BattleEventType(int number)
    {
        this.number = number;
    }

    public final int getNumber()
    {
        return number;
    }

    /**
     * Returns null for any number without a case, for example 0, 19 or -1, so callers must handle
     * null. The default branch comes first in the switch, but Java still checks every case label
     * before falling back to it.
     */
    public static BattleEventType fromNumber(int number)
    {
        BattleEventType value;
        switch(number) {
            default:
                value = null;
                break;

            case 1:
                value = BATTLE_EVENT_ACT;
                break;

            case 2:
                value = BATTLE_EVENT_TARGET;
                break;

            case 3:
                value = BATTLE_EVENT_FIGHT_BACK;
                break;

            case 4:
                value = BATTLE_EVENT_DEMAGE;
                break;

            case 5:
                value = BATTLE_EVENT_SKILL;
                break;

            case 6:
                value = BATTLE_EVENT_DEATH;
                break;

            case 7:
                value = BATTLE_EVENT_WIN;
                break;

            case 8:
                value = BATTLE_EVENT_RUN_AWAY;
                break;

            case 9:
                value = BATTLE_EVENT_BEHEADED;
                break;

            case 10:
                value = BATTLE_EVENT_BYPASS;
                break;

            case 11:
                value = BATTLE_EVENT_ROUND;
                break;

            case 12:
                value = BATTLE_EVENT_NUM;
                break;

            case 13:
                value = BATTLE_EVENT_MORALE;
                break;

            case 14:
                value = BATTLE_EVENT_FALL_HP;
                break;

            case 15:
                value = BATTLE_EVENT_BOUT;
                break;

            case 16:
                value = BATTLE_EVENT_BUFF_SET;
                break;

            case 17:
                value = BATTLE_EVENT_BUFF_CLEAR;
                break;

            case 18:
                value = BATTLE_EVENT_MODIFY_HP;
                break;
        }
        return value;
    }

    /**
     * Set once by the constructor. It can be read directly or through getNumber, and both give the
     * same value.
     */
    public final int number;
}
