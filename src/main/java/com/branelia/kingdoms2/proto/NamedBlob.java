/*
 * Bundles an optional name, a byte payload and a boolean flag into a protostuff message that is
 * also its own schema. writeTo emits the non-null fields under tags 10, 20 and 100, and mergeFrom
 * reads them back until the end marker 0, overwriting only the fields present in the input.
 * Chaining setters fill the fields, and Java serialization routes through the same schema as a
 * length-delimited graph.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class NamedBlob implements Message, Schema, Externalizable {

    static final NamedBlob schema = new NamedBlob();

    private String name;
    private ByteString data;
    private Boolean flag;

    public NamedBlob() {
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema() {
        return schema;
    }

    public final void writeTo(Output output, Object message) throws IOException {
        NamedBlob message2 = (NamedBlob) message;
        // Each field is written only when non-null, so a blob with just data set carries only tag
        // 20.
        if (null != message2.name)
            output.writeString(10, message2.name, false);
        if (null != message2.data)
            output.writeBytes(20, message2.data, false);
        // The flag sits at tag 100 after a gap from 20; tags need only be unique and match between
        // writeTo and mergeFrom.
        if (null != message2.flag)
            output.writeBool(100, message2.flag, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        NamedBlob message2 = (NamedBlob) message;
        // Fields present in the input replace the current ones and absent fields keep their
        // existing values, so merging into a reused instance can mix old and new data.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) 
        {
            switch (number) {
                // Zero is the end marker and the only exit from the loop.
                case 0:
                    return;
                case 10:
                    message2.name = input.readString();
                    break;
                case 20:
                    // The payload is read as a ByteString, the same type setData takes and writeTo
                    // emits.
                    message2.data = input.readBytes();
                    break;
                case 100:
                    message2.flag = input.readBool();
                    break;
                default:
                    // Any tag outside 10, 20 and 100 is passed to the input's unknown-field
                    // handling.
                    input.handleUnknownField(number, this);
                	break;
            }
        }
    }

    public final boolean isInitialized(Object message) {
        // None of the three fields is required, so validation always passes.
        return true;
    }

    public final Object newMessage() {
        return new NamedBlob();
    }

    public final String messageFullName() {
        return NamedBlob.class.getName();
    }

    public final String messageName() {
        return NamedBlob.class.getSimpleName();
    }

    public final Class typeClass() {
        return NamedBlob.class;
    }

    // setters

    public final NamedBlob setData(ByteString s) {
        // Setters return this so a blob can be built in one chained expression.
        this.data = s;
        return this;
    }

    public final NamedBlob setFlag(Boolean b) {
        this.flag = b;
        return this;
    }

    public final NamedBlob setName(String name) {
        this.name = name;
        return this;
    }

    // schema methods

    public final String getFieldName(int number) {
        // Names are the decimal tag numbers, so 100 becomes "100"; getFieldNumber parses them back
        // and throws on non-numeric text.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
}
