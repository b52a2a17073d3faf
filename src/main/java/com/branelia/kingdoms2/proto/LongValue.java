/*
 * Wraps one optional long and serializes it with protostuff, the class acting as its own schema
 * through the shared static instance. writeTo emits the value under tag 10 only when it is set,
 * and mergeFrom reads tags until the end marker 0, so a null value stays null after a round trip.
 * Java serialization reuses the same schema through length-delimited graph encoding.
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

public final class LongValue implements Message, Schema, Externalizable {

    static final LongValue schema = new LongValue();

    private Long time;

    public LongValue() {
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema() {
        return schema;
    }

    public final void writeTo(Output output, Object message) throws IOException {
        LongValue message2 = (LongValue) message;
        // Encoded as an unsigned 64-bit varint under tag 10; a null value writes nothing, so
        // readers see the field as absent.
        if (null != message2.time)
            output.writeUInt64(10, message2.time, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        LongValue message2 = (LongValue) message;
        // Loops over incoming tags; tag 10 replaces the current value and every other tag except 0
        // goes to unknown-field handling.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) 
        {
            switch (number) {
                // A field number of 0 signals the end of the input and ends the merge.
                case 0:
                    return;
                case 10:
                    message2.time = input.readUInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // With a single optional field there is nothing to require, so every instance is complete.
        return true;
    }

    public final Object newMessage() {
        return new LongValue();
    }

    public final String messageFullName() {
        return LongValue.class.getName();
    }

    public final String messageName() {
        return LongValue.class.getSimpleName();
    }

    public final Class typeClass() {
        return LongValue.class;
    }

    // setters

    public final LongValue setTime(Long time) {
        // Returns this so calls can be chained; passing null clears the value so writeTo omits it.
        this.time = time;
        return this;
    }

    // schema methods

    public final String getFieldName(int number) {
        // Tag numbers double as field names, so 10 maps to "10" and back through Integer.parseInt.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
