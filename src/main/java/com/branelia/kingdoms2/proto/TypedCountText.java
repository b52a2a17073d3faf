/*
 * Combines an optional BindingType with a text, a count and a total as a protostuff message that
 * is also its own schema. writeTo emits each non-null field by tag, the enum as its number, and
 * mergeFrom reads tags until the end marker 0, turning the enum number back through
 * BindingType.forNumber. Chaining setters fill the fields, and Java serialization reuses the
 * schema as a length-delimited graph.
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

public final class TypedCountText implements Message, Schema, Externalizable {

    static final TypedCountText schema = new TypedCountText();

    private BindingType type;
    private Integer count;
    private String text;
    private Integer total;

    public TypedCountText() {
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
        TypedCountText message2 = (TypedCountText) message;
        // The enum goes on the wire as its number field, not its name, so decoding depends on
        // BindingType.forNumber knowing that number.
        if (null != message2.type)
            output.writeEnum(10, message2.type.number, false);
        // Text is tag 20 and count tag 30, so writes follow tag order rather than field
        // declaration order; mergeFrom must keep the same pairing.
        if (null != message2.text)
            output.writeString(20, message2.text, false);
        if (null != message2.count)
            output.writeUInt32(30, message2.count, false);
        if (null != message2.total)
            output.writeUInt32(40, message2.total, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        TypedCountText message2 = (TypedCountText) message;
        // Each known tag overwrites its field and a repeated tag keeps its last value; fields the
        // input omits keep their current values.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) 
        {
            switch (number) {
                // The end marker 0 is the only way out of the loop.
                case 0:
                    return;
                case 10:
                    // The raw enum number from the input is mapped back to a BindingType here.
                    message2.type = BindingType.forNumber(input.readEnum());
                    break;
                case 20:
                    message2.text = input.readString();
                    break;
                case 30:
                    message2.count = input.readUInt32();
                    break;
                case 40:
                    message2.total = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                	// Any other tag is handed to the input's unknown-field handling.
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // All four fields are optional, so any instance is complete.
        return true;
    }

    public final Object newMessage() {
        return new TypedCountText();
    }

    public final String messageFullName() {
        return TypedCountText.class.getName();
    }

    public final String messageName() {
        return TypedCountText.class.getSimpleName();
    }

    public final Class typeClass() {
        return TypedCountText.class;
    }

    // setters

    public final TypedCountText setType(BindingType t) {
        // Setters return this so fields can be chained; null clears a field so writeTo omits it.
        this.type = t;
        return this;
    }

    public final TypedCountText setCount(Integer c) {
        this.count = c;
        return this;
    }

    public final TypedCountText setText(String s) {
        this.text = s;
        return this;
    }

    public final TypedCountText setTotal(Integer c) {
        this.total = c;
        return this;
    }

    // schema methods

    public final String getFieldName(int number) {
        // Names are the decimal tags, e.g. 40 as "40"; getFieldNumber parses them back and throws
        // NumberFormatException on non-numeric text.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
