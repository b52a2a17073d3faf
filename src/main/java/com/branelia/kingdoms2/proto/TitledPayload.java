/*
 * Holds an optional count, two strings and a byte payload as a protostuff message acting as its
 * own schema. writeTo emits each non-null field under tags 10 to 40, and mergeFrom reads them back
 * until the end marker 0, replacing only the fields the input carries. Chaining setters fill the
 * fields, and Java serialization goes through the same schema as a length-delimited graph.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class TitledPayload implements Message, Schema, Externalizable {

    /**
     * Shared schema instance handed out by cachedSchema for every TitledPayload.
     */
    static final TitledPayload schema = new TitledPayload();

    private Integer count;
    private String title;
    private String label;
    private ByteString payload;

    public TitledPayload() {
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
        TitledPayload message2 = (TitledPayload) message;
        // Fields are written only when set, so an unset count is absent on the wire rather than 0.
        if (null != message2.count)
            output.writeUInt32(10, message2.count, false);
        if (null != message2.title)
            output.writeString(20, message2.title, false);
        // Title and label are both strings, told apart only by tags 20 and 30; swapping the tags
        // on one side would silently swap the two values.
        if (null != message2.label)
            output.writeString(30, message2.label, false);
        if (null != message2.payload)
            output.writeBytes(40, message2.payload, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        TitledPayload message2 = (TitledPayload) message;
        // Loops until the end marker; each known tag overwrites its field, so merging into a
        // reused object keeps any field the input omits.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) 
        {
            switch (number) {
                // Field number 0 ends the message and returns from the loop.
                case 0:
                    return;
                case 10:
                    message2.count = input.readUInt32();
                    break;
                case 20:
                    message2.title = input.readString();
                    break;
                case 30:
                    message2.label = input.readString();
                    break;
                case 40:
                    // The payload is read back as a ByteString, matching what setPayload stores
                    // and writeTo emits.
                    message2.payload = input.readBytes();
                    break;
                default:
                    input.handleUnknownField(number, this);
                	// Unknown tags go to the input's own handling instead of aborting the read.
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // Nothing is required, so validation never rejects an instance.
        return true;
    }

    public final Object newMessage() {
        return new TitledPayload();
    }

    public final String messageFullName() {
        return TitledPayload.class.getName();
    }

    public final String messageName() {
        return TitledPayload.class.getSimpleName();
    }

    public final Class typeClass() {
        return TitledPayload.class;
    }

    // setters

    public final TitledPayload setCount(Integer c) {
        // Setters return this for chaining; null clears a field so writeTo leaves it out.
        this.count = c;
        return this;
    }

    public final TitledPayload setTitle(String s) {
        this.title = s;
        return this;
    }

    public final TitledPayload setLabel(String s) {
        this.label = s;
        return this;
    }

    public final TitledPayload setPayload(ByteString payload) {
        this.payload = payload;
        return this;
    }

    // schema methods

    public final String getFieldName(int number) {
        // Tag numbers serve as field names in both directions: 30 becomes "30", and getFieldNumber
        // parses it back, throwing on non-numeric names.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
