/*
 * Carries a repeated list of Award messages, and the class serves as both the protostuff message
 * and its own schema. writeTo emits each non-null element under field 10. mergeFrom appends one
 * new Award for every field-10 occurrence until the input reports field 0. Java serialization goes
 * through GraphIOUtil with the same schema, so both paths share one length-delimited layout.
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

public final class AwardListPayload implements Message, Schema, Externalizable{

	/**
	 * Shared schema returned by cachedSchema; it holds no data that mergeFrom or writeTo use,
	 * since both act only on the message passed in.
	 */
	static final AwardListPayload _DEFAULT_INSTANCE = new AwardListPayload();


	private List items;

	public AwardListPayload() {

	}

	// getters

	// items

	public List getItems() {
		// If nothing has been read, this returns a new empty list that is not stored, so adding to
		// it leaves the message unchanged.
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
		return new AwardListPayload();
	}

	public Class typeClass() {
		return AwardListPayload.class;
	}

	public String messageName() {
		return AwardListPayload.class.getSimpleName();
	}

	public String messageFullName() {
		return AwardListPayload.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		AwardListPayload _msg = (AwardListPayload)message;
		// readFieldNumber returns 0 once the message's fields are exhausted, which ends the loop
		// through case 0.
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
				// mergeObject with null builds a fresh Award for each occurrence, so three
				// field-10 entries become a three-element list in wire order.
				_msg.items.add(input.mergeObject(null, Award.getSchema()));
				break;
			}

			default: {
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		AwardListPayload _msg = (AwardListPayload)message;

		// items

		if(_msg.items != null)
		{
			for(Object _e : _msg.items){
				// Null elements are skipped, so a list [a, null, b] reads back as [a, b].
				if(_e != null) {
					output.writeObject(10, (Award)_e, Award.getSchema(), true);
				}
			}
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Names are decimal field numbers, so "10" maps to items; a non-numeric name makes
		// parseInt throw NumberFormatException.
		return Integer.parseInt(name);
	}

}
