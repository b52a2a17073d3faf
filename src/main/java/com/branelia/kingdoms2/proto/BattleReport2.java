/*
 * Carries a report made of an id, a rank and two repeated lists of nested messages, and is its own
 * protostuff Schema, so one class builds, writes and reads the message. writeTo emits each set
 * field as a tagged value in number order (10, 20, 30, 40). mergeFrom reads tags back until the
 * end marker and appends each nested element to its list. The Externalizable methods send Java
 * serialization through this same schema in protostuff's graph format, so both paths use the same
 * field layout.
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

public final class BattleReport2 implements Message, Schema, Externalizable {

	/**
	 * Shared instance returned by cachedSchema; the schema methods act only on the object passed
	 * to them, never on this instance's fields.
	 */
	static final BattleReport2 DEFAULT = new BattleReport2();

	private Integer id;
	private List entries;
	private Integer rank;
	private List extras;

	public BattleReport2() {
		
	}
	
	// setters

	public BattleReport2 setId(Integer id) {
        this.id = id;

        return this;
    }

	/**
	 * Keeps the given list itself, so a later mergeFrom into this message appends decoded entries
	 * to the caller's list.
	 */
	public BattleReport2 setEntries(List entries) {
        this.entries = entries;

        return this;
    }

	public BattleReport2 setRank(Integer rank) {
        this.rank = rank;

        return this;
    }

	public BattleReport2 setExtras(List extras) {
        this.extras = extras;

        return this;
    }

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema cachedSchema() {
		return DEFAULT;
	}

	// schema methods

	public Object newMessage() {
		return new BattleReport2();
	}

	public Class typeClass() {
		return BattleReport2.class;
	}

	public String messageName() {
		return BattleReport2.class.getSimpleName();
	}

	public String messageFullName() {
		return BattleReport2.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		BattleReport2 message = (BattleReport2) obj;
		// Loops until readFieldNumber returns 0, the end of the message. If a single-value tag
		// such as 10 appears twice, the last value wins, while tags 30 and 40 add one element per
		// occurrence.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					message.id = input.readUInt32();
					break;
				case 20:
					message.rank = input.readUInt32();
					break;
				case 30:
					if(message.entries == null)
						message.entries = new ArrayList();
					// Passing null makes mergeObject start a new nested message for each
					// occurrence instead of merging into an earlier one.
					message.entries.add(input.mergeObject(null, IntPairBuilder.getSchema()));
					break;
				case 40:
					if(message.extras == null)
						message.extras = new ArrayList();
					message.extras.add(input.mergeObject(null, NumberTextPair.getSchema()));
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		BattleReport2 message = (BattleReport2) obj;
		if(message.id != null)
	        output.writeUInt32(10, message.id, false);
		if(message.rank != null)
	        output.writeUInt32(20, message.rank, false);
		if(message.entries != null)
		{
			for(Object entriesEle : message.entries)
			{
				// Null elements are skipped, so entries [a, null, b] are written as two field-30
				// values and read back as a two-element list.
				if(entriesEle != null)
		        	output.writeObject(30, entriesEle, IntPairBuilder.getSchema(), true);
			}
		}	
		if(message.extras != null)
		{
			for(Object extrasEle : message.extras)
			{
				if(extrasEle != null)
		        	output.writeObject(40, extrasEle, NumberTextPair.getSchema(), true);
			}
		}	
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
