/*
 * Wraps a single optional ListPairMessage under tag 10 and acts as its own protostuff schema.
 * mergeFrom and writeTo do the field work, and the Externalizable methods reuse them through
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

public final class ItemRef implements Message<ItemRef>, Schema<ItemRef>, Externalizable {

	/**
	 * Shared instance for cachedSchema; schema calls touch only the message passed in.
	 */
	static final ItemRef schema = new ItemRef();

	private ListPairMessage item;

	/**
	 * A null item yields a new empty ListPairMessage that is not kept, so changes to it do not
	 * reach this object.
	 */
	public final ListPairMessage getItem() {
		return item !=null ? item : new ListPairMessage();
	}
	
	
    // System methods
    
    public final Schema<ItemRef> cachedSchema()
    {
        return schema;
    }

	public final String getFieldName(int number) {
		return number+"";
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(ItemRef message) {
		return  true;
	}

    public final void mergeFrom(Input input, ItemRef message) throws IOException
    {
        // Loops until readFieldNumber returns 0; a repeated tag 10 merges into the item already
        // read rather than replacing it.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.item = input.mergeObject(message.item, ListPairMessage.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, ItemRef message) throws IOException
    {
        // With no item set, writeTo writes nothing at all.
        if(message.item != null)
             output.writeObject(10, message.item, ListPairMessage.getSchema(), false);

    }

	public final String messageFullName() {
		return ItemRef.class.getName();
	}

	public final String messageName() {
		return ItemRef.class.getSimpleName();
	}

	public final Class<? super ItemRef> typeClass() {
		return ItemRef.class;
	}

	public final ItemRef newMessage() {
		return new ItemRef();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this instance instead of replacing it, so an existing item absorbs the
		// incoming one.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
