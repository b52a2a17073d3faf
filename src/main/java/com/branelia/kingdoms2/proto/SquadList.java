/*
 * Holds a squad id on field 10 and a repeated list of ThreeCounterMessage entries on field 20, and
 * the class serves as its own protostuff schema. Each field-20 occurrence on the wire becomes one
 * list element. writeTo emits one field 20 per non-null element, so the order survives a round
 * trip. The setters return this so calls can be chained.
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

public final class SquadList implements Message, Schema, Externalizable {
	private Integer id;
	private List items;

	static final SquadList SCHEMA = new SquadList();

	public static Schema getSchema() {
		return SCHEMA;
	}

	public final SquadList setId(Integer id) {
	    this.id = id;
	    return this;
	}
	public final SquadList setItems(List items) {
	    // Keeps the given list itself, so later changes to it show up in the next writeTo.
	    this.items = items;
	    return this;
	}

	public final Integer getId() {
		return id == null ? 0 : id;
	}

	public final List getItems() {
		// The new empty list is not stored, so adding to it leaves the message unchanged; attach
		// items through setItems instead.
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
		return SquadList.class.getName();
	}

	public final String messageName() {
		return SquadList.class.getSimpleName();
	}

	public final Class typeClass() {
		return SquadList.class;
	}

	public final Object newMessage() {
		return new SquadList();
	}

	public final void mergeFrom(Input input, Object message) throws IOException {
		SquadList team = (SquadList) message;
		for ( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
			switch (number) {
			case 0:
				return;
			case 10:
				team.id = input.readUInt32();
				break;
			case 20:
				if (team.items == null) {
					// The list is created on the first element, so a message without field 20
					// keeps items null.
					team.items = new ArrayList();
				}
				// Starting from null makes mergeObject build a fresh element for each occurrence,
				// so elements never merge into one another.
				team.items.add(input.mergeObject(null, ThreeCounterMessage.getSchema()));
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	public final void writeTo(Output output, Object message) throws IOException {
		SquadList team = (SquadList) message;

		if (team.id != null) {
			output.writeUInt32(10, team.id, false);
		}
		if (team.items != null) {
			ThreeCounterMessage it;
			for (Iterator i = team.items.iterator(); i.hasNext();) {
				it = (ThreeCounterMessage) i.next();
				// Null elements are skipped, so the decoded list can be shorter than the list that
				// was written.
				if (it != null) {
					// The true flag marks field 20 as repeated, matching the one-element-per-tag
					// reading in mergeFrom.
					output.writeObject(20, it, ThreeCounterMessage.getSchema(), true);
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
