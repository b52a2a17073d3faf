/*
 * Wraps one optional ListPairMessage under field 10 as a protostuff message that is its own
 * Schema. mergeFrom loops until the input returns field number 0, writeTo writes field 10 only
 * when set, and readExternal/writeExternal drive both through GraphIOUtil on this instance.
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

public final class SummaryHolder implements Message, Schema, Externalizable {
	/**
	 * Shared schema; mergeFrom and writeTo use only their message argument, so it carries no
	 * summary.
	 */
	static final SummaryHolder schema = new SummaryHolder();
	
	private ListPairMessage summary;
	
    /**
     * An unset summary gives a new empty ListPairMessage each call, not stored, so edits to it are
     * lost.
     */
    public final ListPairMessage getSummary() {
		return summary == null ? new ListPairMessage() : summary;
	}
	
    public final Schema cachedSchema() { 
        return schema; 
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        SummaryHolder m = (SummaryHolder)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// Repeated field 10 entries merge into one summary object.
        		m.summary = input.mergeObject(m.summary, ListPairMessage.getSchema());
        		break;
        	default:
        		// Unknown numbers are skipped so input with extra fields still parses.
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        SummaryHolder m = (SummaryHolder)message;
        if(m.summary != null)
        	output.writeObject(10, m.summary, ListPairMessage.getSchema(), false);
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return SummaryHolder.class.getName();
    }

    public final String messageName() {
        return SummaryHolder.class.getSimpleName();
    }

    public final Class typeClass() {
        return SummaryHolder.class;
    }

    public final Object newMessage() {
        return new SummaryHolder();
    }

    public final void readExternal(ObjectInput input)
        throws IOException {
        // This instance serves as both target and schema for the length-delimited read.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final void writeExternal(ObjectOutput output)
        throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
}
