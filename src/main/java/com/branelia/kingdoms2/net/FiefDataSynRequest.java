/*
 * Sends a fief data sync that joins two id lists into a single list of CounterUpdate items. The
 * count field tags each id: 0 for an inactive city and 1 for a protector.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.CounterUpdate;
import com.branelia.kingdoms2.proto.ItemListMessage4;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FiefDataSynRequest extends Request {
    private ItemListMessage4 request;

    public FiefDataSynRequest(List inactiveCities, List protectors) {
        // Inactive cities are added first, then protectors, so their order in the message follows
        // that.
        List counters = new ArrayList();
        // A null or empty list adds no entries; if both are, the message carries an empty item
        // list.
        if (inactiveCities != null && !inactiveCities.isEmpty()) {
            for (Iterator it = inactiveCities.iterator(); it.hasNext();) {
                // Elements must be Long, since any other type fails this cast with a
                // ClassCastException.
                long id = ((Long) it.next()).longValue();
                // Example: inactive [5, 7] and protectors [9] give (count 0, total 5), (count 0,
                // total 7), (count 1, total 9).
                CounterUpdate counter = new CounterUpdate().setCount(Integer.valueOf(0)).setTotal(
                        Long.valueOf(id));
                counters.add(counter);
            }
        }
        if (protectors != null && !protectors.isEmpty()) {
            for (Iterator it = protectors.iterator(); it.hasNext();) {
                long id = ((Long) it.next()).longValue();
                CounterUpdate counter = new CounterUpdate().setCount(Integer.valueOf(1)).setTotal(
                        Long.valueOf(id));
                counters.add(counter);
            }
        }
        request = new ItemListMessage4().setItems(counters);
    }
    @Override
    public short getType() {
        return (short)MessageType.MSG_REQ_FIEF_DATA_SYN.getNumber();
    }

    @Override
    protected void writeBody(OutputStream bao) {
        writeMessage(request, bao);
    }

}
