/*
 * Carries one optional ListPairMessage under field 10 as a protostuff message and its own Schema.
 * Reading loops over field numbers until the input reports 0, writing emits field 10 only when
 * set, and Java serialization passes this instance as both message and schema to GraphIOUtil.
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

public final class SummaryOnlyHolder implements Message, Schema, Externalizable {
	/**
	 * Shared schema instance holding no data; the schema methods work only on the message passed
	 * to them.
	 */
	static final SummaryOnlyHolder schema = new SummaryOnlyHolder();
	
	private ListPairMessage summary;
	
    /**
     * Returns a fresh empty ListPairMessage when unset, without storing it.
     */
    public final ListPairMessage getSummary() {
		return summary == null ? new ListPairMessage() : summary;
	}
	
    public final Schema cachedSchema() { 
        return schema; 
    }

    /**
     * No required fields exist, so every message counts as initialized.
     */
    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        SummaryOnlyHolder m = (SummaryOnlyHolder)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// A repeated field 10 merges into the summary already held.
        		m.summary = input.mergeObject(m.summary, ListPairMessage.getSchema());
        		break;
        	default:
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        SummaryOnlyHolder m = (SummaryOnlyHolder)message;
        if(m.summary != null)
        	output.writeObject(10, m.summary, ListPairMessage.getSchema(), false);
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    /**
     * Parses the decimal name produced by getFieldName, throwing NumberFormatException on
     * non-numeric text.
     */
    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return SummaryOnlyHolder.class.getName();
    }

    public final String messageName() {
        return SummaryOnlyHolder.class.getSimpleName();
    }

    public final Class typeClass() {
        return SummaryOnlyHolder.class;
    }

    public final Object newMessage() {
        return new SummaryOnlyHolder();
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
