/*
 * Carries five optional nested messages in fields 10 through 50: a ListPairMessage, a
 * PositionUpdate, an OwnerInfo, a ProfileEnvelope and a second PositionUpdate. It acts as its own
 * protostuff schema. mergeFrom reads field numbers until it gets 0, merging each nested entry into
 * the value already present. writeTo writes the non-null fields in ascending field-number order.
 * cachedSchema returns the static instance, so the schema methods touch only their message
 * argument, and readExternal and writeExternal reuse the schema in delimited graph form.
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

public final class QuintMessage implements Message, Schema, Externalizable {
	
    static final QuintMessage instance = new QuintMessage();
	private ListPairMessage first;
	/**
	 * Holds the PositionUpdate read from field 20; fifth holds a separate one from field 50, and
	 * the two are never merged into each other.
	 */
	private PositionUpdate second;
	private OwnerInfo third;
	private ProfileEnvelope fourth;
	private PositionUpdate fifth;
	
	public ListPairMessage getFirst() {
		// Each getter returns a fresh empty message when its field is unset; it is not stored, so
		// edits to it are lost.
		return first==null?new ListPairMessage():first;
	}
	
	public PositionUpdate getSecond() {
		return second==null?new PositionUpdate():second;
	}
	
	public OwnerInfo getThird() {
		return third==null?new OwnerInfo():third;
	}
	
	public ProfileEnvelope getFourth() {
		return fourth==null?new ProfileEnvelope():fourth;
	}
	
	public PositionUpdate getFifth() {
		return fifth==null?new PositionUpdate():fifth;
	}
	
	
    public String getFieldName (int number) {
        return number + "";
    }

    public int getFieldNumber (String name) {
        // Names are decimal field numbers, so "50" maps to 50; a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt (name);
    }

    // schema methods

    public Schema cachedSchema () {
        return instance;
    }

    public boolean isInitialized (final Object message) {
        // No field is required, so every message counts as complete.
        return true;
    }

    public void mergeFrom (final Input input, final Object message) throws IOException {
        QuintMessage msg = (QuintMessage) message;

        for (int number = input.readFieldNumber (this);; number = input.readFieldNumber (this)) {
            switch (number) {
            case 0:
                return;
            
			case 10:
				// A field seen twice merges into the nested message already built; a null field
				// gets a new one.
				msg.first = input.mergeObject (msg.first, ListPairMessage.getSchema ());
				break;
			case 20:
				msg.second = input.mergeObject (msg.second, PositionUpdate.getSchema ());
				break;
			case 30:
				msg.third = input.mergeObject (msg.third, OwnerInfo.getSchema ());
				break;
			case 40:
				msg.fourth = input.mergeObject (msg.fourth, ProfileEnvelope.getSchema ());
				break;
			case 50:
				// Field 50 uses the same PositionUpdate schema as field 20 but fills only fifth,
				// so the field number alone decides which slot a value lands in.
				msg.fifth = input.mergeObject (msg.fifth, PositionUpdate.getSchema ());
				break;
			default:
                // Numbers other than 10, 20, 30, 40 and 50 are skipped by the input.
                input.handleUnknownField (number, this);
            }
        }
    }

    public void writeTo (Output output, Object message) throws IOException {
        QuintMessage msg = (QuintMessage) message;
		
		// Null fields are left out, so after a round trip they are null again.
		if(msg.first!=null)
			output.writeObject (10, msg.first, ListPairMessage.getSchema (), false);
		
		if(msg.second!=null)
			output.writeObject (20, msg.second, PositionUpdate.getSchema (), false);
		
		if(msg.third!=null)
			output.writeObject (30, msg.third, OwnerInfo.getSchema (), false);
		
		if(msg.fourth!=null)
			output.writeObject (40, msg.fourth, ProfileEnvelope.getSchema (), false);
		
		// Writing fifth under 50 and second under 20 keeps the two PositionUpdate values apart
		// when they are read back.
		if(msg.fifth!=null)
			output.writeObject (50, msg.fifth, PositionUpdate.getSchema (), false);
    }

    public String messageFullName () {
        return QuintMessage.class.getName ();
    }

    public String messageName () {
        return QuintMessage.class.getSimpleName ();
    }

    public Class typeClass () {
        return QuintMessage.class;
    }

    public Object newMessage () {
        return new QuintMessage ();
    }

    public void readExternal (final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom (in, this, this);
    }

    public void writeExternal (ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo (out, this, this);
    }
}
