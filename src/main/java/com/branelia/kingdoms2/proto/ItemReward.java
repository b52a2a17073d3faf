/*
 * Pairs an optional ListPairMessage under tag 10 with an optional GuildDetailWrapper under tag 20,
 * and is its own protostuff schema. mergeFrom reads tagged fields until tag 0, and writeTo writes
 * only the non-null ones. writeExternal and readExternal route Java serialization through both
 * methods via GraphIOUtil.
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

public final class ItemReward implements Message<ItemReward>, Schema<ItemReward>, Externalizable {

	/**
	 * Shared schema instance; mergeFrom and writeTo use the message argument, not this object's
	 * fields.
	 */
	static final ItemReward schema = new ItemReward();

	private ListPairMessage item;
    private GuildDetailWrapper unit;

	/**
	 * Returns a new empty ListPairMessage when item is null; it is not stored, so edits to it are
	 * discarded.
	 */
	public final ListPairMessage getItem() {
		return item !=null ? item : new ListPairMessage();
	}
	
	
    /**
     * Same fallback as getItem: a fresh GuildDetailWrapper that is not kept in the message.
     */
    public final GuildDetailWrapper getUnit() {
		return unit !=null ? unit : new GuildDetailWrapper();
	}
	
	
    // System methods
    
    public final Schema<ItemReward> cachedSchema()
    {
        return schema;
    }

	public final String getFieldName(int number) {
		return number+"";
	}

	/**
	 * Reverses getFieldName by parsing the decimal tag, so "20" gives 20 and a non-numeric name
	 * throws NumberFormatException.
	 */
	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(ItemReward message) {
		return  true;
	}
    
    public final void mergeFrom(Input input, ItemReward message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.item = input.mergeObject(message.item, ListPairMessage.getSchema());
                    break;

                case 20:
                    // mergeObject merges into any unit already present, so two tag-20 fields
                    // combine into one object.
                    message.unit = input.mergeObject(message.unit, GuildDetailWrapper.getSchema());
                    break;

                default:
                    // Unrecognised tags go to handleUnknownField; only tag 0 ends the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, ItemReward message) throws IOException
    {
        if(message.item != null)
             output.writeObject(10, message.item, ListPairMessage.getSchema(), false);


        // Null fields are not written, so a reader merging this data keeps its own value for them.
        if(message.unit != null)
             output.writeObject(20, message.unit, GuildDetailWrapper.getSchema(), false);

    }

	public final String messageFullName() {
		return ItemReward.class.getName();
	}

	public final String messageName() {
		return ItemReward.class.getSimpleName();
	}

	public final Class<? super ItemReward> typeClass() {
		return ItemReward.class;
	}

	public final ItemReward newMessage() {
		return new ItemReward();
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
