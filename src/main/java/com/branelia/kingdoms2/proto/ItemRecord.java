/*
 * Holds an item's id, count, level and name as optional protostuff fields 10, 20, 30 and 40, with
 * the class acting as its own schema. writeTo leaves out null fields, and they read back as null.
 * The getters turn null into 0 or the empty string. mergeFrom loops over tags until 0 and
 * overwrites a field each time its tag appears, so the last value on the wire wins.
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

public final class ItemRecord implements Message, Schema, Externalizable {

	private Integer id;
	private Integer count;
	private Integer level;
	private String name;

	/**
	 * Shared instance that getSchema and cachedSchema both return as the schema for ItemRecord
	 * messages.
	 */
	static final ItemRecord SCHEMA = new ItemRecord();

	public static Schema getSchema() {
		return SCHEMA;
	}

	public final Integer getId() {
		return id == null ? 0 : id;
	}

	public final Integer getCount() {
		return count == null ? 0 : count;
	}

	public final Integer getLevel() {
		return level == null ? 0 : level;
	}

	public final String getName() {
		return name == null ? "" : name;
	}

	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		// Names are the decimal field numbers that getFieldName produces, so "20" maps back to 20;
		// a name that is not a number throws NumberFormatException.
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object message) {
		// There are no required fields, so a record with every field null still counts as
		// complete.
		return true;
	}

	public final Schema cachedSchema() {
		return SCHEMA;
	}

	public final String messageFullName() {
		return ItemRecord.class.getName();
	}

	public final String messageName() {
		return ItemRecord.class.getSimpleName();
	}

	public final Class typeClass() {
		return ItemRecord.class;
	}

	public final Object newMessage() {
		return new ItemRecord();
	}

	public final void mergeFrom(Input input, Object message) throws IOException {
		ItemRecord item = (ItemRecord) message;
		for ( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
			switch (number) {
			case 0:
				return;
			case 10:
				// readUInt32 yields a Java int, so a wire value above Integer.MAX_VALUE keeps its
				// bit pattern and reads as negative.
				item.id = input.readUInt32();
				break;
			case 20:
				item.count = input.readUInt32();
				break;
			case 30:
				item.level = input.readUInt32();
				break;
			case 40:
				item.name = input.readString();
				break;
			default:
				// Unknown tags are skipped, so input carrying extra fields still decodes the known
				// ones.
				input.handleUnknownField(number, this);
			}
		}
	}

	public final void writeTo(Output output, Object message) throws IOException {
		ItemRecord item = (ItemRecord) message;

		if (item.id != null) {
			output.writeUInt32(10, item.id, false);
		}
		if (item.count != null) {
			output.writeUInt32(20, item.count, false);
		}
		if (item.level != null) {
			output.writeUInt32(30, item.level, false);
		}
		if (item.name != null) {
			output.writeString(40, item.name, false);
		}
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
