/*
 * Sends a request to fight the NPC at a fief, with the fief id as the message amount.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.AmountMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class FiefFightNpcRequest extends Request {

    private AmountMessage request;

    public FiefFightNpcRequest(long fiefId) {
        // The id is set directly as the amount, with no check on its value.
        request = new AmountMessage().setAmount(fiefId);
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_FIEF_FIGHT_NPC.getNumber();
    }

    @Override
    protected void writeBody(OutputStream bao) {
        writeMessage(request, bao);
    }

}
