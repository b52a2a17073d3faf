/*
 * Holds a page number, a page size and a repeated list of EntryInfo entries, and acts as its own
 * protostuff schema under tags 10, 20 and 30. getSchema and cachedSchema return the shared
 * INSTANCE. mergeFrom and writeTo act only on the owner they are given. Fields stay null until
 * read, and the getters turn a missing value into 0 or an empty list.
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

public final class PageResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Schema singleton; serialization touches the owner argument, not this object's fields.
	 */
	static final PageResponse INSTANCE = new PageResponse();

	private Integer page;
	private Integer pageSize;
	private List entries;

	public PageResponse() {

	}

	public final Integer getPage() {
		// A missing page reads as 0, so getPage cannot tell absent from zero; a message with only
		// pageSize 5 gives page 0 and pageSize 5.
		return page == null ? 0 : page;
	}

	public final Integer getPageSize() {
		return pageSize == null ? 0 : pageSize;
	}

	public final boolean hasEntries() {
		// The entries list is created only when a tag 30 arrives, so after a read this is true
		// only if at least one entry came in, which getEntries alone cannot show.
		return entries != null;
	}

	public final List getEntries() {
		// The empty list returned here is not stored, so additions to it leave the message
		// unchanged.
		return entries == null ? new ArrayList() : entries;
	}

	// schema methods

	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		// Field names are the decimal tag, 30 to "30" and back.
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object owner) {
		return true;
	}

	public final void mergeFrom(Input input, Object owner) throws IOException {
		PageResponse t = (PageResponse) owner;
		// Reads tags until readFieldNumber returns 0, which ends the message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				t.page = input.readUInt32();
				continue;
			case 20:
				t.pageSize = input.readUInt32();
				continue;
			case 30:
				if (t.entries == null) {
					t.entries = new ArrayList();
				}
				// Each tag 30 creates a new EntryInfo by merging into null and appends it in wire
				// order.
				t.entries.add(input.mergeObject(null, EntryInfo.getSchema()));
				continue;
			default:
				// Skips an unknown tag, then keeps reading.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return PageResponse.class.getName();
	}

	public final String messageName() {
		return PageResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new PageResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return PageResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@SuppressWarnings("unchecked")
	public final void writeTo(Output output, Object owner) throws IOException {
		PageResponse t = (PageResponse) owner;
		if (t.page != null)
			output.writeUInt32(10, t.page, false);

		if (t.pageSize != null)
			output.writeUInt32(20, t.pageSize, false);

		if (t.entries != null) {
			for (Object i : t.entries) {
				if (i == null)
					continue;

				// Elements are cast to EntryInfo, and the true flag marks tag 30 as repeated.
				output.writeObject(30, (EntryInfo)i, EntryInfo.getSchema(), true);

			}
		}
	}

}
