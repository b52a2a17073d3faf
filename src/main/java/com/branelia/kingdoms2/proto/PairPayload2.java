/*
 * Pairs a ListPairMessage header, under field 10, with an ItemList2 body, under field 20, in one
 * protostuff message that is also its own schema. writeTo writes each part only when it is set.
 * mergeFrom reads until field 0 and merges each occurrence into the part already held.
 * readExternal and writeExternal reuse this schema through GraphIOUtil.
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

public final class PairPayload2 implements Message, Schema, Externalizable{

	/**
	 * Schema handed out by cachedSchema; it is never filled with header or body, since schema
	 * methods read and write only the message argument.
	 */
	static final PairPayload2 _DEFAULT_INSTANCE = new PairPayload2();


	private ListPairMessage header;

	private ItemList2 body;

	public PairPayload2() {

	}

	// getters

	// header

	public ListPairMessage getHeader() {
		// An unset header yields a new ListPairMessage that is not stored, so changes to it do not
		// reach this message.
		return header == null ? new ListPairMessage() : header;
	}
	


	// body

	public ItemList2 getBody() {
		return body == null ? new ItemList2() : body;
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
		return new PairPayload2();
	}

	public Class typeClass() {
		return PairPayload2.class;
	}

	public String messageName() {
		return PairPayload2.class.getSimpleName();
	}

	public String messageFullName() {
		return PairPayload2.class.getName();
	}

	public boolean isInitialized(Object message) {
		// No field is required, so any instance, even one with both parts null, counts as
		// complete.
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		PairPayload2 _msg = (PairPayload2)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
			case 0:
				return;

			// header

			case 10: {
				// Passing the current header lets a repeated field 10 merge into one object;
				// mergeObject creates the object when the header is still null.
				_msg.header = input.mergeObject(_msg.header, ListPairMessage.getSchema());
				break;
			}

			// body

			case 20: {
				_msg.body = input.mergeObject(_msg.body, ItemList2.getSchema());
				break;
			}

			default: {
				// Any number other than 10 or 20 is given to the input's unknown-field handling,
				// and reading continues with the next field.
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		PairPayload2 _msg = (PairPayload2)message;

		// header

		if(_msg.header != null)
		{
			output.writeObject(10, _msg.header, ListPairMessage.getSchema(), false);
		}


		// body

		if(_msg.body != null)
		{
			// The false flag writes body as a single nested message; a null body is left out and
			// reads back as null.
			output.writeObject(20, _msg.body, ItemList2.getSchema(), false);
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Decimal names only: "20" maps to body, and a non-numeric name throws
		// NumberFormatException.
		return Integer.parseInt(name);
	}

}
