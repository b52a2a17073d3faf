/*
 * Carries a list of IntTriple objects as repeated field 100, using itself as protostuff Schema
 * through the shared static instance. mergeFrom appends each field-100 record to the list,
 * creating it on first use, and writeTo writes the non-null elements back under the same tag. Java
 * serialization reaches the same methods through GraphIOUtil in readExternal and writeExternal.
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
import java.util.ArrayList;
import java.util.List;

public final class ObjectListMessage2 implements Message, Schema, Externalizable {

    /**
     * Null until the first field-100 record arrives; while null, writeTo writes nothing at all.
     */
    private List items;

    public static Schema getSchema() {
        return instance;
    }

    public final Schema cachedSchema() {
        return instance;
    }

    static final ObjectListMessage2 instance = new ObjectListMessage2();

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        ObjectListMessage2 m = (ObjectListMessage2) message;
        // Reading stops when readFieldNumber returns 0; unknown tags are handed to
        // handleUnknownField and the loop goes on.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 100:
                    if (m.items == null)
                        m.items = new ArrayList();
                    // mergeObject with null creates a new IntTriple per record, so two field-100
                    // records yield a two-element list in stream order.
                    m.items.add(input.mergeObject(null, IntTriple.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName() {
        return ObjectListMessage2.class.getName();
    }

    public final String messageName() {
        return ObjectListMessage2.class.getSimpleName();
    }

    public final Object newMessage() {
        return new ObjectListMessage2();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass() {
        return ObjectListMessage2.class;
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException {
        ObjectListMessage2 m = (ObjectListMessage2) message;
        // Elements are cast to IntTriple here, so any other object in the list throws
        // ClassCastException when writing; null elements are skipped.
        if (m.items != null)
            for (IntTriple entry : (List<IntTriple>) m.items) {
                if (entry != null)
                    output.writeObject(100, entry, IntTriple.getSchema(), true);
            }
    }

}
