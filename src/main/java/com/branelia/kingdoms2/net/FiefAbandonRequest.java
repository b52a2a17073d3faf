/*
 * Sends a fief-abandon request whose body is a SingleLongMessage built from the constructor's
 * argument.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleLongMessage;

import java.io.OutputStream;

public final class FiefAbandonRequest extends Request {

    private SingleLongMessage request;

    public FiefAbandonRequest(long userId) {
        // The argument is written as the message's single value, exactly as passed.
        request = new SingleLongMessage().setValue(userId);
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_FIEF_ABANDON.getNumber();
    }

    @Override
    protected void writeBody(OutputStream bao) {
        writeMessage(request, bao);
    }

}
