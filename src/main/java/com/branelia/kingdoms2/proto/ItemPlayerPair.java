/*
 * Pairs an optional ListPairMessage under tag 10 with an optional DetailResponse under tag 20, and
 * serves as its own protostuff schema. mergeFrom fills both from tagged input until tag 0, and
 * writeTo writes whichever is non-null. writeExternal and readExternal send Java serialization
 * through those methods via GraphIOUtil.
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

public final class ItemPlayerPair implements Message<ItemPlayerPair>, Schema<ItemPlayerPair>, Externalizable {

	/**
	 * Shared schema instance; the schema methods work on the message argument, not on this
	 * object's fields.
	 */
	static final ItemPlayerPair schema = new ItemPlayerPair();

	private ListPairMessage item;
    private DetailResponse player;

	/**
	 * Both getters return a fresh empty object when the field is null, and that object is not
	 * stored, so edits to it are lost.
	 */
	public final ListPairMessage getItem() {
		return item !=null ? item : new ListPairMessage();
	}
	
	
    public final DetailResponse getPlayer() {
		return player !=null ? player : new DetailResponse();
	}
	
	
    // System methods
    
    public final Schema<ItemPlayerPair> cachedSchema()
    {
        return schema;
    }

	public final String getFieldName(int number) {
		return number+"";
	}

	/**
	 * Names are decimal tag strings, e.g. "20" maps to 20; a non-numeric name makes
	 * Integer.parseInt throw.
	 */
	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(ItemPlayerPair message) {
		return  true;
	}

    public final void mergeFrom(Input input, ItemPlayerPair message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10: 
                    // mergeObject merges into the existing item when one is present, so a second
                    // tag 10 in the input updates the same object instead of replacing it.
                    message.item = input.mergeObject(message.item, ListPairMessage.getSchema());
                    break;

                case 20: 
                    message.player = input.mergeObject(message.player, DetailResponse.getSchema());
                    break;

                default:
                    // Any tag other than 0, 10 or 20 goes to handleUnknownField rather than ending
                    // the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, ItemPlayerPair message) throws IOException
    {
        if(message.item != null)
             output.writeObject(10, message.item, ListPairMessage.getSchema(), false);


        if(message.player != null)
             output.writeObject(20, message.player, DetailResponse.getSchema(), false);

    }

	public final String messageFullName() {
		return ItemPlayerPair.class.getName();
	}

	public final String messageName() {
		return ItemPlayerPair.class.getSimpleName();
	}

	public final Class<? super ItemPlayerPair> typeClass() {
		return ItemPlayerPair.class;
	}

	public final ItemPlayerPair newMessage() {
		return new ItemPlayerPair();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this instance, so a field missing from the stream keeps whatever value it
		// already had.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

}
