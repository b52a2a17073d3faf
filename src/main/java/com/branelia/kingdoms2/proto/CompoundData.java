/*
 * Wraps four fields as a protostuff message that is also its own Schema: a summary (field 10), a
 * detail (field 20), a repeated unsigned 32-bit list (field 30) and a repeated OwnerInfo list
 * (field 40). mergeFrom reads tagged fields until the input yields 0, writeTo emits the set fields
 * in ascending number order, and Java serialization goes through GraphIOUtil with this same logic.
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

public final class CompoundData implements Message, Schema, Externalizable {
	/**
	 * Shared schema instance; mergeFrom and writeTo work only on their message argument, so it
	 * holds no data of its own.
	 */
	static final CompoundData schema = new CompoundData();
	
	private ListPairMessage summary;
	private ProfileEnvelope detail;
	/**
	 * Raw list that writeTo casts element by element to Integer, so any other element type fails
	 * with ClassCastException.
	 */
	private List items;
	private List entries;
	
    /**
     * Unset fields yield a fresh empty object that is not stored, so edits made to it are lost.
     */
    public final ListPairMessage getSummary() {
		return summary == null ? new ListPairMessage() : summary;
	}
	public final ProfileEnvelope getDetail() {
		return detail == null ? new ProfileEnvelope() : detail;
	}
	public final List getItems() {
		return items == null ? new ArrayList() : items;
	}
	public final List getEntries() {
		return entries == null ? new ArrayList() : entries;
	}
	
    public final Schema cachedSchema() { 
        return schema; 
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        CompoundData m = (CompoundData)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// mergeObject combines a repeated field 10 into the existing summary rather than
        		// replacing it.
        		m.summary = input.mergeObject(m.summary, ListPairMessage.getSchema());
        		break;
        	case 20:
        		m.detail = input.mergeObject(m.detail, ProfileEnvelope.getSchema());
                break;
        	case 30:
        		if (m.items == null) {
        			m.items = new ArrayList();
        		}
        		// Each occurrence appends one boxed value in wire order, e.g. 30=5 then 30=7 gives
        		// [5, 7].
        		m.items.add(input.readUInt32());
        		break;
        	case 40:
        		if (m.entries == null) {
        			m.entries = new ArrayList();
        		}
        		// Passing null builds a new OwnerInfo per occurrence instead of merging into the
        		// previous one.
        		m.entries.add(input.mergeObject(null, OwnerInfo.getSchema()));
        		break;
        	default:
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        CompoundData m = (CompoundData)message;
        if(m.summary != null)
        	output.writeObject(10, m.summary, ListPairMessage.getSchema(), false);
        if(m.detail != null)
        	output.writeObject(20, m.detail, ProfileEnvelope.getSchema(), false);

        if(m.items != null) {
            // Null elements are skipped, so [5, null, 7] writes two field-30 values and reads back
            // as [5, 7].
            for(Iterator i = m.items.iterator(); i.hasNext();) {
                Integer v = (Integer)i.next();
                if(v != null)
                	output.writeUInt32(30, v.intValue(), true);
            }
        }
        if(m.entries != null) {
            for(Iterator i = m.entries.iterator(); i.hasNext();) {
                OwnerInfo v = (OwnerInfo)i.next();
                if(v != null)
                	output.writeObject(40, v, OwnerInfo.getSchema(), true);
            }
        }
    }

    /**
     * Names are the decimal field numbers; getFieldNumber reverses this and throws
     * NumberFormatException on other text.
     */
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return CompoundData.class.getName();
    }

    public final String messageName() {
        return CompoundData.class.getSimpleName();
    }

    public final Class typeClass() {
        return CompoundData.class;
    }

    public final Object newMessage() {
        return new CompoundData();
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
