/*
 * Wraps a single optional ListPairMessage under tag 10 and is its own protostuff schema. mergeFrom
 * reads the field until tag 0 and writeTo writes it when set. The Externalizable methods reuse
 * both through GraphIOUtil.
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

public final class SingleItem implements Message<SingleItem>, Schema<SingleItem>, Externalizable {

	/**
	 * Shared instance for cachedSchema; the schema methods touch only the message argument.
	 */
	static final SingleItem schema = new SingleItem();

	private ListPairMessage item;

	/**
	 * A null item yields a fresh empty ListPairMessage that is not kept, so edits to it are lost.
	 */
	public final ListPairMessage getItem() {
		return item !=null ? item : new ListPairMessage();
	}
	
	
    // System methods
    
    public final Schema<SingleItem> cachedSchema()
    {
        return schema;
    }

	public final String getFieldName(int number) {
		return number+"";
	}

	/**
	 * Parses the decimal tag back from its name; "10" gives 10, and a non-numeric name throws.
	 */
	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(SingleItem message) {
		return  true;
	}

    public final void mergeFrom(Input input, SingleItem message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which ends the loop; a repeated tag
        // 10 merges into the item already read.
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


    public final void writeTo(Output output, SingleItem message) throws IOException
    {
        // With no item set, writeTo writes nothing.
        if(message.item != null)
             output.writeObject(10, message.item, ListPairMessage.getSchema(), false);

    }

	public final String messageFullName() {
		return SingleItem.class.getName();
	}

	public final String messageName() {
		return SingleItem.class.getSimpleName();
	}

	public final Class<? super SingleItem> typeClass() {
		return SingleItem.class;
	}

	public final SingleItem newMessage() {
		return new SingleItem();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this instance, so an existing item absorbs the incoming one instead of being
		// replaced.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

}
