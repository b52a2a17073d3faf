/*
 * Holds optional info under field 20 and a repeated list of DetailResponse items under field 30,
 * and acts as its own protostuff schema. mergeFrom appends one element per field-30 occurrence,
 * and writeTo emits each non-null element as a repeated field. The Externalizable methods reuse
 * this schema with length-delimited graph IO.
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

public final class ItemList4 implements Message, Schema, Externalizable {
    static final ItemList4 schema = new ItemList4();
    private ListPairMessage info;
    private List items;

    public ListPairMessage getInfo() {
        return info == null ? new ListPairMessage() : info;
    }

    public List getItems() {
        // When items is unset, returns a new list that is not stored, so adding to it changes
        // nothing. Once set, the live list is returned, and changes to it reach writeTo.
        return items == null ? new ArrayList() : items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final Schema cachedSchema() {
        return schema;
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        ItemList4 _this = (ItemList4) message;

        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 20:
                    _this.info = input.mergeObject(_this.info, ListPairMessage
                            .getSchema());

                    break;
                case 30:
                    // The list is created lazily on the first field-30 entry, so a message without
                    // items keeps items null and getItemCount returns 0.
                    if (_this.items == null) {
                        _this.items = new ArrayList();
                    }

                    // Passing null makes the schema build a new DetailResponse for each
                    // occurrence. Three field-30 entries therefore give three elements in read
                    // order.
                    _this.items.add(input.mergeObject(null, DetailResponse.getSchema()));

                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return ItemList4.class.getName();
    }

    public String messageName() {
        return ItemList4.class.getSimpleName();
    }

    public Object newMessage() {
        return new ItemList4();
    }

    public Class typeClass() {
        return ItemList4.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        ItemList4 _this = (ItemList4) message;
        if (_this.info != null) {
            output.writeObject(20, _this.info, ListPairMessage.getSchema(),
                    false);
        }

        if (_this.items != null) {
            // Elements must be DetailResponse instances, since the unchecked cast is applied as
            // the loop reads each one.
            for (DetailResponse item : (List<DetailResponse>) _this.items) {
                // Null elements are skipped. A list [a, null, b] is written as two entries and
                // reads back with size 2.
                if (item != null) {
                    output.writeObject(30, item, DetailResponse.getSchema(), true);
                }
            }
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
