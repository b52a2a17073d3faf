/*
 * Carries one optional GroupMessage under field 10 as a protostuff message that serves as its own
 * Schema. mergeFrom reads fields until the input reports 0 and skips unknown ones, writeTo emits
 * field 10 only when set, and readExternal/writeExternal reuse both through GraphIOUtil's
 * length-delimited form.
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

public final class ConfigHolder implements Message, Schema, Externalizable {
	static final ConfigHolder schema = new ConfigHolder();
	
	private GroupMessage config;
	
    /**
     * Use this to test presence, since getConfig never returns null and hides an unset field
     * behind a new empty GroupMessage.
     */
    public final boolean hasConfig() {
		return config != null;
	}
	
    public final GroupMessage getConfig() {
		return config == null ? new GroupMessage() : config;
	}

    public final Schema cachedSchema() { 
        return schema; 
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        ConfigHolder m = (ConfigHolder)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
        	switch(number) {
        	case 0:
        		return;
        	case 10:
        		// A second field 10 is merged into the existing config instead of replacing it.
        		m.config = input.mergeObject(m.config, GroupMessage.getSchema());
        		break;
        	default:
        		// Skipping unknown numbers lets input with extra fields still parse.
        		input.handleUnknownField(number, this);
        	}   
        }
    }

    public final void writeTo(Output output, Object message) throws IOException {
        ConfigHolder m = (ConfigHolder)message;
        if(m.config != null)
        	output.writeObject(10, m.config, GroupMessage.getSchema(), false);
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final String messageFullName() {
        return ConfigHolder.class.getName();
    }

    public final String messageName() {
        return ConfigHolder.class.getSimpleName();
    }

    public final Class typeClass() {
        return ConfigHolder.class;
    }

    public final Object newMessage() {
        return new ConfigHolder();
    }

    public final void readExternal(ObjectInput input)
        throws IOException {
        // This instance is both the target and the schema, so deserialization fills it through
        // mergeFrom.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final void writeExternal(ObjectOutput output)
        throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
}
