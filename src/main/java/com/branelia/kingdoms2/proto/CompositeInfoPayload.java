/*
 * Holds five optional nested messages of the same types as CompositeDataPayload but under
 * different numbers: info 10, detail 20, summary 30, extra 40, stats 60, with 50 unused. Because
 * the numbering differs, bytes written by one class land in different fields, or fail, when read
 * by the other. writeTo skips null fields, and mergeFrom reads until field 0, merging each
 * occurrence into the field's current object. GraphIOUtil reuses this schema for Java
 * serialization.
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

public final class CompositeInfoPayload implements Message, Schema, Externalizable{

	/**
	 * Schema instance that cachedSchema hands out; it holds no message data, since reading and
	 * writing touch only the message argument.
	 */
	static final CompositeInfoPayload _DEFAULT_INSTANCE = new CompositeInfoPayload();


	private Info info;

	private ProfileEnvelope detail;

	private ListPairMessage summary;

	/**
	 * hasStats is the only presence check; every getter substitutes an empty object for null, so
	 * it hides whether the field was sent.
	 */
	private DetailResponse stats;

	private DetailInfo extra;

	public CompositeInfoPayload() {

	}

	// getters

	// info

	public Info getInfo() {
		// The new Info is returned but not stored, so changes to it do not reach the message.
		return info == null ? new Info() : info;
	}
	


	// detail

	public ProfileEnvelope getDetail() {
		return detail == null ? new ProfileEnvelope() : detail;
	}
	


	// summary

	public ListPairMessage getSummary() {
		return summary == null ? new ListPairMessage() : summary;
	}
	


	// stats

	public boolean hasStats() {
		return stats != null;
	}

	public DetailResponse getStats() {
		return stats == null ? new DetailResponse() : stats;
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
		return new CompositeInfoPayload();
	}

	public Class typeClass() {
		return CompositeInfoPayload.class;
	}

	public String messageName() {
		return CompositeInfoPayload.class.getSimpleName();
	}

	public String messageFullName() {
		return CompositeInfoPayload.class.getName();
	}

	public boolean isInitialized(Object message) {
		// Always true because no field is required.
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		CompositeInfoPayload _msg = (CompositeInfoPayload)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
			case 0:
				return;

			// info

			case 10: {
				// A repeated field 10 merges into the existing Info rather than replacing it; a
				// new one is made only while the field is null.
				_msg.info = input.mergeObject(_msg.info, Info.getSchema());
				break;
			}

			// detail

			case 20: {
				_msg.detail = input.mergeObject(_msg.detail, ProfileEnvelope.getSchema());
				break;
			}

			// summary

			case 30: {
				_msg.summary = input.mergeObject(_msg.summary, ListPairMessage.getSchema());
				break;
			}

			// extra

			case 40: {
				_msg.extra = input.mergeObject(_msg.extra, DetailInfo.getSchema());
				break;
			}

			// stats

			case 60: {
				_msg.stats = input.mergeObject(_msg.stats, DetailResponse.getSchema());
				break;
			}

			default: {
				// Field 50 and any other unlisted number fall here, so they are handed to the
				// input's unknown-field handling and the loop continues.
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		CompositeInfoPayload _msg = (CompositeInfoPayload)message;

		// info

		if(_msg.info != null)
		{
			output.writeObject(10, _msg.info, Info.getSchema(), false);
		}


		// detail

		if(_msg.detail != null)
		{
			output.writeObject(20, _msg.detail, ProfileEnvelope.getSchema(), false);
		}


		// summary

		if(_msg.summary != null)
		{
			output.writeObject(30, _msg.summary, ListPairMessage.getSchema(), false);
		}


		// extra

		if(_msg.extra != null)
		{
			output.writeObject(40, _msg.extra, DetailInfo.getSchema(), false);
		}


		// stats

		if(_msg.stats != null)
		{
			// Written under 60, while CompositeDataPayload uses 40 for the same type; writeTo only
			// places it last and the number alone decides where it is read back.
			output.writeObject(60, _msg.stats, DetailResponse.getSchema(), false);
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Names are decimal numbers, so "30" maps to summary; anything non-numeric throws
		// NumberFormatException.
		return Integer.parseInt(name);
	}

}
