/*
 * Carries two optional integers, a label and a byte payload as a protostuff message that is its
 * own schema. writeTo emits each non-null field under tags 10, 20, 30 and 40 in that order, and
 * mergeFrom reads them back until the end marker 0, replacing only the fields the input contains.
 * The static instance is shared by every PairPayload through cachedSchema, and Java serialization
 * reuses the schema through length-delimited graph encoding.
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

public final class PairPayload implements Message, Schema, Externalizable {

    static final PairPayload schema = new PairPayload();

    private Integer first;
    private Integer second;
    private String label;
    private ByteString data;

    public PairPayload() {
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
        PairPayload message2 = (PairPayload) message;
        // Null checks make every field optional; only set fields cost bytes on the wire.
        if (null != message2.first)
            output.writeUInt32(10, message2.first, false);
        if (null != message2.second)
            output.writeUInt32(20, message2.second, false);
        if (null != message2.label)
            output.writeString(30, message2.label, false);
        // The byte payload goes last under tag 40, after the label under 30, matching the order in
        // which mergeFrom expects nothing in particular, since tags are dispatched by number.
        if (null != message2.data)
            output.writeBytes(40, message2.data, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        PairPayload message2 = (PairPayload) message;
        // Each pass reads one field number and dispatches on it; a tag that appears twice keeps
        // its last value, and fields not in the input are left as they were.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) 
        {
            switch (number) {
                // The end marker 0 stops the merge.
                case 0:
                    return;
                case 10:
                    message2.first = input.readUInt32();
                    break;
                case 20:
                    message2.second = input.readUInt32();
                    break;
                case 30:
                    message2.label = input.readString();
                    break;
                case 40:
                    message2.data = input.readBytes();
                    break;
                default:
                    // Unrecognized tags go to the input's unknown-field handling rather than
                    // raising an error here.
                    input.handleUnknownField(number, this);
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // No field is mandatory, so any instance, including an empty one, is complete.
        return true;
    }

    public final Object newMessage() {
        return new PairPayload();
    }

    public final String messageFullName() {
        return PairPayload.class.getName();
    }

    public final String messageName() {
        return PairPayload.class.getSimpleName();
    }

    public final Class typeClass() {
        return PairPayload.class;
    }

    // setters

    public final PairPayload setData(ByteString s) {
        // Each setter returns this for chaining; null clears a field so writeTo skips it.
        this.data = s;
        return this;
    }

    public final PairPayload setFirst(Integer f) {
        this.first = f;
        return this;
    }

    public final PairPayload setLabel(String label) {
        this.label = label;
        return this;
    }

    public final PairPayload setSecond(Integer s) {
        this.second = s;
        return this;
    }

    // schema methods

    public final String getFieldName(int number) {
        // The string name of a field is its tag, so 40 is "40"; getFieldNumber turns "40" back
        // into 40 and throws NumberFormatException on anything non-numeric.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
