/*
 * Stores three optional unsigned 32-bit numbers (fields 10, 20 and 30) and acts as its own
 * protostuff schema, so the one shared INSTANCE serves every Army. Both protostuff and Java
 * serialization go through the same mergeFrom and writeTo pair, with GraphIOUtil handling Java
 * serialization. Each getter returns 0 for an unset field, so through the getters an unset value
 * looks the same as a stored zero.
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

public final class Army implements Message<Army>, Schema<Army>, Externalizable {

    public static Schema<Army> schema() {
        return INSTANCE;
    }

    public Army() {

    }

    // getters
    public Integer getMin() {
        return min == null ? 0 : min;
    }

    public Integer getMax() {
        return max == null ? 0 : max;
    }

    public Integer getStep() {
        return step == null ? 0 : step;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Army> cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public Army newMessage() {
        return new Army();
    }

    public Class<Army> typeClass() {
        return Army.class;
    }

    public String messageName() {
        return Army.class.getSimpleName();
    }

    public String messageFullName() {
        return Army.class.getName();
    }

    public boolean isInitialized(Army message) {
        return true;
    }

    public void mergeFrom(Input input, Army message) throws IOException {
        // The loop runs until readFieldNumber returns 0, which marks the end of the message. A
        // field that appears twice keeps its last value: if field 10 arrives as 5 and then 7, min
        // ends up 7.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    message.min = input.readUInt32();
                    break;
                case 20:
                    message.max = input.readUInt32();
                    break;
                case 30:
                    message.step = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Army message) throws IOException {
        // Because of these null checks, an unset field is left out of the output entirely, so
        // after a round trip it is still null rather than 0.
        if (message.min != null)
            output.writeUInt32(10, message.min, false);
        if (message.max != null)
            output.writeUInt32(20, message.max, false);
        if (message.step != null)
            output.writeUInt32(30, message.step, false);
    }

    /**
     * Field names are just the decimal numbers: 20 maps to "20" and back. A name that is not
     * numeric makes Integer.parseInt throw NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    static final Army INSTANCE = new Army();
    private Integer min;
    private Integer max;
    private Integer step;
}
