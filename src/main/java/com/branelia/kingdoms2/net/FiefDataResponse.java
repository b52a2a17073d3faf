/*
 * Decodes fief data. It keeps the message's item list as ids and turns its meta group into
 * ListChange entries through FiefDataUtil.fillEvents.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.proto.ItemTaskGroupMessage;

import java.util.List;

public final class FiefDataResponse extends Response {

    List ids;
    ListChange[] fiefs;

    public List getIds() {
        return ids;
    }

    @Override
    public void parseBody(byte[] data) throws GameException {
        ItemTaskGroupMessage src = new ItemTaskGroupMessage();
        ProtobufIOUtil.mergeFrom(data, src, src);

        this.ids = src.getItems();
        // Uses a fresh bundle only to collect what fillEvents writes; only its pendingList is
        // kept.
        ChangeBundle bundle = new ChangeBundle();
        // When getMeta() returns null, fillEvents writes nothing, and fiefs takes whatever
        // pendingList a new ChangeBundle starts with.
        FiefDataUtil.fillEvents(src.getMeta(), bundle);
        this.fiefs = bundle.pendingList;
    }

    public ListChange[] getFiefs() {
        return fiefs;
    }

}
