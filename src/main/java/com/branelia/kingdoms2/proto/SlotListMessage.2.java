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

/**
 * Acts as its own schema. The shared INSTANCE carries no items.
 */
public final class SlotListMessage implements Message<SlotListMessage>, Schema<SlotListMessage>, Externalizable {

    public SlotListMessage() {

    }

    // getters
    public List<Slot> getItems() {
        // When nothing was read, this returns a fresh empty list that is not kept, so adding to it
        // does not change the message.
        return items == null ? new ArrayList<Slot>() : items;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<SlotListMessage> cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public SlotListMessage newMessage() {
        return new SlotListMessage();
    }

    public Class<SlotListMessage> typeClass() {
        return SlotListMessage.class;
    }

    public String messageName() {
        return SlotListMessage.class.getSimpleName();
    }

    public String messageFullName() {
        return SlotListMessage.class.getName();
    }

    public boolean isInitialized(SlotListMessage message) {
        return true;
    }

    public void mergeFrom(Input input, SlotListMessage message) throws IOException {
        // Field number 0 ends the message. Other unknown numbers go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    if (message.items == null)
                        message.items = new ArrayList<Slot>();
                    // Each occurrence of field 10 appends one new Slot. Earlier elements are never
                    // merged into.
                    message.items.add(input.mergeObject(null, Slot.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, SlotListMessage message) throws IOException {
        if (message.items != null)
        {
            for(Slot items : message.items)
            {
                // Null elements are skipped, so a list [a, null, b] reads back as [a, b].
                if(items != null)
                    output.writeObject(10, items, Slot.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    static final SlotListMessage INSTANCE = new SlotListMessage();
    private List<Slot> items;
}
