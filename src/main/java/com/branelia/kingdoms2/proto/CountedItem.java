/*
 * Holds an optional nested ListPairMessage and an optional unsigned count, and acts as its own
 * protostuff schema. mergeFrom reads tagged fields until tag 0, and writeTo emits only the fields
 * that are set. The Externalizable hooks send Java serialization through those same two methods
 * via GraphIOUtil.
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

public final class CountedItem implements Message<CountedItem>, Schema<CountedItem>, Externalizable {

	/**
	 * Shared instance handed out by cachedSchema; the schema methods read and write only the
	 * message passed to them, never this instance's fields.
	 */
	static final CountedItem schema = new CountedItem();

	private ListPairMessage item;
    private Integer count;

	/**
	 * A missing item yields a fresh empty ListPairMessage that is not stored, so changes made to
	 * it do not reach this message.
	 */
	public final ListPairMessage getItem() {
		return item !=null ? item : new ListPairMessage();
	}
	
	
    /**
     * Returns 0 when the count was never set, so an absent count and a zero count look the same
     * through this getter.
     */
    public final Integer getCount() {
		return count !=null ? count : 0;
	}
	
	
    // System methods
    
    public final Schema<CountedItem> cachedSchema()
    {
        return schema;
    }

	/**
	 * Field names are the decimal tag numbers, e.g. 20 becomes "20"; getFieldNumber parses them
	 * back and throws NumberFormatException on a non-numeric name.
	 */
	public final String getFieldName(int number) {
		return number+"";
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(CountedItem message) {
		return  true;
	}

    public final void mergeFrom(Input input, CountedItem message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which ends the loop; a repeated tag
        // 10 merges into the existing item, while a repeated tag 20 overwrites count.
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
                    message.count = input.readUInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, CountedItem message) throws IOException
    {
        // Null fields are left out of the output, so a reader merging this data keeps its own
        // values for them.
        if(message.item != null)
             output.writeObject(10, message.item, ListPairMessage.getSchema(), false);


        if(message.count != null)
            output.writeUInt32(20, message.count, false);

    }

	public final String messageFullName() {
		return CountedItem.class.getName();
	}

	public final String messageName() {
		return CountedItem.class.getSimpleName();
	}

	public final Class<? super CountedItem> typeClass() {
		return CountedItem.class;
	}

	public final CountedItem newMessage() {
		return new CountedItem();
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
