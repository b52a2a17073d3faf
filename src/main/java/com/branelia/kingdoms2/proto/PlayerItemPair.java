/*
 * Pairs an optional ListPairMessage under tag 10 with an optional DetailResponse under tag 20, and
 * acts as its own protostuff schema. mergeFrom reads tagged fields until tag 0, and writeTo writes
 * whichever field is set. The Externalizable methods pass Java serialization through both via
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

public final class PlayerItemPair implements Message<PlayerItemPair>, Schema<PlayerItemPair>, Externalizable {

	/**
	 * Shared instance for cachedSchema; the schema methods act only on the message handed to them.
	 */
	static final PlayerItemPair schema = new PlayerItemPair();

	private ListPairMessage item;
    private DetailResponse player;

	/**
	 * A null item yields a new empty ListPairMessage that is not stored, so changes made to it are
	 * lost.
	 */
	public final ListPairMessage getItem() {
		return item !=null ? item : new ListPairMessage();
	}
	
	
    /**
     * Same rule as getItem: a null player gives an unstored empty DetailResponse.
     */
    public final DetailResponse getPlayer() {
		return player !=null ? player : new DetailResponse();
	}
	
	
    // System methods
    
    public final Schema<PlayerItemPair> cachedSchema()
    {
        return schema;
    }

	/**
	 * Tag numbers double as field names, e.g. 10 becomes "10"; getFieldNumber parses them back.
	 */
	public final String getFieldName(int number) {
		return number+"";
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(PlayerItemPair message) {
		return  true;
	}

    public final void mergeFrom(Input input, PlayerItemPair message) throws IOException
    {
        // readFieldNumber returns 0 at the end, which returns; otherwise the loop reads the next
        // tag after each case.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10: 
                    // Merges into the current item if there is one, so repeated tag-10 fields
                    // combine into a single object.
                    message.item = input.mergeObject(message.item, ListPairMessage.getSchema());
                    break;

                case 20: 
                    message.player = input.mergeObject(message.player, DetailResponse.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, PlayerItemPair message) throws IOException
    {
        // Fields are written only when non-null, so an empty pair produces no output from writeTo.
        if(message.item != null)
             output.writeObject(10, message.item, ListPairMessage.getSchema(), false);


        if(message.player != null)
             output.writeObject(20, message.player, DetailResponse.getSchema(), false);

    }

	public final String messageFullName() {
		return PlayerItemPair.class.getName();
	}

	public final String messageName() {
		return PlayerItemPair.class.getSimpleName();
	}

	public final Class<? super PlayerItemPair> typeClass() {
		return PlayerItemPair.class;
	}

	public final PlayerItemPair newMessage() {
		return new PlayerItemPair();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

}
