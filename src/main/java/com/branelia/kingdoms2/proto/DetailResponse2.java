/*
 * Carries a single optional ListPairMessage in field 10, and the class is its own protostuff
 * schema. Reading, writing and Java Externalizable serialization all pass through writeTo and
 * mergeFrom, the last two via length-delimited graph IO.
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

public final class DetailResponse2 implements Message, Schema, Externalizable {
    /**
     * Schema instance handed out by cachedSchema. It only supplies behaviour; the message being
     * processed is always the argument.
     */
    static final DetailResponse2 schema = new DetailResponse2();
    private ListPairMessage detail;

    public ListPairMessage getDetail() {
        // The default object returned when detail is absent is new on every call and never
        // assigned, so mutating it has no effect on this message.
        return detail == null ? new ListPairMessage() : detail;
    }

    public final Schema cachedSchema() {
        return schema;
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        DetailResponse2 _this = (DetailResponse2) message;

        // Reads field numbers until 0 signals the end. Field 10 merges into an existing detail,
        // and any other number goes to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    _this.detail = input.mergeObject(_this.detail,
                            ListPairMessage.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return DetailResponse2.class.getName();
    }

    public String messageName() {
        return DetailResponse2.class.getSimpleName();
    }

    public Object newMessage() {
        return new DetailResponse2();
    }

    public Class typeClass() {
        return DetailResponse2.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        DetailResponse2 _this = (DetailResponse2) message;
        // Nothing is emitted for an absent detail, so reading back leaves detail null.
        if (_this.detail != null) {
            output.writeObject(10, _this.detail, ListPairMessage.getSchema(),
                    false);
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
