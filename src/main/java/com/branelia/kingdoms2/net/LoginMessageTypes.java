/*
 * Holds the request type codes that concern accounts and users, filled once when the class loads.
 */
package com.branelia.kingdoms2.net;

import java.util.HashSet;

import com.branelia.kingdoms2.proto.MessageType;

public final class LoginMessageTypes {
    /**
     * Elements are boxed as Short, so contains must be given a short; an int argument boxes to
     * Integer and never matches.
     */
    public static HashSet loginMsgTypes = new HashSet();

    static {
        // 与帐号和用户相关的请求
        loginMsgTypes.add((short) MessageType.MSG_REQ_LOGIN.getNumber());
        loginMsgTypes.add((short) MessageType.MSG_REQ_ACCOUNT_QUERY.getNumber());
        loginMsgTypes.add((short) MessageType.MSG_REQ_REGISTER.getNumber());
        loginMsgTypes.add((short) MessageType.MSG_REQ_ACCOUNT_QUERY_PARTNER.getNumber());
        loginMsgTypes.add((short) MessageType.MSG_REQ_ACCOUNT_RESTORE.getNumber());
        loginMsgTypes.add((short) MessageType.MSG_REQ_ACCOUNT_RESTORE2.getNumber());
    }
}
