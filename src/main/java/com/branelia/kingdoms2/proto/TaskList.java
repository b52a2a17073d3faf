/*
 * Pairs an optional CoordPair header on field 10 with a repeated list of NoticeBoard entries on
 * field 20, and the class serves as its own protostuff schema. mergeFrom merges repeated header
 * blocks into one CoordPair but builds a fresh NoticeBoard for each field-20 occurrence and
 * appends it. writeTo mirrors this: one header write, then one field 20 for each non-null item.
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

public final class TaskList implements Message, Schema, Externalizable {
	private CoordPair header;
	private List items;

	static final TaskList SCHEMA = new TaskList();

	public static Schema getSchema() {
		return SCHEMA;
	}

	public final boolean hasItems() {
		// This tells an absent list apart from an empty one, which getItems cannot do because it
		// returns an empty list in both cases.
		return items != null;
	}

	public final List getItems() {
		// The new empty list is not stored, so adding to it does not change the message.
		return items == null ? new ArrayList() : items;
	}

	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object message) {
		return true;
	}

	public final Schema cachedSchema() {
		return SCHEMA;
	}

	public final String messageFullName() {
		return TaskList.class.getName();
	}

	public final String messageName() {
		return TaskList.class.getSimpleName();
	}

	public final Class typeClass() {
		return TaskList.class;
	}

	public final Object newMessage() {
		return new TaskList();
	}

	public final void mergeFrom(Input input, Object message) throws IOException {
		TaskList li = (TaskList) message;
		for ( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
			switch (number) {
			case 0:
				return;
			case 10:
				// Merges into an existing header, so several field-10 blocks combine instead of
				// replacing one another.
				li.header = input.mergeObject(li.header, CoordPair.getSchema());
				break;
			case 20:
				if (li.items == null) {
					// The list is created only when the first item arrives, so hasItems stays
					// false for messages without field 20.
					li.items = new ArrayList();
				}
				// Passing null gives each occurrence its own new NoticeBoard, so list entries
				// never merge together.
				li.items.add(input.mergeObject(null, NoticeBoard.getSchema()));
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	public final void writeTo(Output output, Object message) throws IOException {
		TaskList li = (TaskList) message;

		if (li.header != null) {
			output.writeObject(10, li.header, CoordPair.getSchema(), false);
		}
		if (li.items != null) {
			NoticeBoard it;
			for (Iterator i = li.items.iterator(); i.hasNext();) {
				it = (NoticeBoard) i.next();
				// Null entries are skipped, so the list read back can be shorter than the list
				// that was written.
				if (it != null) {
					output.writeObject(20, it, NoticeBoard.getSchema(), true);
				}
			}
		}
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
