/*
 * Wraps one optional GuildDetail under field number 10 and serves as its own protostuff schema:
 * the static SCHEMA instance drives mergeFrom and writeTo for every instance. readExternal and
 * writeExternal send Java serialization through those same two methods, in length-delimited form
 * via GraphIOUtil.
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

public final class GuildDetailWrapper implements Message, Schema, Externalizable {

	final static GuildDetailWrapper SCHEMA = new GuildDetailWrapper();

    public static Schema getSchema() {
        return SCHEMA;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message fields

    private GuildDetail detail;

    public GuildDetailWrapper() {

    }

    //getters

    public GuildDetail getDetail() {
        // When detail is null, a fresh GuildDetail is returned but not stored. Edits to it never
        // reach this wrapper or its serialized form.
        return detail == null ? new GuildDetail() : detail;
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new GuildDetailWrapper();
    }

    public Class typeClass() {
        return GuildDetailWrapper.class;
    }

    public String messageName() {
        return GuildDetailWrapper.class.getSimpleName();
    }

    public String messageFullName() {
        return GuildDetailWrapper.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        GuildDetailWrapper m = (GuildDetailWrapper)message;


        // readFieldNumber returns 0 at the end of the message, which ends the loop. A second field
        // 10 merges into the existing GuildDetail instead of replacing it. Any other number is
        // skipped by handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    m.detail = input.mergeObject(m.detail, GuildDetail.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        GuildDetailWrapper m = (GuildDetailWrapper)message;

        // A null detail writes nothing, so an empty wrapper round-trips with detail still null.
        if(m.detail != null)
            output.writeObject(10, m.detail, GuildDetail.getSchema(), false);

    }

    /**
     * Field names are the decimal field numbers, so 10 maps to "10" and back. A name such as
     * "detail" makes parseInt throw NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
