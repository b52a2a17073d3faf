/*
 * Holds a repeated list of MapUpdate messages under field 10 as a protostuff message that is also
 * its own Schema. mergeFrom appends one new MapUpdate per field-10 occurrence until the input
 * yields 0, writeTo emits each non-null element as its own field-10 entry, and Java serialization
 * reuses both through GraphIOUtil.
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
import java.util.Iterator;
import java.util.List;

public final class RecordListHolder implements Message, Schema, Externalizable {
	static final RecordListHolder schema = new RecordListHolder();
	
	/**
	 * Raw list of MapUpdate elements; writeTo casts each one, so other element types fail with
	 * ClassCastException.
	 */
	private List records;
	
    /**
     * When no record was read this returns a new empty list that is not stored, so adding to it
     * does not change the message.
     */
    public final List getRecords() {
		return records == null ? new ArrayList() : records;
	}

    public final Schema cachedSchema() { 
        return schema; 
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        RecordListHolder m = (RecordListHolder)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// The list is created lazily on the first field-10 entry, so a message with none
        		// keeps records null.
        		if (m.records == null) {
        			m.records = new ArrayList();
        		}
        		// Passing null makes each occurrence a separate MapUpdate rather than merging into
        		// the previous one.
        		m.records.add(input.mergeObject(null, MapUpdate.schema()));
        		break;
        	default:
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        RecordListHolder m = (RecordListHolder)message;
        if(m.records != null) {
            for(Iterator i = m.records.iterator(); i.hasNext();) {
            	MapUpdate v = (MapUpdate)i.next();
                if(v != null)
                	output.writeObject(10, v, MapUpdate.schema(), true);
            }
        }
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return RecordListHolder.class.getName();
    }

    public final String messageName() {
        return RecordListHolder.class.getSimpleName();
    }

    public final Class typeClass() {
        return RecordListHolder.class;
    }

    public final Object newMessage() {
        return new RecordListHolder();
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
