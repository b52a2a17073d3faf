/*
 * Pairs an optional DetailResponse target under field 10 with an optional ListPairMessage detail
 * under field 20. The class acts as its own protostuff schema for both directions. Java
 * Externalizable serialization reuses writeTo and mergeFrom through length-delimited graph IO.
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

public final class TargetDetail implements Message, Schema, Externalizable {
    /**
     * Instance returned by cachedSchema; its own target and detail fields are never read when it
     * acts as the schema.
     */
    static final TargetDetail schema = new TargetDetail();
    private DetailResponse target;
    private ListPairMessage detail;

    public DetailResponse getTarget() {
        // An unset target yields a new default DetailResponse each call, which is not stored, so
        // edits to it are lost.
        return target == null ? new DetailResponse() : target;
    }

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
        TargetDetail _this = (TargetDetail) message;

        // Reads until readFieldNumber returns 0. Both nested fields are merged into any object
        // already present, so a second field 10 combines with the first rather than replacing it.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    _this.target = input.mergeObject(_this.target,
                            DetailResponse.getSchema());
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
        return TargetDetail.class.getName();
    }

    public String messageName() {
        return TargetDetail.class.getSimpleName();
    }

    public Object newMessage() {
        return new TargetDetail();
    }

    public Class typeClass() {
        return TargetDetail.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        TargetDetail _this = (TargetDetail) message;
        // Absent nested messages are left out entirely; false marks each field as not repeated.
        if (_this.target != null) {
            output.writeObject(10, _this.target, DetailResponse.getSchema(),
                    false);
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
