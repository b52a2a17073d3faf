/*
 * Wraps one optional HeroStatusInfo under field 10 as a protostuff message that doubles as its
 * Schema, fetching the nested schema from HeroStatusInfo.schema(). mergeFrom reads until the input
 * returns field number 0, writeTo emits field 10 only when set, and readExternal/writeExternal
 * pass this instance as both message and schema to GraphIOUtil.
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

public final class RecordHolder implements Message, Schema, Externalizable {
	/**
	 * Shared schema instance; it holds no record itself because mergeFrom and writeTo use only
	 * their message argument.
	 */
	static final RecordHolder schema = new RecordHolder();
	
	private HeroStatusInfo record;
	
    public final HeroStatusInfo getRecord() {
		// When absent, a new empty HeroStatusInfo is returned each call and not stored.
		return record == null ? new HeroStatusInfo() : record;
	}
	
    public final Schema cachedSchema() { 
        return schema; 
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        RecordHolder m = (RecordHolder)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// mergeObject merges a repeated field 10 into the record already held.
        		m.record = input.mergeObject(m.record, HeroStatusInfo.schema());
        		break;
        	default:
        		// Unknown field numbers are skipped by the input so extra fields do not stop
        		// parsing.
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        RecordHolder m = (RecordHolder)message;
        if(m.record != null)
        	output.writeObject(10, m.record, HeroStatusInfo.schema(), false);
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return RecordHolder.class.getName();
    }

    public final String messageName() {
        return RecordHolder.class.getSimpleName();
    }

    public final Class typeClass() {
        return RecordHolder.class;
    }

    public final Object newMessage() {
        return new RecordHolder();
    }

    public final void readExternal(ObjectInput input)
        throws IOException {
        // Reads a length-delimited message from the Java stream into this instance.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final void writeExternal(ObjectOutput output)
        throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
}
