/*
 * Decodes a reply that is just a list of 64-bit ids.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.UInt64ListMessage;

import java.util.ArrayList;
import java.util.List;

public final class IdListResponse extends Response {

    /**
     * Starts as an empty list, and parseBody replaces it with the list decoded from the message.
     */
    List ids = new ArrayList();

    public List getIds() {
        return ids;
    }

    @Override
    public void parseBody(byte[] data) {
        UInt64ListMessage src = new UInt64ListMessage();
        ProtobufIOUtil.mergeFrom(data, src, src);
        ids = src.getValues();
    }

}
