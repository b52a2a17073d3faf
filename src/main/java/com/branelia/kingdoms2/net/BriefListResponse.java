/*
 * Decodes an award list payload and appends its items to this response's list; the list is never
 * cleared, so repeated parses accumulate.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.AwardListPayload;

import java.util.ArrayList;
import java.util.List;

public final class BriefListResponse extends Response {
    private List items = new ArrayList();

    public List getItems() {
        return items;
    }

    public void parseBody(final byte[] content) {
        AwardListPayload msg = new AwardListPayload();
        ProtobufIOUtil.mergeFrom(content, msg, msg);
        items.addAll(msg.getItems());
    }
}
