/*
 * Sends only a timestamp as the body of the confirm step of a battle unit purchase, unlike
 * BattleBuyUnitRequest, which also sends a level.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TimestampMessage;

public final class BattleConfirmBuyUnitRequest extends Request {
    private TimestampMessage builder;

    public BattleConfirmBuyUnitRequest(long time) {
        builder = new TimestampMessage().setTimestamp(time);
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_BATTLE_CONFIRM_BUY_UNIT.getNumber();
    }

    @Override
    protected void writeBody(OutputStream out2server) {
        writeMessage(builder, out2server);
    }

}
