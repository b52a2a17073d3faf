/*
 * Carries an optional integer value and text as a protostuff message that is its own schema,
 * exposing them through getters that replace null with defaults. Within this class the fields are
 * set only by mergeFrom, reached directly or through readExternal, and writeTo emits each non-null
 * field under tag 10 or 20. mergeFrom reads tags until the end marker 0, so a field absent from
 * the input stays null and then reads as 0 or "".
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

public final class ValueText implements Message, Schema, Externalizable {

    static final ValueText schema = new ValueText();

    private Integer value;
    private String text;

    public ValueText() {
    }

    // getters

    // value

    public final Integer getValue() {
        // An absent value reads as 0, so callers cannot tell an unset value from an explicit 0.
        return value == null ? 0 : value;
    }

    // text

    public final String getText() {
        // An absent text reads as an empty string rather than null.
        return text == null ? "" : text;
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
        ValueText message2 = (ValueText) message;
        // Only non-null fields are written, so a field never set stays absent on the wire.
        if (null != message2.value)
            output.writeUInt32(10, message2.value, false);
        if (null != message2.text)
            output.writeString(20, message2.text, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        ValueText message2 = (ValueText) message;
        // Each known tag overwrites its field and a repeated tag keeps the last value; fields the
        // input omits keep what the object already held.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) 
        {
            switch (number) {
                // The end marker 0 ends the merge.
                case 0:
                    return;
                case 10:
                    message2.value = input.readUInt32();
                    break;
                case 20:
                    message2.text = input.readString();
                    break;
                default:
                    // Unrecognized tags go to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // Neither field is required, and the getters supply defaults for absent ones.
        return true;
    }

    public final Object newMessage() {
        return new ValueText();
    }

    public final String messageFullName() {
        return ValueText.class.getName();
    }

    public final String messageName() {
        return ValueText.class.getSimpleName();
    }

    public final Class typeClass() {
        return ValueText.class;
    }

    // schema methods

    public final String getFieldName(int number) {
        // Tags serve as names, so 10 is "10"; getFieldNumber parses names back and throws on
        // non-numeric text.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
