/*
 * Carries a repeated list of StatsMessage entries, with the class serving as its own protostuff
 * schema. writeTo writes every non-null element as a repeated field 10, and mergeFrom reads each
 * field-10 occurrence into a new StatsMessage appended to the list until field 0. GraphIOUtil
 * routes Java serialization through the same schema.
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

public final class ItemListPayload implements Message, Schema, Externalizable{

	/**
	 * Schema handed out by cachedSchema; it holds no items, because reading and writing use only
	 * the message argument.
	 */
	static final ItemListPayload _DEFAULT_INSTANCE = new ItemListPayload();


	private List items;

	public ItemListPayload() {

	}

	// getters

	// items

	public List getItems() {
		// If no items were read, this returns a fresh empty list that is not stored, so callers
		// can't fill the message through it.
		return items == null ? new ArrayList() : items;
	}


	// java serialization

	public void readExternal(ObjectInput in) throws IOException{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema cachedSchema() {
		return _DEFAULT_INSTANCE;
	}

	// schema method

	public Object newMessage() {
		return new ItemListPayload();
	}

	public Class typeClass() {
		return ItemListPayload.class;
	}

	public String messageName() {
		return ItemListPayload.class.getSimpleName();
	}

	public String messageFullName() {
		return ItemListPayload.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		ItemListPayload _msg = (ItemListPayload)message;
		// A field number of 0 from the input means the message is finished and returns through
		// case 0.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
			case 0:
				return;

			// items

			case 10: {
				if(_msg.items == null)
				{
					_msg.items = new ArrayList();
				}
				// Passing null makes mergeObject create a new StatsMessage, so four field-10
				// entries give a list of size 4 in wire order.
				_msg.items.add(input.mergeObject(null, StatsMessage.getSchema()));
				break;
			}

			default: {
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		ItemListPayload _msg = (ItemListPayload)message;

		// items

		if(_msg.items != null)
		{
			for(Object _e : _msg.items){
				// Skipping nulls means [a, null, b] round-trips as [a, b]; an empty or null list
				// writes no bytes.
				if(_e != null) {
					output.writeObject(10, (StatsMessage)_e, StatsMessage.getSchema(), true);
				}
			}
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Names are decimal field numbers, so "10" maps to items; non-numeric text throws
		// NumberFormatException.
		return Integer.parseInt(name);
	}

}
