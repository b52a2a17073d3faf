/*
 * Bundles a CoordPair header with a CityInfoResponse list of items, and acts as its own protostuff
 * schema through one static instance. writeTo writes each non-null part as a nested message,
 * header as field 10 and items as field 20. mergeFrom reads the parts in any order until the input
 * yields 0. Java serialization goes through writeExternal and readExternal, which use this same
 * schema.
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

public final class ItemListMessage implements Message, Schema, Externalizable {
    /**
     * Schema singleton. When it encodes or decodes other instances, it ignores its own fields.
     */
    static final ItemListMessage SCHEMA;
    private CoordPair header;
    private CityInfoResponse items;

    public static Schema getSchema() {
        return SCHEMA;
    }

    /**
     * If items is unset, returns a new empty CityInfoResponse that is not stored on the message,
     * so changes to it are lost.
     */
    public final CityInfoResponse getItems() {
        return this.items == null ? new CityInfoResponse() : this.items;
    }

    @Override
    public final Schema cachedSchema() {
        return SCHEMA;
    }

    @Override
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    @Override
    public final int getFieldNumber(String name) {
        // Field names are the decimal field numbers: "10" gives 10, and other text throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException {
        ItemListMessage messageFinal = (ItemListMessage) message;
        // A result of 0 means no fields remain, and the loop returns at that point.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    messageFinal.header = input.mergeObject(messageFinal.header, CoordPair.getSchema());
                    break;
                case 20:
                    // The current items object goes into mergeObject, so a repeated field 20 adds
                    // to it instead of replacing it. When items is null, the CityInfoResponse
                    // schema provides a new one.
                    messageFinal.items = input.mergeObject(messageFinal.items, CityInfoResponse.getSchema());
                    break;
                default:
                    // Unknown field numbers are given to the input to deal with and never reach a
                    // field.
                    input.handleUnknownField(number, this);
                    break;
            }
            number = input.readFieldNumber(this);
        }
    }

    @Override
    public final String messageFullName() {
        return ItemListMessage.class.getName();
    }

    @Override
    public final String messageName() {
        return ItemListMessage.class.getSimpleName();
    }

    @Override
    public final Object newMessage() {
        return new ItemListMessage();
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final Class typeClass() {
        return ItemListMessage.class;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException {
        ItemListMessage messageFinal = (ItemListMessage) message;
        // Header and items are each encoded by their own schema. Null parts are skipped.
        if (messageFinal.header != null) {
            output.writeObject(10, messageFinal.header, CoordPair.getSchema(), false);
        }
        if (messageFinal.items != null) {
            output.writeObject(20, messageFinal.items, CityInfoResponse.getSchema(), false);
        }
    }

    static {
        SCHEMA = new ItemListMessage();
    }

    /**
     * The no-argument constructor that Externalizable and newMessage rely on.
     */
    public ItemListMessage() {
    }
}
