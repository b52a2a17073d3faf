/*
 * Carries a list of StatsBlock entries, all under repeated field number 1, and is its own
 * protostuff schema through the shared INSTANCE. mergeFrom appends one element for each field-1
 * occurrence it reads, and writeTo writes each non-null element with the repeated flag set. Java
 * serialization reuses this pair through GraphIOUtil.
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

public final class EntryListMessage implements Message<EntryListMessage>, Schema<EntryListMessage>, Externalizable {

    public EntryListMessage() {

    }

    // getters
    public List<StatsBlock> getEntries() {
        // When entries is null, this returns a new empty list that is not stored. Adding to that
        // list therefore leaves the message unchanged.
        return entries == null ? new ArrayList<StatsBlock>() : entries;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<EntryListMessage> cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public EntryListMessage newMessage() {
        return new EntryListMessage();
    }

    public Class<EntryListMessage> typeClass() {
        return EntryListMessage.class;
    }

    public String messageName() {
        return EntryListMessage.class.getSimpleName();
    }

    public String messageFullName() {
        return EntryListMessage.class.getName();
    }

    public boolean isInitialized(EntryListMessage message) {
        return true;
    }

    public void mergeFrom(Input input, EntryListMessage message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is created lazily on the first element, so a message with no
                    // field-1 entries keeps entries as null. Each entry is read into a new
                    // StatsBlock (null target), so three field-1 occurrences produce three
                    // separate elements.
                    if (message.entries == null)
                        message.entries = new ArrayList<StatsBlock>();
                    message.entries.add((StatsBlock)input.mergeObject(null, StatsBlock.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, EntryListMessage message) throws IOException {
        if (message.entries != null)
        {
            for(StatsBlock entries : message.entries)
            {
                // Null elements are skipped, so a list holding [a, null, b] comes back after a
                // round trip as [a, b].
                if(entries != null)
                    output.writeObject(1, entries, StatsBlock.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    static final EntryListMessage INSTANCE = new EntryListMessage();
    private List<StatsBlock> entries;
}
