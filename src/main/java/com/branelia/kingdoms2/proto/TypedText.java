/*
 * Pairs an optional BindingType with an optional text as a protostuff message that serves as its
 * own schema. writeTo emits the enum's number under tag 10 and the text under tag 20 when they are
 * set, and mergeFrom reads tags until the end marker 0, converting the number back through
 * BindingType.forNumber. Java serialization goes through the same schema as a length-delimited
 * graph.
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

public final class TypedText implements Message, Schema, Externalizable {

    /**
     * One shared instance returned by cachedSchema for every TypedText.
     */
    static final TypedText schema = new TypedText();

    private BindingType type;
    private String text;

    public TypedText() {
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
        TypedText message2 = (TypedText) message;
        // The enum is encoded by its number field, so both sides must agree on BindingType's
        // numbering.
        if (null != message2.type)
            output.writeEnum(10, message2.type.number, false);
        // A null text writes nothing, so it arrives as absent instead of an empty string.
        if (null != message2.text)
            output.writeString(20, message2.text, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        TypedText message2 = (TypedText) message;
        // Reads tags until 0; each known tag replaces its field, and fields missing from the input
        // keep their prior values.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // The enum number read here is turned back into a BindingType.
                    message2.type = BindingType.forNumber(input.readEnum());
                    break;
                case 20:
                    message2.text = input.readString();
                    break;
                default:
                    // Tags other than 10 and 20 go to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // Both fields are optional, so every instance passes validation.
        return true;
    }

    public final Object newMessage() {
        return new TypedText();
    }

    public final String messageFullName() {
        return TypedText.class.getName();
    }

    public final String messageName() {
        return TypedText.class.getSimpleName();
    }

    public final Class typeClass() {
        return TypedText.class;
    }

    // setters

    public final TypedText setType(BindingType t) {
        // Returns this for chaining; null clears the type so writeTo skips tag 10.
        this.type = t;
        return this;
    }

    public final TypedText setText(String s) {
        this.text = s;
        return this;
    }

    // schema methods

    public final String getFieldName(int number) {
        // Field names are the tag numbers as text: 20 maps to "20" and back, and non-numeric names
        // throw NumberFormatException.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
