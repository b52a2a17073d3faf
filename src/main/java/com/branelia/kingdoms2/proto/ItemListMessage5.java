/*
 * Holds a repeated list of nested MachinePlay messages and acts as its own protostuff schema.
 * mergeFrom adds one new MachinePlay for each field-10 entry until it reads field number 0.
 * writeTo writes each non-null element back as a repeated field 10. cachedSchema returns the
 * shared static instance, so the schema methods act only on the message passed in. readExternal
 * and writeExternal send Java serialization through the same schema in delimited graph form.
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
import java.util.List;

public final class ItemListMessage5 implements Message, Schema, Externalizable {
	
    static final ItemListMessage5 instance = new ItemListMessage5();
	private List items;
	
	public List getItems() {
		// An unset list yields a new empty list that is not stored, so changes to it are lost.
		return items==null?new ArrayList():items;
	}
	
	
	
    public String getFieldName (int number) {
        return number + "";
    }

    public int getFieldNumber (String name) {
        // Field names are decimal numbers, so "10" maps to 10; a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt (name);
    }

    // schema methods

    public Schema cachedSchema () {
        return instance;
    }

    public boolean isInitialized (final Object message) {
        return true;
    }

    public void mergeFrom (final Input input, final Object message) throws IOException {
        ItemListMessage5 msg = (ItemListMessage5) message;

        for (int number = input.readFieldNumber (this);; number = input.readFieldNumber (this)) {
            switch (number) {
            case 0:
                return;
            
			case 10:
				if (msg.items == null)
					msg.items = new ArrayList();
				// Passing null builds a fresh MachinePlay per entry, so entries never merge into
				// one another, and merging twice into one message appends both sets.
				msg.items.add(input.mergeObject (null, MachinePlay.getSchema ()));
				break;
			default:
                input.handleUnknownField (number, this);
            }
        }
    }

    public void writeTo (Output output, Object message) throws IOException {
        ItemListMessage5 msg = (ItemListMessage5) message;
		
		if (msg.items!=null)
			for (MachinePlay x : (List<MachinePlay>) msg.items)
				if(x!=null)
					output.writeObject (10, x, MachinePlay.getSchema (), true);
    }

    public String messageFullName () {
        return ItemListMessage5.class.getName ();
    }

    public String messageName () {
        return ItemListMessage5.class.getSimpleName ();
    }

    public Class typeClass () {
        return ItemListMessage5.class;
    }

    public Object newMessage () {
        return new ItemListMessage5 ();
    }

    public void readExternal (final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom (in, this, this);
    }

    public void writeExternal (ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo (out, this, this);
    }
}
