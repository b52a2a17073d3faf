/*
 * Holds a CoordPair header (field 10), a list of QuestEnvelope items (field 20) and an unsigned
 * total (field 30), with SCHEMA serving as its protostuff schema. mergeFrom reads fields in any
 * order and adds one item per field-20 occurrence. writeTo emits the header, every non-null item
 * and then the total. readExternal and writeExternal reuse those two methods for Java
 * serialization.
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

public final class ItemListMessage2 implements Message, Schema, Externalizable {

	final static ItemListMessage2 SCHEMA = new ItemListMessage2();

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
     * Raw list of QuestEnvelope objects. It stays null until the first field 20 is decoded.
     */
    private List items;

    private Integer total;

    public ItemListMessage2() {

    }

    // getters

    public List getItems() {
        // With no items, a new ArrayList of capacity 0 is returned without being stored, so
        // anything added to it is lost.
        return items == null ? new ArrayList(0) : items;
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new ItemListMessage2();
    }

    public Class typeClass() {
        return ItemListMessage2.class;
    }

    public String messageName() {
        return ItemListMessage2.class.getSimpleName();
    }

    public String messageFullName() {
        return ItemListMessage2.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        ItemListMessage2 m = (ItemListMessage2)message;


        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number) {
                case 0:
                    return;
                case 10:
                    m.header = input.mergeObject(m.header, CoordPair.getSchema());
                    break;
                case 20:
                    // The list is created lazily. Each occurrence adds a fresh QuestEnvelope, so
                    // two field-20 entries give two items in wire order, appended after any items
                    // already present.
                    if(m.items==null)
                        m.items = new ArrayList();
                    m.items.add(input.mergeObject(null, QuestEnvelope.schema()));
                    break;
                case 30:
                    // A repeated field 30 overwrites the earlier total.
                    m.total = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        ItemListMessage2 m = (ItemListMessage2)message;

        if(m.header != null)
            output.writeObject(10, m.header, CoordPair.getSchema(), false);


        if(m.items != null) {
            Iterator iterator;
            if((iterator = m.items.iterator()) != null) {
                QuestEnvelope nested;
                while(iterator.hasNext()){
                    // Null items are skipped, so [x, null] is written and read back as [x]. Each
                    // item gets its own field-20 entry, flagged as repeated.
                    if((nested = (QuestEnvelope)iterator.next()) != null)
                        output.writeObject(20, nested, QuestEnvelope.schema(), true);
                }
            }
        }

        if(m.total != null)
            output.writeUInt32(30, m.total, false);

    }

    /**
     * Names are decimal field numbers: 20 becomes "20", and "20" parses back to 20. Anything
     * non-numeric throws NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
