/*
 * Decodes a slot list message and wraps each slot as an ArmyRecord appended to this response's
 * list.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.proto.Slot;
import com.branelia.kingdoms2.proto.SlotListMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserListResponse extends Response {
    private List items = new ArrayList();

    public List getItems() {
        return items;
    }

    public void parseBody(final byte[] content) {
        SlotListMessage msg = new SlotListMessage();
        ProtobufIOUtil.mergeFrom(content, msg, msg);
        // Without items the list stays empty; with them, entries keep the payload's order.
        if (msg.hasItems()) {
            for (Iterator it = msg.getItems().iterator(); it.hasNext();) {
                Slot slot = (Slot) it.next();
                items.add(ArmyRecord.wrap(slot));
            }
        }
    }
}
