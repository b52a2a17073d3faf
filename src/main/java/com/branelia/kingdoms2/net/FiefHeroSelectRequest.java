/*
 * Sends a hero selection for a fief: the fief id and flag are always set, and the unit id only
 * sometimes.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UserTargetFlagsMessage;

import java.io.OutputStream;

public final class FiefHeroSelectRequest extends Request {

    private UserTargetFlagsMessage request;

    public FiefHeroSelectRequest(long fiefId, long unitId, int flag) {
        request = new UserTargetFlagsMessage().setUserId(
                Long.valueOf(fiefId)).setFlags(Integer.valueOf(flag));
        // A unit id of zero or less leaves the target unset, so it is missing from the message. A
        // value of 0 therefore means "no unit".
        if (unitId > 0)
            request.setTargetId(unitId);
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_FIEF_HERO_SELECT.getNumber();
    }

    @Override
    protected void writeBody(OutputStream bao) {
        writeMessage(request, bao);
    }

}
