/*
 * Wraps one optional String in wire field 10 and is its own protostuff Schema, reached through the
 * shared static instance. mergeFrom reads the string into the message it is given, and writeTo
 * writes it back only when set. readExternal and writeExternal use the same pair via GraphIOUtil
 * with length-delimited framing.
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

public final class TextMessage2 implements Message, Schema, Externalizable {

    /**
     * Null means absent and is not written; an empty string is still written as field 10.
     */
    private String text;

    public static Schema getSchema() {
        return instance;
    }

    public final Schema cachedSchema() {
        return instance;
    }

    static final TextMessage2 instance = new TextMessage2();

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    /**
     * No field is required, so every message counts as complete, even one whose text is null.
     */
    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        TextMessage2 m = (TextMessage2) message;
        // The loop ends on field number 0; if field 10 occurs twice, the later string replaces the
        // earlier one.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    m.text = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName() {
        return TextMessage2.class.getName();
    }

    public final String messageName() {
        return TextMessage2.class.getSimpleName();
    }

    public final Object newMessage() {
        return new TextMessage2();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass() {
        return TextMessage2.class;
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException {
        TextMessage2 m = (TextMessage2) message;
        if (m.text != null)
            output.writeString(10, m.text, false);
    }

}
