/*
 * Sends a level, rank and timestamp as the body of a fief building purchase request.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.LevelRankTimeMessage;
import com.branelia.kingdoms2.proto.MessageType;

public final class BuildingBuyRequest extends Request {

    /**
     * Created by the field initializer, which runs before the constructor body, so the builder
     * exists when the setters run.
     */
    private LevelRankTimeMessage builder = new LevelRankTimeMessage();

    public BuildingBuyRequest(int level, int rank, long time) {
        builder.setLevel(Integer.valueOf(level)).setRank(rank).setTimestamp(Long.valueOf(time));
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_FIEF_BUILDING_BUY.getNumber();
    }

    @Override
    protected void writeBody(OutputStream out2server) {
        writeMessage(builder, out2server);
    }
}
