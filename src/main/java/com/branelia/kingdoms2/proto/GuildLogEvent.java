/*
 * Lists guild log event kinds with fixed wire numbers 1, 2, 4, 5 and 6, and maps a wire number
 * back to its constant for decoding.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum GuildLogEvent implements EnumLite {

	GUILD_LOG_EVENT_JOIN(1), GUILD_LOG_EVENT_QUIT(2), GUILD_LOG_EVENT_REMOVE(4), GUILD_LOG_EVENT_INVITE_REFUSE(5), GUILD_LOG_EVENT_ASSIGN(6), ;

    public final int number;

    private GuildLogEvent(int number) {this.number = number;}

    public int getNumber() {return number;}

    /**
     * A number with no constant, such as 0 or 3, returns null rather than throwing, so callers
     * receive null for it.
     */
    public static GuildLogEvent fromNumber(int number) {
        switch(number) {
            case 1:
                return GUILD_LOG_EVENT_JOIN;
            case 2:
                return GUILD_LOG_EVENT_QUIT;
            case 4:
                return GUILD_LOG_EVENT_REMOVE;
            case 5:
                return GUILD_LOG_EVENT_INVITE_REFUSE;
            case 6:
                return GUILD_LOG_EVENT_ASSIGN;
            default:
                return null;
        }
    }
}
