/*
 * Holds a CoordPair header (field 10), a list of TradeEnvelope entries (field 20) and an unsigned
 * total (field 30). It acts as its own protostuff schema through SCHEMA. mergeFrom appends one
 * entry per field-20 occurrence. writeTo emits the header, then each non-null entry, then the
 * total, and Java serialization passes through those same two methods.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemExtraListMessage implements Message, Schema, Externalizable {

	final static ItemExtraListMessage SCHEMA = new ItemExtraListMessage();

    public static Schema getSchema() {
        return SCHEMA;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message fields

    private CoordPair header;
    /**
     * Raw list of TradeEnvelope objects. It is created only when the first field 20 is read, so it
     * stays null if none arrived.
     */
    private List extras;

    private Integer total;

    public ItemExtraListMessage() {

    }

    // getters

    public List getExtras() {
        // An absent list yields a new empty ArrayList that is not stored. Adding to it leaves the
        // message unchanged.
        return extras == null ? new ArrayList(0) : extras;
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new ItemExtraListMessage();
    }

    public Class typeClass() {
        return ItemExtraListMessage.class;
    }

    public String messageName() {
        return ItemExtraListMessage.class.getSimpleName();
    }

    public String messageFullName() {
        return ItemExtraListMessage.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        ItemExtraListMessage m = (ItemExtraListMessage)message;


        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number) {
                case 0:
                    return;
                case 10:
                    // A repeated field 10 merges into the existing header rather than replacing
                    // it.
                    m.header = input.mergeObject(m.header, CoordPair.getSchema());
                    break;
                case 20:
                    // Each field-20 occurrence is decoded into a new TradeEnvelope via
                    // mergeObject(null, ...) and appended, so three occurrences give a
                    // three-element list in wire order. Merging into a message that already has
                    // entries appends to them rather than clearing them.
                    if(m.extras==null)
                        m.extras = new ArrayList();
                    m.extras.add(input.mergeObject(null, TradeEnvelope.schema()));
                    break;
                case 30:
                    m.total = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        ItemExtraListMessage m = (ItemExtraListMessage)message;

        if(m.header != null)
            output.writeObject(10, m.header, CoordPair.getSchema(), false);


        if(m.extras != null) {
            Iterator iterator;
            if((iterator = m.extras.iterator()) != null) {
                TradeEnvelope nested;
                while(iterator.hasNext()) {
                    // Null elements are skipped, so writing [a, null, b] and reading it back
                    // yields [a, b]. The true flag marks field 20 as repeated.
                    if((nested = (TradeEnvelope)iterator.next()) != null)
                        output.writeObject(20, nested, TradeEnvelope.schema(), true);
                }
            }
        }

        // The total is written last and only when set. It is independent of the list size.
        if(m.total != null)
            output.writeUInt32(30, m.total, false);

    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
