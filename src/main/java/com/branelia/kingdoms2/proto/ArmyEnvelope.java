/*
 * Holds a CoordPair as field 10 and a BaseTaskMessage as field 20, and encodes and decodes them
 * through protostuff. The class is the message and its schema, and as an Externalizable it routes
 * Java serialization through the same methods. Decoding loops over field numbers and merges nested
 * data into any object already present. Encoding skips null fields, so a fresh envelope writes
 * nothing.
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

public final class ArmyEnvelope
        implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Shared schema instance; schema() and cachedSchema() both return it, and it holds no data.
     */
    static final ArmyEnvelope INSTANCE = new ArmyEnvelope();

    private CoordPair primary;
    private BaseTaskMessage secondary;

    /**
     * Required public no-arg constructor for Externalizable and newMessage; fields start null.
     */
    public ArmyEnvelope() {
        
    }
    
    public BaseTaskMessage getSecondary() {
        // A missing BaseTaskMessage yields a new default object on every call, and that object is
        // not kept in the envelope.
        return secondary ==null ? new BaseTaskMessage() : secondary;
    }

    // schema methods
    
    public Schema cachedSchema() {
        return INSTANCE;
    }

    /**
     * Field names are numeric strings: field 20 is named "20", and getFieldNumber parses the name
     * back to its number.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }
    
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    /**
     * No field is mandatory, so this check always passes.
     */
    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object owner) throws IOException {
        ArmyEnvelope message = (ArmyEnvelope)owner;
        // Loops until readFieldNumber returns 0, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // An existing CoordPair is merged into rather than replaced; with null,
                    // mergeObject builds a new one.
                    message.primary = (CoordPair) (message.primary != null ? input.mergeObject(message.primary, CoordPair.getSchema()) : input.mergeObject(null, CoordPair.getSchema()));
                    break;
                case 20:
                    message.secondary = message.secondary != null ? input.mergeObject(message.secondary, BaseTaskMessage.getSchema()) : input.mergeObject(null, BaseTaskMessage.getSchema());
                    break;
                default:
                    // Field numbers this schema does not know are passed to the input to deal
                    // with.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return ArmyEnvelope.class.getName();
    }

    public String messageName() {
        return ArmyEnvelope.class.getSimpleName();
    }

    public Class typeClass() {
        return ArmyEnvelope.class;
    }

    public void writeTo(Output output, Object owner) throws IOException {
        ArmyEnvelope message = (ArmyEnvelope)owner;
        // Each field is written only if non-null. The false flag marks it as a single value rather
        // than a repeated one.
        if(message.primary != null)
        {
            CoordPair primary = message.primary;
            output.writeObject(10, primary, CoordPair.getSchema(), false);
        }
        if(message.secondary != null)
        {
            BaseTaskMessage secondary = message.secondary;
            output.writeObject(20, secondary, BaseTaskMessage.getSchema(), false);
        }
    }
    // java serialization
    
    public Object newMessage() {
        // Factory that protostuff uses to get an empty envelope to merge into.
        return new ArmyEnvelope();
    }
    
    public void readExternal(ObjectInput in) throws IOException {        
        // Decodes a length-delimited graph-format stream straight into this object.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

}
