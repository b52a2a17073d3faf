/*
 * Holds two optional integers and encodes them with protostuff, serving as its own schema so the
 * same object carries the data and knows how to write and read it. writeTo emits each non-null
 * field under tag 10 or 20, and mergeFrom reads tags back until the end marker 0, so an unset
 * field round-trips as absent rather than as zero. Java serialization runs through the same schema
 * as a length-delimited graph, and the chaining setters fill the fields from outside.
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

public final class IntPair implements Message, Schema, Externalizable {

    /**
     * Single instance returned by cachedSchema, so every IntPair shares one schema object.
     */
    static final IntPair schema = new IntPair();

    private Integer first;
    private Integer second;

    public IntPair() {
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
        IntPair message2 = (IntPair) message;
        // A null field is skipped and leaves no bytes on the wire; the false argument marks the
        // field as not repeated.
        if (null != message2.first)
            output.writeUInt32(10, message2.first, false);
        if (null != message2.second)
            output.writeUInt32(20, message2.second, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        IntPair message2 = (IntPair) message;
        // Each known tag overwrites its field and a tag seen twice keeps the last value, while
        // fields absent from the input keep what this object already held, which makes this a
        // merge rather than a reset.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) 
        {
            switch (number) {
                // Field number 0 marks the end of the message and is the only way out of the loop.
                case 0:
                    return;
                case 10:
                    message2.first = input.readUInt32();
                    break;
                case 20:
                    message2.second = input.readUInt32();
                    break;
                default:
                    // Tags other than 10 and 20 are passed to the input's own unknown-field
                    // handling instead of failing here.
                    input.handleUnknownField(number, this);
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // No field is required, so any message, even an empty one, counts as complete.
        return true;
    }

    public final Object newMessage() {
        return new IntPair();
    }

    public final String messageFullName() {
        return IntPair.class.getName();
    }

    public final String messageName() {
        return IntPair.class.getSimpleName();
    }

    public final Class typeClass() {
        return IntPair.class;
    }

    // setters

    public final IntPair setFirst(Integer f) {
        this.first = f;
        return this;
    }

    public final IntPair setSecond(Integer s) {
        this.second = s;
        return this;
    }

    // schema methods

    public final String getFieldName(int number) {
        // Field names are the tag numbers as text, so 20 becomes "20"; getFieldNumber reverses
        // this, and a non-numeric name throws NumberFormatException.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
