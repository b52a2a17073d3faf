/*
 * Sends a building reset request whose body packs the fief type into the level field and the time
 * into the duration field of a value pair.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.ValuePair;
import com.branelia.kingdoms2.proto.MessageType;

//重置建筑
public final class BuildingResetRequest extends Request {
    private ValuePair builder;

    public BuildingResetRequest(int fiefType, long time) {
        builder = new ValuePair().setLevel(Integer.valueOf(fiefType))
                .setDuration(Long.valueOf(time));
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_BUILDING_RESET.getNumber();
    }

    @Override
    protected void writeBody(OutputStream out2server) {
        writeMessage(builder, out2server);
    }
}
