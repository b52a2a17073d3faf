/*
 * Carries one optional Boolean on wire field 10 and serves as its own protostuff Schema. The
 * static instance is handed out by getSchema and cachedSchema, mergeFrom fills the message passed
 * in, and writeTo emits it. Java serialization goes through readExternal and writeExternal, which
 * pass this object as both message and schema to GraphIOUtil, so the same field rules apply there.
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

public final class BoolMessage2 implements Message, Schema, Externalizable {

    /**
     * Null means unset, and writeTo omits the field then, so null and false are distinct on the
     * wire.
     */
    private Boolean flag;

    public final BoolMessage2 setFlag(Boolean flag) {
        this.flag = flag;
        return this;
    }

    public static Schema getSchema() {
        return instance;
    }

    public final Schema cachedSchema() {
        return instance;
    }

    /**
     * Shared schema object; mergeFrom and writeTo only touch the message argument, so one instance
     * serves every BoolMessage2.
     */
    static final BoolMessage2 instance = new BoolMessage2();

    /**
     * Field names are just the decimal tag, e.g. 10 maps to "10" and back; getFieldNumber throws
     * NumberFormatException for any non-numeric name.
     */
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
        BoolMessage2 m = (BoolMessage2) message;
        // readFieldNumber yields 0 at the end of the message, which ends the loop; a repeated
        // field 10 overwrites the earlier value, and other tags go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    m.flag = input.readBool();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName() {
        return BoolMessage2.class.getName();
    }

    public final String messageName() {
        return BoolMessage2.class.getSimpleName();
    }

    public final Object newMessage() {
        return new BoolMessage2();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass() {
        return BoolMessage2.class;
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException {
        BoolMessage2 m = (BoolMessage2) message;
        if (m.flag != null)
            output.writeBool(10, m.flag, false);
    }

}
