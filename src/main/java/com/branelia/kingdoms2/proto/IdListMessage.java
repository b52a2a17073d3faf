/*
 * Holds a repeated list of unsigned 32-bit ids, one nested ListPairMessage and four optional
 * integers, and acts as its own protostuff schema. mergeFrom reads tagged fields until the input
 * reports field number 0 and fills the message it is given. writeTo emits only the fields that are
 * set, in ascending field-number order. cachedSchema hands out one shared static instance, so the
 * schema methods touch only their message argument. readExternal and writeExternal run Java
 * serialization through the same schema.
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

public final class IdListMessage implements Message, Schema, Externalizable {
	
    /**
     * Shared schema object returned by cachedSchema; its own field values play no part when it
     * serves as a schema.
     */
    static final IdListMessage instance = new IdListMessage();
	private List ids;
	private ListPairMessage detail;
	private Integer first;
	private Integer second;
	private Integer third;
	private Integer fourth;
	
	public List getIds() {
		// When unset, a new empty list is returned but not stored, so adding to it leaves the
		// message unchanged.
		return ids==null?new ArrayList():ids;
	}
	
	public ListPairMessage getDetail() {
		return detail==null?new ListPairMessage():detail;
	}
	
	public Integer getFirst() {
		// Unset reads as 0, and first has no has-method, so here an absent value and a stored 0
		// look the same.
		return first==null?0:first;
	}
	
	/**
	 * hasSecond, hasThird and hasFourth separate an unset field from a stored 0, which the getters
	 * both report as 0.
	 */
	public boolean hasSecond() {
		return second != null;
	}
	
	public Integer getSecond() {
		return second==null?0:second;
	}
	
	public boolean hasThird() {
		return third != null;
	}
	
	public Integer getThird() {
		return third==null?0:third;
	}
	
	public boolean hasFourth() {
		return fourth != null;
	}
	
	public Integer getFourth() {
		return fourth==null?0:fourth;
	}
	
	
    public String getFieldName (int number) {
        // Field names are the decimal field numbers: 50 becomes "50", and getFieldNumber("50")
        // gives 50, while a non-numeric name makes parseInt throw NumberFormatException.
        return number + "";
    }

    public int getFieldNumber (String name) {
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
        IdListMessage msg = (IdListMessage) message;

        // Fields may arrive in any order; a field number of 0 marks the end of the message and
        // ends the loop.
        for (int number = input.readFieldNumber (this);; number = input.readFieldNumber (this)) {
            switch (number) {
            case 0:
                return;
            
			case 10:
				if (msg.ids == null)
					msg.ids = new ArrayList();
				// Each field-10 entry appends one value, so duplicates are kept and merging into a
				// message that already has ids extends its list.
				msg.ids.add(input.readUInt32());
				break;
			case 20:
				// Passing the current detail makes a repeated field 20 merge into the existing
				// nested message; when it is null a new one is created.
				msg.detail = input.mergeObject (msg.detail, ListPairMessage.getSchema ());
				break;
			case 50:
				// If a scalar field repeats, the last value read wins.
				msg.first = input.readUInt32();
				break;
			case 60:
				msg.second = input.readUInt32();
				break;
			case 70:
				msg.third = input.readUInt32();
				break;
			case 80:
				msg.fourth = input.readUInt32();
				break;
			default:
                input.handleUnknownField (number, this);
            }
        }
    }

    public void writeTo (Output output, Object message) throws IOException {
        IdListMessage msg = (IdListMessage) message;
		
		// Each non-null id goes out as its own field-10 entry with the repeated flag set; null
		// elements are dropped, and a non-Integer element throws ClassCastException.
		if (msg.ids!=null)
			for (Integer x : (List<Integer>) msg.ids)
				if(x!=null)
					output.writeUInt32(10, x, true);
		
		// Unset fields are left out, so after a round trip they are null again and the has-methods
		// return false.
		if(msg.detail!=null)
			output.writeObject (20, msg.detail, ListPairMessage.getSchema (), false);
		
		if(msg.first!=null)
			output.writeUInt32(50, msg.first, false);
		
		if(msg.second!=null)
			output.writeUInt32(60, msg.second, false);
		
		if(msg.third!=null)
			output.writeUInt32(70, msg.third, false);
		
		if(msg.fourth!=null)
			output.writeUInt32(80, msg.fourth, false);
    }

    public String messageFullName () {
        return IdListMessage.class.getName ();
    }

    public String messageName () {
        return IdListMessage.class.getSimpleName ();
    }

    public Class typeClass () {
        return IdListMessage.class;
    }

    public Object newMessage () {
        return new IdListMessage ();
    }

    public void readExternal (final ObjectInput in) throws IOException {
        // Reads a length-delimited message in graph form and merges it into this object's current
        // fields.
        GraphIOUtil.mergeDelimitedFrom (in, this, this);
    }

    public void writeExternal (ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo (out, this, this);
    }
}
