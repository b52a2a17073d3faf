/*
 * Holds a PlayerInfo header (field 10), a ListPairMessage summary (field 20) and a PositionUpdate
 * body (field 40) as a protostuff message that acts as its own Schema. mergeFrom dispatches on
 * field numbers until the input returns 0, writeTo writes each set field once in ascending order,
 * and Java serialization delegates to both via GraphIOUtil.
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

public final class DetailedPacket implements Message, Schema, Externalizable {
	/**
	 * Shared schema; it keeps no message data since mergeFrom and writeTo read and fill only the
	 * object passed in.
	 */
	static final DetailedPacket schema = new DetailedPacket();
	
	private PlayerInfo header;
	private ListPairMessage summary;
	private PositionUpdate body;
    
    /**
     * Getters return a new empty object for an unset field without storing it.
     */
    public final PlayerInfo getHeader() {
		return header == null ? new PlayerInfo() : header;
	}
	public final ListPairMessage getSummary() {
		return summary == null ? new ListPairMessage() : summary;
	}
	public final PositionUpdate getBody() {
		return body == null ? new PositionUpdate() : body;
	}
	
    public final Schema cachedSchema() { 
        return schema; 
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        DetailedPacket m = (DetailedPacket)message;
        // No case handles 30, so a field 30 in the input goes to handleUnknownField like any other
        // unknown number.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// Repeated occurrences of a field merge into the object already held rather than
        		// replacing it.
        		m.header = input.mergeObject(m.header, PlayerInfo.getSchema());
        		break;
        	case 20:
        		m.summary = input.mergeObject(m.summary, ListPairMessage.getSchema());
                break;
        	case 40:
        		m.body = input.mergeObject(m.body, PositionUpdate.getSchema());
                break;
        	default:
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        DetailedPacket m = (DetailedPacket)message;
        if(m.header != null)
            output.writeObject(10, m.header, PlayerInfo.getSchema(), false);
        if(m.summary != null)
            output.writeObject(20, m.summary, ListPairMessage.getSchema(), false);
        // Unset fields are omitted entirely, so a packet with only a body writes a single field-40
        // entry.
        if(m.body != null)
            output.writeObject(40, m.body, PositionUpdate.getSchema(), false);
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return DetailedPacket.class.getName();
    }

    public final String messageName() {
        return DetailedPacket.class.getSimpleName();
    }

    public final Class typeClass() {
        return DetailedPacket.class;
    }

    public final Object newMessage() {
        return new DetailedPacket();
    }
    
    public final void readExternal(ObjectInput input)
        throws IOException {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final void writeExternal(ObjectOutput output)
        throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

}
