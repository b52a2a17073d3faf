/*
 * Carries a single optional unsigned 32-bit count on wire field 10 and acts as its own protostuff
 * Schema via the shared static instance. mergeFrom stores the value into the message it is given,
 * and writeTo emits it only when set. readExternal and writeExternal reuse these methods through
 * GraphIOUtil for Java serialization.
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

public final class UIntMessage implements Message, Schema, Externalizable {

    /**
     * Null means absent and is omitted on write, while a stored 0 is still written.
     */
    private Integer count;

    public static Schema getSchema() {
        return instance;
    }

    public final Schema cachedSchema() {
        return instance;
    }

    static final UIntMessage instance = new UIntMessage();

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        UIntMessage m = (UIntMessage) message;
        // Field number 0 marks the end; any tag other than 10 is passed to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // readUInt32 yields an int, so counts past 2147483647 come back negative, e.g.
                    // 2147483648 becomes -2147483648.
                    m.count = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName() {
        return UIntMessage.class.getName();
    }

    public final String messageName() {
        return UIntMessage.class.getSimpleName();
    }

    public final Object newMessage() {
        return new UIntMessage();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass() {
        return UIntMessage.class;
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException {
        UIntMessage m = (UIntMessage) message;
        if (m.count != null)
            output.writeUInt32(10, m.count, false);
    }

}
