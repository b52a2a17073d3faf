/*
 * Decodes a single-value message and keeps its value for getValue, which reads 0 until parseBody
 * runs.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.ValueMessage;

public final class IntResponse extends Response {
    private int value;

    public int getValue() {
        return value;
    }

    public void parseBody(byte[] data) {
        ValueMessage msg = new ValueMessage();
        ProtobufIOUtil.mergeFrom(data, msg, msg);
        value = msg.getValue();
    }
}
