/*
 * Sends a timestamp and a level as the body of a battle unit purchase request.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.LevelStamp;
import com.branelia.kingdoms2.proto.MessageType;

public final class BattleBuyUnitRequest extends Request {

    private LevelStamp builder;
    
    public BattleBuyUnitRequest(long time, int lv){
        builder = new LevelStamp().setTimestamp(Long.valueOf(time)).setLevel(Integer.valueOf(lv));
    }
    
    @Override
    public short getType() {
        // The enum number is narrowed to short, as in the other request classes of this package.
        return (short) MessageType.MSG_REQ_BATTLE_BUY_UNIT.getNumber();
    }
    
    @Override
    protected void writeBody(OutputStream out2server) {
        writeMessage(builder, out2server);
    }

}
