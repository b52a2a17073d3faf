/*
 * Sends a min and max pair as the body of a manor building purchase request.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.RangeMessage;

import java.io.OutputStream;

public final class ManorBuildingBuyRequest extends Request {
    /**
     * Created by the field initializer, so it exists before the constructor sets min and max on
     * it.
     */
    private RangeMessage builder = new RangeMessage();

    public ManorBuildingBuyRequest(int min, int max) {
        builder.setMin(min).setMax(max);
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_MANOR_BUILDING_BUY.getNumber();
    }

    @Override
    protected void writeBody(OutputStream out2server) {
        writeMessage(builder, out2server);
    }
}
