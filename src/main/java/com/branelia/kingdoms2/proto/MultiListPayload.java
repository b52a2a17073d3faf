/*
 * Holds three repeated lists: Info under field 10, ProfileEnvelope under 20 and StatusReply under
 * 30, and the class acts as its own protostuff schema. writeTo writes all of one list before
 * starting the next, skipping null elements. mergeFrom routes each occurrence by its number, so
 * entries are sorted into the right list even if the stream interleaves them. Java serialization
 * goes through GraphIOUtil with this same schema.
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

public final class MultiListPayload implements Message, Schema, Externalizable{

	/**
	 * Schema returned by cachedSchema for every instance; it holds no list data, because mergeFrom
	 * and writeTo act only on the message argument.
	 */
	static final MultiListPayload _DEFAULT_INSTANCE = new MultiListPayload();


	private List infos;

	private List details;

	private List extras;

	public MultiListPayload() {

	}

	// getters

	// infos

	public List getInfos() {
		// Each list getter returns a new unstored list while its field is null, so additions to
		// that list are not kept.
		return infos == null ? new ArrayList() : infos;
	}


	// details

	public List getDetails() {
		return details == null ? new ArrayList() : details;
	}


	// extras

	public List getExtras() {
		return extras == null ? new ArrayList() : extras;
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
		return new MultiListPayload();
	}

	public Class typeClass() {
		return MultiListPayload.class;
	}

	public String messageName() {
		return MultiListPayload.class.getSimpleName();
	}

	public String messageFullName() {
		return MultiListPayload.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		MultiListPayload _msg = (MultiListPayload)message;
		// The loop ends when readFieldNumber returns 0.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
			case 0:
				return;

			// infos

			case 10: {
				if(_msg.infos == null)
				{
					// Each list is created lazily on its first occurrence, so a list with no
					// entries on the wire stays null after reading.
					_msg.infos = new ArrayList();
				}
				_msg.infos.add(input.mergeObject(null, Info.getSchema()));
				break;
			}

			// details

			case 20: {
				if(_msg.details == null)
				{
					_msg.details = new ArrayList();
				}
				// The element type follows the field number; for example, a field-20 entry is read
				// with the ProfileEnvelope schema into a new object.
				_msg.details.add(input.mergeObject(null, ProfileEnvelope.getSchema()));
				break;
			}

			// extras

			case 30: {
				if(_msg.extras == null)
				{
					_msg.extras = new ArrayList();
				}
				_msg.extras.add(input.mergeObject(null, StatusReply.getSchema()));
				break;
			}

			default: {
				// Numbers other than 10, 20 and 30 go to the input's unknown-field handling
				// instead of being added to any list.
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		MultiListPayload _msg = (MultiListPayload)message;

		// infos

		if(_msg.infos != null)
		{
			for(Object _e : _msg.infos){
				if(_e != null) {
					// The true flag marks each write as one element of a repeated field; a null
					// element is skipped, so it does not come back on read.
					output.writeObject(10, (Info)_e, Info.getSchema(), true);
				}
			}
		}
		// details

		if(_msg.details != null)
		{
			for(Object _e : _msg.details){
				if(_e != null) {
					output.writeObject(20, (ProfileEnvelope)_e, ProfileEnvelope.getSchema(), true);
				}
			}
		}
		// extras

		if(_msg.extras != null)
		{
			for(Object _e : _msg.extras){
				if(_e != null) {
					output.writeObject(30, (StatusReply)_e, StatusReply.getSchema(), true);
				}
			}
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Names are decimal numbers, so "30" maps to extras; a non-numeric name throws
		// NumberFormatException.
		return Integer.parseInt(name);
	}

}
