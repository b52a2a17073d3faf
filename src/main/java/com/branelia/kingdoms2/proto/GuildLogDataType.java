/*
 * Maps the single guild log data type to protostuff enum number 1; fromNumber reverses that and
 * returns null for any other number, e.g. 2.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum GuildLogDataType implements EnumLite {

    STATIC_GUILD_DATA_TYPE_GUILD_LOG(1);

    public final int number;

    private GuildLogDataType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    public static GuildLogDataType fromNumber(int number) {
        switch (number) {
            case 1:
                return STATIC_GUILD_DATA_TYPE_GUILD_LOG;
            default:
                return null;
        }
    }

}
