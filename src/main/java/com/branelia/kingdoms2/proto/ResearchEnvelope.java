/*
 * Protostuff serialization for a two-field envelope: a CoordPair at field number 10 and a
 * GuildDetailWrapper at field number 20. A single class plays message, schema and Externalizable,
 * so Java serialization calls back into the same writeTo and mergeFrom. Decoding merges nested
 * values into whatever is already held until field number 0 ends the message. Encoding writes only
 * the fields that are set.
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

public final class ResearchEnvelope
        implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Shared schema returned by schema() and cachedSchema(); it carries no message data.
     */
    static final ResearchEnvelope INSTANCE = new ResearchEnvelope();

    private CoordPair primary;
    private GuildDetailWrapper secondary;

    /**
     * Public no-arg constructor required for Externalizable and used by newMessage; fields start
     * null.
     */
    public ResearchEnvelope() {
        
    }
    
    public GuildDetailWrapper getSecondary() {
        // If unset, this returns a new GuildDetailWrapper that is not stored in the envelope, so
        // edits to it are not kept.
        return secondary ==null ? new GuildDetailWrapper() : secondary;
    }

    // schema methods
    
    public Schema cachedSchema() {
        return INSTANCE;
    }

    /**
     * Names are the decimal form of the field numbers, for example 10 and "10". Parsing a
     * non-numeric name throws NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }
    
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    /**
     * Since no field is required, this always returns true.
     */
    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object owner) throws IOException {
        ResearchEnvelope message = (ResearchEnvelope)owner;
        // Field numbers are read one by one until 0 signals the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // An existing CoordPair receives the merged data; when it is null, a new one
                    // is created.
                    message.primary = (CoordPair) (message.primary != null ? input.mergeObject(message.primary, CoordPair.getSchema()) : input.mergeObject(null, CoordPair.getSchema()));
                    break;
                case 20:
                    // GuildDetailWrapper follows the same merge-or-create rule.
                    message.secondary = (GuildDetailWrapper) (message.secondary != null ? input.mergeObject(message.secondary, GuildDetailWrapper.getSchema()) : input.mergeObject(null, GuildDetailWrapper.getSchema()));
                    break;
                default:
                    // Unknown field numbers are delegated to the input.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return ResearchEnvelope.class.getName();
    }

    public String messageName() {
        return ResearchEnvelope.class.getSimpleName();
    }

    public Class typeClass() {
        return ResearchEnvelope.class;
    }

    public void writeTo(Output output, Object owner) throws IOException {
        ResearchEnvelope message = (ResearchEnvelope)owner;
        // Null fields are omitted; false tells writeObject each value is a single entry.
        if(message.primary != null)
        {
            CoordPair primary = message.primary;
            output.writeObject(10, primary, CoordPair.getSchema(), false);
        }
        if(message.secondary != null)
        {
            GuildDetailWrapper secondary = message.secondary;
            output.writeObject(20, secondary, GuildDetailWrapper.getSchema(), false);
        }
    }
    // java serialization
    
    public Object newMessage() {
        // Supplies the empty envelope that decoding fills.
        return new ResearchEnvelope();
    }
    
    public void readExternal(ObjectInput in) throws IOException {        
        // Merges a length-delimited graph-format stream into this instance, using it as the schema
        // too.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

}
