/*
 * Wraps a single nested FiefInfoSource message under field 10 and is its own protostuff schema
 * through the shared INSTANCE. mergeFrom hands the nested bytes to FiefInfoSource's schema, and
 * writeTo writes that field only when it is set. readExternal and writeExternal run the same
 * schema through GraphIOUtil as length-prefixed data.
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

public final class DetailWrapper implements Message<DetailWrapper>, Schema<DetailWrapper>, Externalizable {

    public DetailWrapper() {

    }

    // getters
    public FiefInfoSource getDetail() {
        // When detail is unset, this returns a fresh empty FiefInfoSource without storing it, so
        // changes made to that returned object are not kept in the wrapper.
        return detail == null ? new FiefInfoSource() : detail;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DetailWrapper> cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public DetailWrapper newMessage() {
        return new DetailWrapper();
    }

    public Class<DetailWrapper> typeClass() {
        return DetailWrapper.class;
    }

    public String messageName() {
        return DetailWrapper.class.getSimpleName();
    }

    public String messageFullName() {
        return DetailWrapper.class.getName();
    }

    public boolean isInitialized(DetailWrapper message) {
        return true;
    }

    public void mergeFrom(Input input, DetailWrapper message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // Passing the current detail as the target means a second field-10 entry is
                    // merged into the existing object rather than replacing it. A new object is
                    // created only while detail is still null.
                    message.detail = input.mergeObject(message.detail, FiefInfoSource.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, DetailWrapper message) throws IOException {
        // The false flag writes detail as a single value, not as part of a repeated field.
        if (message.detail != null)
            output.writeObject(10, message.detail, FiefInfoSource.getSchema(), false);
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    static final DetailWrapper INSTANCE = new DetailWrapper();
    private FiefInfoSource detail;
}
