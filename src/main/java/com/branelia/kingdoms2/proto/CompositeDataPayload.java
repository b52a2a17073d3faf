/*
 * Groups five optional nested messages into one protostuff message that is also its own schema.
 * writeTo writes each non-null field under its number: summary 10, detail 20, stats 40, info 50,
 * extra 60, with 30 unused. mergeFrom reads fields until number 0 and merges each one into the
 * object that field already holds. readExternal and writeExternal reuse this schema through
 * GraphIOUtil, so Java serialization produces the same length-delimited layout.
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

public final class CompositeDataPayload implements Message, Schema, Externalizable{

	/**
	 * Returned by cachedSchema as the schema for every instance; because mergeFrom and writeTo use
	 * only their message argument, sharing it carries no per-message state.
	 */
	static final CompositeDataPayload _DEFAULT_INSTANCE = new CompositeDataPayload();


	private ListPairMessage summary;

	private ProfileEnvelope detail;

	/**
	 * Only stats has a has-method; for the other fields, an absent value can't be told apart from
	 * the empty object its getter returns.
	 */
	private DetailResponse stats;

	private Info info;

	private DetailInfo extra;

	public CompositeDataPayload() {

	}

	// getters

	// summary

	public ListPairMessage getSummary() {
		// The fallback instance is not kept, so edits made to it are lost unless the field was
		// already set.
		return summary == null ? new ListPairMessage() : summary;
	}
	


	// detail

	public ProfileEnvelope getDetail() {
		return detail == null ? new ProfileEnvelope() : detail;
	}
	


	// stats

	public boolean hasStats() {
		return stats != null;
	}

	public DetailResponse getStats() {
		return stats == null ? new DetailResponse() : stats;
	}
	


	// info

	public Info getInfo() {
		return info == null ? new Info() : info;
	}
	


	// extra

	public DetailInfo getExtra() {
		return extra == null ? new DetailInfo() : extra;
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
		return new CompositeDataPayload();
	}

	public Class typeClass() {
		return CompositeDataPayload.class;
	}

	public String messageName() {
		return CompositeDataPayload.class.getSimpleName();
	}

	public String messageFullName() {
		return CompositeDataPayload.class.getName();
	}

	public boolean isInitialized(Object message) {
		// No fields are required, so every message counts as complete.
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		CompositeDataPayload _msg = (CompositeDataPayload)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
			case 0:
				return;

			// summary

			case 10: {
				// Passing the current value means a second field-10 occurrence merges into the
				// same ListPairMessage instead of replacing it; mergeObject creates a new object
				// while the field is still null.
				_msg.summary = input.mergeObject(_msg.summary, ListPairMessage.getSchema());
				break;
			}

			// detail

			case 20: {
				_msg.detail = input.mergeObject(_msg.detail, ProfileEnvelope.getSchema());
				break;
			}

			// stats

			case 40: {
				_msg.stats = input.mergeObject(_msg.stats, DetailResponse.getSchema());
				break;
			}

			// info

			case 50: {
				_msg.info = input.mergeObject(_msg.info, Info.getSchema());
				break;
			}

			// extra

			case 60: {
				_msg.extra = input.mergeObject(_msg.extra, DetailInfo.getSchema());
				break;
			}

			default: {
				// Numbers with no case here, such as 30, go to the input's unknown-field handling
				// rather than stopping the loop.
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		CompositeDataPayload _msg = (CompositeDataPayload)message;

		// summary

		if(_msg.summary != null)
		{
			// The false flag marks a singular field; null fields are left out entirely and read
			// back as null.
			output.writeObject(10, _msg.summary, ListPairMessage.getSchema(), false);
		}


		// detail

		if(_msg.detail != null)
		{
			output.writeObject(20, _msg.detail, ProfileEnvelope.getSchema(), false);
		}


		// stats

		if(_msg.stats != null)
		{
			output.writeObject(40, _msg.stats, DetailResponse.getSchema(), false);
		}


		// info

		if(_msg.info != null)
		{
			output.writeObject(50, _msg.info, Info.getSchema(), false);
		}


		// extra

		if(_msg.extra != null)
		{
			output.writeObject(60, _msg.extra, DetailInfo.getSchema(), false);
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Maps a decimal name back to its number, so "40" selects stats; a non-numeric name throws
		// NumberFormatException.
		return Integer.parseInt(name);
	}

}
