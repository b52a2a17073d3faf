/*
 * Wraps a single nested ListPairMessage under field 10 and is its own protostuff schema through
 * the shared INSTANCE. mergeFrom passes the nested data to ListPairMessage's schema, and writeTo
 * writes it only when payload is set. Java serialization goes through GraphIOUtil using this same
 * schema, as length-prefixed data.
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

public final class ObjectWrapper implements Message<ObjectWrapper>, Schema<ObjectWrapper>, Externalizable {

    public ObjectWrapper() {

    }

    // getters
    public ListPairMessage getPayload() {
        // An unset payload yields a new empty ListPairMessage that is not stored, so edits to the
        // returned object do not reach the wrapper.
        return payload == null ? new ListPairMessage() : payload;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ObjectWrapper> cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public ObjectWrapper newMessage() {
        return new ObjectWrapper();
    }

    public Class<ObjectWrapper> typeClass() {
        return ObjectWrapper.class;
    }

    public String messageName() {
        return ObjectWrapper.class.getSimpleName();
    }

    public String messageFullName() {
        return ObjectWrapper.class.getName();
    }

    public boolean isInitialized(ObjectWrapper message) {
        return true;
    }

    public void mergeFrom(Input input, ObjectWrapper message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // The existing payload is the merge target, so repeated field-10 entries
                    // combine into one object. A new ListPairMessage is created only when payload
                    // is null.
                    message.payload = input.mergeObject(message.payload, ListPairMessage.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, ObjectWrapper message) throws IOException {
        // Nothing is written when payload is null, so an empty wrapper serializes to no fields at
        // all.
        if (message.payload != null)
            output.writeObject(10, message.payload, ListPairMessage.getSchema(), false);
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    static final ObjectWrapper INSTANCE = new ObjectWrapper();
    private ListPairMessage payload;
}
