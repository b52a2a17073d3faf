/*
 * Carries a CoordPair under field number 10 and a DetailMessage under field number 20, converting
 * them to and from protostuff's format. One class serves as message, schema and Java
 * Externalizable, so both serialization paths share one layout. Reading merges nested data into
 * existing objects until field number 0 ends the message, and writing leaves out null fields. Both
 * getters return a new default instance for an unset field.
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

public final class InventoryEnvelope
        implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Shared, data-free schema instance returned from schema() and cachedSchema().
     */
    static final InventoryEnvelope INSTANCE = new InventoryEnvelope();

    private CoordPair primary;
    private DetailMessage secondary;

    /**
     * No-arg public constructor, required for Externalizable and used by newMessage.
     */
    public InventoryEnvelope() {
        
    }

    public CoordPair getPrimary() {
        // For a null field this creates a new CoordPair on every call, and the new object is not
        // saved in the envelope.
        return primary ==null ? new CoordPair() : primary;
    }
    
    public DetailMessage getSecondary() {
        // DetailMessage follows the same rule: a new, unstored default when the field is unset.
        return secondary ==null ? new DetailMessage() : secondary;
    }
    
    // schema methods
    
    public Schema cachedSchema() {
        return INSTANCE;
    }

    /**
     * Number-to-name mapping is plain decimal text, for example 10 to "10". The reverse parse
     * throws on text that is not a number.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }
    
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    /**
     * There are no required fields to check.
     */
    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object owner) throws IOException {
        InventoryEnvelope message = (InventoryEnvelope)owner;
        // Reads field numbers until readFieldNumber returns 0 at the message end.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Merging into the current CoordPair lets field 10 data spread over several
                    // entries combine into one object.
                    message.primary = (CoordPair) (message.primary != null ? input.mergeObject(message.primary, CoordPair.getSchema()) : input.mergeObject(null, CoordPair.getSchema()));
                    break;
                case 20:
                    // DetailMessage is merged the same way: reused if present, built if null.
                    message.secondary = message.secondary != null ? input.mergeObject(message.secondary, DetailMessage.getSchema()) : input.mergeObject(null, DetailMessage.getSchema());
                    break;
                default:
                    // Unknown field numbers are handed to the input.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return InventoryEnvelope.class.getName();
    }

    public String messageName() {
        return InventoryEnvelope.class.getSimpleName();
    }

    public Class typeClass() {
        return InventoryEnvelope.class;
    }

    public void writeTo(Output output, Object owner) throws IOException {
        InventoryEnvelope message = (InventoryEnvelope)owner;
        // Only non-null fields are written, each flagged by false as a single value.
        if(message.primary != null)
        {
            CoordPair primary = message.primary;
            output.writeObject(10, primary, CoordPair.getSchema(), false);
        }
        if(message.secondary != null)
        {
            DetailMessage secondary = message.secondary;
            output.writeObject(20, secondary, DetailMessage.getSchema(), false);
        }
    }
    // java serialization
    
    public Object newMessage() {
        return new InventoryEnvelope();
    }
    
    public void readExternal(ObjectInput in) throws IOException {        
        // Reads a length-delimited graph-format stream into this object as both message and
        // schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

}
