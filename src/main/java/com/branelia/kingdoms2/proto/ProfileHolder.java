/*
 * Wraps a single optional PositionState under field 10 as a protostuff message and its own Schema,
 * with the nested schema obtained from PositionState.schema(). Reading loops over field numbers
 * until 0, writing emits field 10 only when set, and Java serialization runs through GraphIOUtil
 * on this instance.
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

public final class ProfileHolder implements Message, Schema, Externalizable {
	static final ProfileHolder schema = new ProfileHolder();
	
	private PositionState profile;
	
    /**
     * An unset profile returns a new empty PositionState each call, which is not kept in the
     * field.
     */
    public final PositionState getProfile() {
		return profile == null ? new PositionState() : profile;
	}
	
    public final Schema cachedSchema() { 
        return schema; 
    }

    /**
     * No fields are required, so every message reports as initialized.
     */
    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        ProfileHolder m = (ProfileHolder)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// A repeated field 10 merges into the existing profile instead of replacing it.
        		m.profile = input.mergeObject(m.profile, PositionState.schema());
        		break;
        	default:
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        ProfileHolder m = (ProfileHolder)message;
        if(m.profile != null)
        	output.writeObject(10, m.profile, PositionState.schema(), false);
    }

    /**
     * Field names are the decimal numbers, e.g. 10 becomes "10"; getFieldNumber parses them back
     * and throws NumberFormatException on non-numeric text.
     */
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return ProfileHolder.class.getName();
    }

    public final String messageName() {
        return ProfileHolder.class.getSimpleName();
    }

    public final Class typeClass() {
        return ProfileHolder.class;
    }

    public final Object newMessage() {
        return new ProfileHolder();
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
