/*
 * Holds a list of IntPairMessage entries sent as repeated field 10 and acts as its own protostuff
 * Schema through the shared static instance. mergeFrom appends one new entry per field-10
 * occurrence, creating the list on first use, and writeTo writes the non-null entries in list
 * order. readExternal and writeExternal route Java serialization through the same two methods via
 * GraphIOUtil.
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

public final class GroupMessage implements Message, Schema, Externalizable {

    /**
     * List of IntPairMessage; null until set or until the first entry is read, which is what
     * hasEntries reports.
     */
    private List entries;

    /**
     * When unset, returns a fresh empty list on each call that is not stored, so adding to it
     * leaves the message unchanged.
     */
    public List getEntries() {
        return entries == null ? new ArrayList() : entries;
    }

    /**
     * Keeps the given list itself, so later changes by the caller show up in what writeTo emits.
     */
    public GroupMessage setEntries(List entries) {
        this.entries = entries;
        return this;
    }

    public boolean hasEntries() {
        return entries != null;
    }

    public static Schema getSchema() {
        return instance;
    }

    public final Schema cachedSchema() {
        return instance;
    }

    static final GroupMessage instance = new GroupMessage();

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
        GroupMessage m = (GroupMessage) message;
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // Creating the list only here keeps hasEntries false for a message with no
                    // field-10 entries.
                    if (m.entries == null)
                        m.entries = new ArrayList();
                    // Passing null makes mergeObject build a new IntPairMessage, so each
                    // occurrence becomes its own element: three field-10 records give three
                    // entries.
                    m.entries.add(input.mergeObject(null, IntPairMessage.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName() {
        return GroupMessage.class.getName();
    }

    public final String messageName() {
        return GroupMessage.class.getSimpleName();
    }

    public final Object newMessage() {
        return new GroupMessage();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass() {
        return GroupMessage.class;
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException {
        GroupMessage m = (GroupMessage) message;
        // Null elements are skipped, so a list [a, null, b] writes two records; the true flag
        // marks the field as repeated.
        if (m.entries != null)
            for (IntPairMessage entry : (List<IntPairMessage>) m.entries) {
                if (entry != null)
                    output.writeObject(10, entry, IntPairMessage.getSchema(), true);
            }
    }

}
