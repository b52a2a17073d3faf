/*
 * Wraps one optional MapDetail under field number 10 and is its own protostuff schema, with the
 * static SCHEMA instance handling reads and writes for all instances. mergeFrom and writeTo carry
 * the data. readExternal and writeExternal route Java serialization through them in
 * length-delimited form.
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

public final class MapDetailWrapper implements Message, Schema, Externalizable {

	final static MapDetailWrapper SCHEMA = new MapDetailWrapper();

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

    private MapDetail detail;

    public MapDetailWrapper() {

    }

    //getters

    public MapDetail getDetail() {
        // A null detail yields a new MapDetail that is not kept. Edits to it are lost, and the
        // wrapper still serializes with no field 10.
        return detail == null ? new MapDetail() : detail;
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new MapDetailWrapper();
    }

    public Class typeClass() {
        return MapDetailWrapper.class;
    }

    public String messageName() {
        return MapDetailWrapper.class.getSimpleName();
    }

    public String messageFullName() {
        return MapDetailWrapper.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        MapDetailWrapper m = (MapDetailWrapper)message;


        // The loop runs until readFieldNumber returns 0 at the end of the message. A second field
        // 10 merges into the existing MapDetail, and unknown numbers are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    m.detail = input.mergeObject(m.detail, MapDetail.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        MapDetailWrapper m = (MapDetailWrapper)message;

        // Writing is skipped for a null detail, so an empty wrapper serializes to zero fields.
        if(m.detail != null)
            output.writeObject(10, m.detail, MapDetail.getSchema(), false);

    }

    /**
     * Names are decimal numbers: 10 gives "10", and "10" parses back to 10. A name such as
     * "detail" would throw NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
