/*
 * Holds an optional count and an optional nested ListPairMessage, and acts as its own protostuff
 * schema. writeTo emits field 10 and field 20 only when they are set, and mergeFrom reads them
 * back until the end marker. The Externalizable methods route Java serialization through the same
 * schema in length-delimited graph form.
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

public final class CountDetail implements Message, Schema, Externalizable {
    /**
     * Instance returned by cachedSchema. When used as a schema, its own fields stay untouched,
     * because writeTo and mergeFrom act on the message argument.
     */
    static final CountDetail schema = new CountDetail();
    private Integer count;
    private ListPairMessage detail;

    /**
     * An unset count reads as 0, so this getter cannot tell an explicit 0 from an absent field.
     */
    public Integer getCount() {
        return count == null ? 0 : count;
    }

    /**
     * When detail is unset, returns a fresh empty message without storing it, so edits to that
     * object are lost.
     */
    public ListPairMessage getDetail() {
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
        CountDetail _this = (CountDetail) message;

        // readFieldNumber returns 0 at the end of the message, which ends the loop. A repeated
        // field 10 keeps the last value, while field 20 merges into any detail already present.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    _this.count = Integer.valueOf(input.readUInt32());
                    break;
                case 20:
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
        return CountDetail.class.getName();
    }

    public String messageName() {
        return CountDetail.class.getSimpleName();
    }

    public Object newMessage() {
        return new CountDetail();
    }

    public Class typeClass() {
        return CountDetail.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        CountDetail _this = (CountDetail) message;
        if (_this.count != null) {
            // Written as an unsigned 32-bit varint; false marks the field as not repeated.
            output.writeUInt32(10, _this.count.intValue(), false);
        }

        if (_this.detail != null) {
            output.writeObject(20, _this.detail, ListPairMessage.getSchema(),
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
