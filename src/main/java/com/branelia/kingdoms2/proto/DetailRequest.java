/*
 * Wraps one optional ListPairMessage under field 10 and serves as its own protostuff schema.
 * mergeFrom and writeTo operate on the message argument. readExternal and writeExternal send Java
 * serialization through that same schema as a length-delimited graph.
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

public final class DetailRequest implements Message, Schema, Externalizable {
    /**
     * Instance returned by cachedSchema. Its own detail field is not used when it acts as the
     * schema.
     */
    static final DetailRequest schema = new DetailRequest();
    private ListPairMessage detail;

    public ListPairMessage getDetail() {
        // An unset detail yields a new empty ListPairMessage each call, and that object is not
        // kept.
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
        DetailRequest _this = (DetailRequest) message;

        // Loops until readFieldNumber returns 0, the end marker. A second field 10 merges into the
        // first rather than replacing it, and other numbers are passed to handleUnknownField.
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
        return DetailRequest.class.getName();
    }

    public String messageName() {
        return DetailRequest.class.getSimpleName();
    }

    public Object newMessage() {
        return new DetailRequest();
    }

    public Class typeClass() {
        return DetailRequest.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        DetailRequest _this = (DetailRequest) message;
        // Skipped when detail is null, so an empty message writes no fields at all.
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
