/*
 * Carries an optional nested ListPairMessage in field 10 and an optional ProfileEnvelope in field
 * 20, and acts as its own protostuff schema. mergeFrom loops over field numbers until it reads 0,
 * merging each nested message into any value already present. writeTo writes only the non-null
 * fields. cachedSchema hands out the static instance, and the schema methods work only on the
 * message passed to them. readExternal and writeExternal apply the same schema in delimited graph
 * form.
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

public final class PairMessageA implements Message, Schema, Externalizable {
	
    static final PairMessageA instance = new PairMessageA();
	private ListPairMessage first;
	private ProfileEnvelope second;
	
	public ListPairMessage getFirst() {
		// An unset field gives a new empty ListPairMessage on each call; it is not stored, so
		// edits to it are lost and an absent value looks like an empty one.
		return first==null?new ListPairMessage():first;
	}
	
	public ProfileEnvelope getSecond() {
		return second==null?new ProfileEnvelope():second;
	}
	
	
    public String getFieldName (int number) {
        return number + "";
    }

    public int getFieldNumber (String name) {
        // Names are decimal field numbers, so "20" maps to 20 and back; a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt (name);
    }

    // schema methods

    public Schema cachedSchema () {
        return instance;
    }

    public boolean isInitialized (final Object message) {
        // Neither field is required, so every message counts as complete.
        return true;
    }

    public void mergeFrom (final Input input, final Object message) throws IOException {
        PairMessageA msg = (PairMessageA) message;

        for (int number = input.readFieldNumber (this);; number = input.readFieldNumber (this)) {
            switch (number) {
            case 0:
                return;
            
			case 10:
				// If field 10 appears twice, the second entry merges into the ListPairMessage
				// built from the first instead of replacing it.
				msg.first = input.mergeObject (msg.first, ListPairMessage.getSchema ());
				break;
			case 20:
				msg.second = input.mergeObject (msg.second, ProfileEnvelope.getSchema ());
				break;
			default:
                // Field numbers other than 10 and 20 are skipped by the input, and the loop goes
                // on.
                input.handleUnknownField (number, this);
            }
        }
    }

    public void writeTo (Output output, Object message) throws IOException {
        PairMessageA msg = (PairMessageA) message;
		
		// Absent fields are left out of the output, so they come back as null after a round trip.
		if(msg.first!=null)
			output.writeObject (10, msg.first, ListPairMessage.getSchema (), false);
		
		if(msg.second!=null)
			output.writeObject (20, msg.second, ProfileEnvelope.getSchema (), false);
    }

    public String messageFullName () {
        return PairMessageA.class.getName ();
    }

    public String messageName () {
        return PairMessageA.class.getSimpleName ();
    }

    public Class typeClass () {
        return PairMessageA.class;
    }

    public Object newMessage () {
        return new PairMessageA ();
    }

    public void readExternal (final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom (in, this, this);
    }

    public void writeExternal (ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo (out, this, this);
    }
}
