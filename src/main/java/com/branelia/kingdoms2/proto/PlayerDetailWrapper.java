/*
 * Carries a single optional PlayerDetail as field 10 and implements its own protostuff schema,
 * with SCHEMA as the shared instance returned by getSchema and cachedSchema. Reading goes through
 * mergeFrom and writing through writeTo. Java serialization reaches both via GraphIOUtil's
 * length-delimited calls.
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

public final class PlayerDetailWrapper implements Message, Schema, Externalizable {

	final static PlayerDetailWrapper SCHEMA = new PlayerDetailWrapper();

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

    private PlayerDetail detail;

    public PlayerDetailWrapper() {

    }

    //getters

    public PlayerDetail getDetail() {
        // Missing detail is reported as a new PlayerDetail that is not assigned to the field.
        // Changes to that object therefore do not affect this wrapper.
        return detail == null ? new PlayerDetail() : detail;
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new PlayerDetailWrapper();
    }

    public Class typeClass() {
        return PlayerDetailWrapper.class;
    }

    public String messageName() {
        return PlayerDetailWrapper.class.getSimpleName();
    }

    public String messageFullName() {
        return PlayerDetailWrapper.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        PlayerDetailWrapper m = (PlayerDetailWrapper)message;


        // Reading ends when readFieldNumber returns 0. Field 10 is merged into any PlayerDetail
        // already held, so two occurrences combine into one object, and other numbers are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    m.detail = input.mergeObject(m.detail, PlayerDetail.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        PlayerDetailWrapper m = (PlayerDetailWrapper)message;

        // Nothing is written when detail is null, and reading that output leaves detail null
        // again.
        if(m.detail != null)
            output.writeObject(10, m.detail, PlayerDetail.getSchema(), false);

    }

    /**
     * Field names are the decimal numbers, so 10 and "10" map to each other. parseInt throws
     * NumberFormatException on a non-numeric name.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
