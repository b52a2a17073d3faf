/*
 * Enumerates user data categories with sparse protostuff wire numbers from 20 to 140, with the
 * battle-log variants together at 110, 111 and 112. getNumber returns the wire value and
 * fromNumber maps a number back. Any number not listed, such as 0 or 100, yields null, so callers
 * must check the result before using it.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum UserDataType implements EnumLite {

    STATIC_USER_DATA_TYPE_LOG(20),
    STATIC_USER_DATA_TYPE_REAL_LOG(30),
    STATIC_USER_DATA_TYPE_MESSAGE(60),
    STATIC_USER_DATA_TYPE_TRAY(80),
    STATIC_USER_DATA_TYPE_NOTIFY(90),
    STATIC_USER_DATA_TYPE_BFIEF_BATTLE_LOG(110),
    STATIC_USER_DATA_TYPE_BFIEF_BATTLE_LOG_ATTACK(111),
    STATIC_USER_DATA_TYPE_BFIEF_BATTLE_LOG_DEFEND(112),
    STATIC_USER_DATA_TYPE_TROOP_LOG(120),
    STATIC_USER_DATA_TYPE_GUILD(140);

    public final int number;

    private UserDataType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * The switch cases mirror the constructor arguments one to one; a new constant needs a
     * matching case here, or its number decodes to null.
     */
    public static UserDataType fromNumber(int number) {
        switch (number) {
            case 20:
                return STATIC_USER_DATA_TYPE_LOG;
            case 30:
                return STATIC_USER_DATA_TYPE_REAL_LOG;
            case 60:
                return STATIC_USER_DATA_TYPE_MESSAGE;
            case 80:
                return STATIC_USER_DATA_TYPE_TRAY;
            case 90:
                return STATIC_USER_DATA_TYPE_NOTIFY;
            case 110:
                return STATIC_USER_DATA_TYPE_BFIEF_BATTLE_LOG;
            case 111:
                return STATIC_USER_DATA_TYPE_BFIEF_BATTLE_LOG_ATTACK;
            case 112:
                return STATIC_USER_DATA_TYPE_BFIEF_BATTLE_LOG_DEFEND;
            case 120:
                return STATIC_USER_DATA_TYPE_TROOP_LOG;
            case 140:
                return STATIC_USER_DATA_TYPE_GUILD;
            default:
                return null;
        }
    }

}
