/*
 * mergeFrom reads fields in any order and grows the two lists lazily, one element per occurrence.
 * writeTo emits the header, the units, the total and then the items, skipping null elements in
 * both lists. The class is its own protostuff schema through SCHEMA, and Java serialization passes
 * through the same two methods. Getters hide absent lists behind empty lists or a zero count.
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

/**
 * Paged list message: header under 10, repeated EventEnvelope units under 20, total under 30,
 * repeated Unit items under 40.
 */
public final class UnitListMessage implements Message, Schema, Externalizable {

	final static UnitListMessage SCHEMA = new UnitListMessage();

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
     * Raw list of EventEnvelope objects. It stays null until the first field 20 is decoded.
     */
    private List units;

    private Integer total;
    /**
     * Raw list of Unit objects, filled only from field 40 and separate from units.
     */
    private List items;

    public UnitListMessage() {

    }

    // getters

    public List getUnits() {
        // An absent units list yields a new ArrayList of capacity 0 that is not stored, so
        // additions to it are lost.
        return units == null ? new ArrayList(0) : units;
    }

    public final List getItems() {
        // As with getUnits, the empty list returned for absent items is not kept in the field.
        return items == null ? new ArrayList() : items;
    }

    public final int getItemCount() {
        // Counts without allocating. The result is 0 both when items is null and when it is empty,
        // so a message with no field 40 reports 0.
        return items == null ? 0 : items.size();
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new UnitListMessage();
    }

    public Class typeClass() {
        return UnitListMessage.class;
    }

    public String messageName() {
        return UnitListMessage.class.getSimpleName();
    }

    public String messageFullName() {
        return UnitListMessage.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        UnitListMessage m = (UnitListMessage)message;


        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number) {
                case 0:
                    return;
                case 10:
                    m.header = input.mergeObject(m.header, CoordPair.getSchema());
                    break;
                case 20:
                    // Each field-20 occurrence appends a newly decoded EventEnvelope after any
                    // entries already present.
                    if(m.units==null)
                        m.units = new ArrayList();
                    m.units.add(input.mergeObject(null, EventEnvelope.schema()));
                    break;
                case 30:
                    m.total = input.readUInt32();
                    break;
                case 40:
                    // Field 40 is decoded with Unit.getSchema(), not EventEnvelope.schema(). When
                    // fields 20 and 40 are interleaved, each lands in its own list in wire order,
                    // e.g. 20, 40, 20 gives two units and one item.
                    if(m.items==null)
                        m.items = new ArrayList();
                    m.items.add(input.mergeObject(null, Unit.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        UnitListMessage m = (UnitListMessage)message;

        if(m.header != null)
            output.writeObject(10, m.header, CoordPair.getSchema(), false);


        if(m.units != null) {
            Iterator iterator;
            if((iterator = m.units.iterator()) != null) {
                EventEnvelope nested;
                while(iterator.hasNext()){
                    // Null units are skipped, so [a, null, b] round-trips as [a, b].
                    if((nested = (EventEnvelope)iterator.next()) != null)
                        output.writeObject(20, nested, EventEnvelope.schema(), true);
                }
            }
        }

        if(m.total != null)
            output.writeUInt32(30, m.total, false);

        if(m.items != null) {
            Unit obj;
            // Items are written after the total, so field 40 follows field 30 on the wire. Null
            // items are skipped, and each item is flagged as repeated.
            for (Iterator iterator = m.items.iterator(); iterator.hasNext();) {
                obj = (Unit) iterator.next();
                if (obj != null)
                    output.writeObject(40, obj, Unit.getSchema(), true);
            }
        }

    }

    /**
     * Names are decimal field numbers, e.g. 40 and "40". A non-numeric name throws
     * NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
