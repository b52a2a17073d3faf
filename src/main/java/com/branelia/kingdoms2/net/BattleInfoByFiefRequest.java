/*
 * Requests brief battle info for a fief by packing the fief id, side and offset into a generic
 * score range message.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.ScoreRange;
import com.branelia.kingdoms2.proto.MessageType;

public final class BattleInfoByFiefRequest extends Request {
    private ScoreRange builder;

    public BattleInfoByFiefRequest(long fiefId, int side, int offset) {
        // fiefId goes in the total field, side in min and offset in max.
        builder = new ScoreRange().setTotal(Long.valueOf(fiefId))
                .setMin(Integer.valueOf(side)).setMax(offset);
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_BRIEF_BATTLE_INFO_QUERY_BY_FIEFID
                .getNumber();
    }

    @Override
    protected void writeBody(OutputStream out) {
        writeMessage(builder, out);
    }
}
