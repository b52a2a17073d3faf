/*
 * Wraps an optional ResourceDetail under field 10 and acts as its own protostuff schema. The
 * static SCHEMA instance serves every instance through mergeFrom and writeTo. readExternal and
 * writeExternal pass Java serialization through those same methods in length-delimited form.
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

public final class ResourceDetailWrapper implements Message, Schema, Externalizable {

	final static ResourceDetailWrapper SCHEMA = new ResourceDetailWrapper();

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

    private ResourceDetail detail;

    public ResourceDetailWrapper() {

    }

    //getters

    public ResourceDetail getDetail() {
        // When detail is unset, a new ResourceDetail is returned without being saved. Modifying it
        // changes neither this wrapper nor what writeTo emits.
        return detail == null ? new ResourceDetail() : detail;
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new ResourceDetailWrapper();
    }

    public Class typeClass() {
        return ResourceDetailWrapper.class;
    }

    public String messageName() {
        return ResourceDetailWrapper.class.getSimpleName();
    }

    public String messageFullName() {
        return ResourceDetailWrapper.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        ResourceDetailWrapper m = (ResourceDetailWrapper)message;


        // The loop exits when readFieldNumber signals the end of the message with 0. Each field 10
        // merges into the current ResourceDetail rather than replacing it, and any other number
        // goes to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    m.detail = input.mergeObject(m.detail, ResourceDetail.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        ResourceDetailWrapper m = (ResourceDetailWrapper)message;

        // A null detail is omitted, so an empty wrapper writes no fields and reads back with
        // detail still null.
        if(m.detail != null)
            output.writeObject(10, m.detail, ResourceDetail.getSchema(), false);

    }

    /**
     * Names are decimal field numbers: 10 becomes "10" and back. Passing "detail" makes parseInt
     * throw NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
