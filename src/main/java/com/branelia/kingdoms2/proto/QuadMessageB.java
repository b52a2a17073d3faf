/*
 * Carries four optional nested messages, a ListPairMessage, a ProfileEnvelope, an OwnerInfo and a
 * PositionUpdate, in fields 10 through 40, and is its own protostuff schema. mergeFrom loops until
 * it reads field number 0 and merges each nested entry into the value already in its field.
 * writeTo emits each non-null field in ascending field-number order. cachedSchema returns the
 * shared static instance, and the schema methods work only on the message passed in. readExternal
 * and writeExternal send Java serialization through this schema in delimited graph form.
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

public final class QuadMessageB implements Message, Schema, Externalizable {
	
    static final QuadMessageB instance = new QuadMessageB();
	private ListPairMessage first;
	private ProfileEnvelope second;
	private OwnerInfo third;
	private PositionUpdate fourth;
	
	public ListPairMessage getFirst() {
		// An unset field yields a new empty message on each call that is not kept, so edits to it
		// are lost and absence reads as emptiness.
		return first==null?new ListPairMessage():first;
	}
	
	public ProfileEnvelope getSecond() {
		return second==null?new ProfileEnvelope():second;
	}
	
	public OwnerInfo getThird() {
		return third==null?new OwnerInfo():third;
	}
	
	public PositionUpdate getFourth() {
		return fourth==null?new PositionUpdate():fourth;
	}
	
	
    public String getFieldName (int number) {
        return number + "";
    }

    public int getFieldNumber (String name) {
        // Names are decimal field numbers, so "40" maps to 40; a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt (name);
    }

    // schema methods

    public Schema cachedSchema () {
        return instance;
    }

    public boolean isInitialized (final Object message) {
        // No field is required, so every message is treated as complete.
        return true;
    }

    public void mergeFrom (final Input input, final Object message) throws IOException {
        QuadMessageB msg = (QuadMessageB) message;

        for (int number = input.readFieldNumber (this);; number = input.readFieldNumber (this)) {
            switch (number) {
            case 0:
                return;
            
			case 10:
				// When a field appears twice, the later entry merges into the nested message from
				// the earlier one instead of replacing it.
				msg.first = input.mergeObject (msg.first, ListPairMessage.getSchema ());
				break;
			case 20:
				msg.second = input.mergeObject (msg.second, ProfileEnvelope.getSchema ());
				break;
			case 30:
				msg.third = input.mergeObject (msg.third, OwnerInfo.getSchema ());
				break;
			case 40:
				msg.fourth = input.mergeObject (msg.fourth, PositionUpdate.getSchema ());
				break;
			default:
                // Field numbers outside 10, 20, 30 and 40 are skipped, and reading continues.
                input.handleUnknownField (number, this);
            }
        }
    }

    public void writeTo (Output output, Object message) throws IOException {
        QuadMessageB msg = (QuadMessageB) message;
		
		// Only non-null fields are written, so unset ones stay null on the reading side.
		if(msg.first!=null)
			output.writeObject (10, msg.first, ListPairMessage.getSchema (), false);
		
		if(msg.second!=null)
			output.writeObject (20, msg.second, ProfileEnvelope.getSchema (), false);
		
		if(msg.third!=null)
			output.writeObject (30, msg.third, OwnerInfo.getSchema (), false);
		
		if(msg.fourth!=null)
			output.writeObject (40, msg.fourth, PositionUpdate.getSchema (), false);
    }

    public String messageFullName () {
        return QuadMessageB.class.getName ();
    }

    public String messageName () {
        return QuadMessageB.class.getSimpleName ();
    }

    public Class typeClass () {
        return QuadMessageB.class;
    }

    public Object newMessage () {
        return new QuadMessageB ();
    }

    public void readExternal (final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom (in, this, this);
    }

    public void writeExternal (ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo (out, this, this);
    }
}
