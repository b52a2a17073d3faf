package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.BattleInfoByFiefMessage;
import com.branelia.kingdoms2.proto.MessageType;

public final class BattleInfoByFiefRequest extends Request {
    private BattleInfoByFiefMessage builder;

    /**
     * fiefId, side and offset go straight into the query message; offset is presumably used for
     * paging.
     */
    public BattleInfoByFiefRequest(long fiefId, int side, int offset) {
        builder = new BattleInfoByFiefMessage().setFiefId(Long.valueOf(fiefId))
                .setSide(Integer.valueOf(side)).setOffset(offset);
    }

    @Override
    public short getType() {
        // The cast to short is the type sent to the server; all request types here use the same
        // cast.
        return (short) MessageType.MSG_REQ_BRIEF_BATTLE_INFO_QUERY_BY_FIEFID
                .getNumber();
    }

    @Override
    protected void writeBody(OutputStream out) {
        writeMessage(builder, out);
    }
}
