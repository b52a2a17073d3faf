/*
 * Wraps a single optional DetailResponse under tag 10 and acts as its own protostuff schema.
 * mergeFrom and writeTo handle the field, and writeExternal and readExternal reuse them through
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

public final class PlayerRef implements Message<PlayerRef>, Schema<PlayerRef>, Externalizable {

	/**
	 * Shared instance returned by cachedSchema; schema calls read and write only the message
	 * argument.
	 */
	static final PlayerRef schema = new PlayerRef();

	private DetailResponse player;

	/**
	 * A null player gives a new empty DetailResponse that is not stored, so edits to it do not
	 * reach this object.
	 */
	public final DetailResponse getPlayer() {
		return player !=null ? player : new DetailResponse();
	}
	
	
    // System methods
    
    public final Schema<PlayerRef> cachedSchema()
    {
        return schema;
    }

	public final String getFieldName(int number) {
		return number+"";
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	/**
	 * No field is required, so the check always succeeds.
	 */
	public final boolean isInitialized(PlayerRef message) {
		return  true;
	}

    public final void mergeFrom(Input input, PlayerRef message) throws IOException
    {
        // The loop stops when readFieldNumber returns 0; a second tag 10 merges into the player
        // already read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.player = input.mergeObject(message.player, DetailResponse.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, PlayerRef message) throws IOException
    {
        // With player unset, writeTo writes nothing.
        if(message.player != null)
             output.writeObject(10, message.player, DetailResponse.getSchema(), false);

    }

	public final String messageFullName() {
		return PlayerRef.class.getName();
	}

	public final String messageName() {
		return PlayerRef.class.getSimpleName();
	}

	public final Class<? super PlayerRef> typeClass() {
		return PlayerRef.class;
	}

	public final PlayerRef newMessage() {
		return new PlayerRef();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this instance rather than resetting it first.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

}
