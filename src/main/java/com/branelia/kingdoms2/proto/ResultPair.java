/*
 * Pairs an optional ListPairMessage under tag 10 with an optional DetailResponse under tag 20, and
 * serves as its own protostuff schema. mergeFrom fills the fields from tagged input until tag 0,
 * and writeTo emits the non-null ones. writeExternal and readExternal route Java serialization
 * through both via GraphIOUtil.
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

public final class ResultPair implements Message<ResultPair>, Schema<ResultPair>, Externalizable {

	/**
	 * Shared schema instance; the schema methods use the message passed in, not this object's
	 * fields.
	 */
	static final ResultPair schema = new ResultPair();

	private ListPairMessage item;
    private DetailResponse player;

	/**
	 * Both getters fall back to a new empty object that is not stored, so changes to it do not
	 * stick.
	 */
	public final ListPairMessage getItem() {
		return item !=null ? item : new ListPairMessage();
	}
	
	
    public final DetailResponse getPlayer() {
		return player !=null ? player : new DetailResponse();
	}
	
	
    // System methods
    
    public final Schema<ResultPair> cachedSchema()
    {
        return schema;
    }

	public final String getFieldName(int number) {
		return number+"";
	}

	/**
	 * Parses the decimal tag back from its name; a non-numeric name throws NumberFormatException.
	 */
	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(ResultPair message) {
		return  true;
	}

    public final void mergeFrom(Input input, ResultPair message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10: 
                    // mergeObject merges into an existing item, so repeated tag-10 fields combine
                    // rather than replace.
                    message.item = input.mergeObject(message.item, ListPairMessage.getSchema());
                    break;

                case 20: 
                    message.player = input.mergeObject(message.player, DetailResponse.getSchema());
                    break;

                default:
                    // Tags other than 0, 10 and 20 go to handleUnknownField, and the loop carries
                    // on.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, ResultPair message) throws IOException
    {
        // A null field is simply omitted from the output.
        if(message.item != null)
             output.writeObject(10, message.item, ListPairMessage.getSchema(), false);


        if(message.player != null)
             output.writeObject(20, message.player, DetailResponse.getSchema(), false);

    }

	public final String messageFullName() {
		return ResultPair.class.getName();
	}

	public final String messageName() {
		return ResultPair.class.getSimpleName();
	}

	public final Class<? super ResultPair> typeClass() {
		return ResultPair.class;
	}

	public final ResultPair newMessage() {
		return new ResultPair();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this instance, so fields missing from the stream keep their current values.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

}
