/*
 * Holds a ListPairMessage summary (field 10) and a ProfileEnvelope detail (field 20) as a
 * protostuff message acting as its own Schema. mergeFrom reads fields until the input returns 0,
 * merging repeats into the held objects and skipping unknown numbers, writeTo emits only the set
 * fields in number order, and Java serialization reuses both through GraphIOUtil.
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

public final class SummaryDetailHolder implements Message, Schema, Externalizable {
	/**
	 * Shared schema; holds no data since mergeFrom and writeTo act only on the message passed in.
	 */
	static final SummaryDetailHolder schema = new SummaryDetailHolder();
	
	private ListPairMessage summary;
	private ProfileEnvelope detail;
	
    /**
     * Unset fields yield a new empty object that is not stored back.
     */
    public final ListPairMessage getSummary() {
		return summary == null ? new ListPairMessage() : summary;
	}
	public final ProfileEnvelope getDetail() {
		return detail == null ? new ProfileEnvelope() : detail;
	}
	
    public final Schema cachedSchema() { 
        return schema; 
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        SummaryDetailHolder m = (SummaryDetailHolder)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// A second field 10 merges into the existing summary instead of replacing it.
        		m.summary = input.mergeObject(m.summary, ListPairMessage.getSchema());
        		break;
        	case 20:
        		m.detail = input.mergeObject(m.detail, ProfileEnvelope.getSchema());
                break;
        	default:
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        SummaryDetailHolder m = (SummaryDetailHolder)message;
        if(m.summary != null)
        	output.writeObject(10, m.summary, ListPairMessage.getSchema(), false);
        // With only detail set, the output is a single field-20 entry.
        if(m.detail != null)
        	output.writeObject(20, m.detail, ProfileEnvelope.getSchema(), false);
    }

    /**
     * Field names are decimal numbers, e.g. 20 gives "20"; getFieldNumber parses them back and
     * throws NumberFormatException for other text.
     */
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return SummaryDetailHolder.class.getName();
    }

    public final String messageName() {
        return SummaryDetailHolder.class.getSimpleName();
    }

    public final Class typeClass() {
        return SummaryDetailHolder.class;
    }

    public final Object newMessage() {
        return new SummaryDetailHolder();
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
