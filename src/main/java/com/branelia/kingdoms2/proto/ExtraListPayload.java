/*
 * Carries a repeated list of DetailInfo messages, and the class also acts as its own protostuff
 * schema. writeTo emits each non-null element under field 10, and mergeFrom appends one new
 * DetailInfo per field-10 occurrence until field 0 ends the message. Java serialization reuses the
 * same schema through GraphIOUtil.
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

public final class ExtraListPayload implements Message, Schema, Externalizable{

	/**
	 * Shared schema returned by cachedSchema; it carries no list data, because mergeFrom and
	 * writeTo work only on their message argument.
	 */
	static final ExtraListPayload _DEFAULT_INSTANCE = new ExtraListPayload();


	private List items;

	public ExtraListPayload() {

	}

	// getters

	// items

	public List getItems() {
		// A missing list yields a new empty list that is not assigned, so additions to it are
		// lost.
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
		return new ExtraListPayload();
	}

	public Class typeClass() {
		return ExtraListPayload.class;
	}

	public String messageName() {
		return ExtraListPayload.class.getSimpleName();
	}

	public String messageFullName() {
		return ExtraListPayload.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		ExtraListPayload _msg = (ExtraListPayload)message;
		// The loop runs until readFieldNumber yields 0, which marks the end of the message.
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
				// Each occurrence is read into a fresh DetailInfo, since null is passed, so
				// entries are appended in the order they arrive.
				_msg.items.add(input.mergeObject(null, DetailInfo.getSchema()));
				break;
			}

			default: {
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		ExtraListPayload _msg = (ExtraListPayload)message;

		// items

		if(_msg.items != null)
		{
			for(Object _e : _msg.items){
				// Null entries are not written, so [a, null, b] reads back as [a, b]; an empty
				// list writes nothing and reads back as null.
				if(_e != null) {
					output.writeObject(10, (DetailInfo)_e, DetailInfo.getSchema(), true);
				}
			}
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Decimal names only: "10" maps to items, and a non-numeric name throws
		// NumberFormatException.
		return Integer.parseInt(name);
	}

}
