/*
 * Carries a snapshot of counters (timestamp, count, level, total and max values, rank, flag), a
 * nested GroupMessage and a list of integer ids, all as protostuff fields 10 through 80. writeTo
 * writes the scalars and the nested message one by one when they are non-null. The ids go out as a
 * single packed field 80, which writeTo encodes by hand as varints. mergeFrom unpacks that field
 * by tracking the input offset, so decoding needs a ByteArrayInput. The getters map absent values
 * to 0 or to a new GroupMessage.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.ByteArrayInput;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResourceSnapshot3 implements Message, Schema, Externalizable {
	private Long  timestamp;
	private Integer count;
	private Integer  level;
	private Long totalValue;
	private Long maxValue;
	private Integer rank;
	private Integer flag;

	private GroupMessage  detail;
	/**
	 * Holds Integer elements, and stays null until mergeFrom meets field 80.
	 */
	private List ids;

	static final ResourceSnapshot3 SCHEMA = new ResourceSnapshot3();

	public static Schema getSchema() {
		return SCHEMA;
	}

	public final Integer getCount() {
		return count == null ? 0 : count;
	}

	public final Long getMaxValue() {
		return maxValue == null ? 0 : maxValue;
	}

	public final boolean hasDetail() {
		return detail != null;
	}

	public final GroupMessage getDetail() {
		// The new GroupMessage is not stored, so edits to it are lost; use setDetail to attach
		// one.
		return detail == null ? new GroupMessage() : detail;
	}

	/**
	 * Stores the given instance and returns this for chaining; passing null drops field 60 from
	 * the next write.
	 */
	public final ResourceSnapshot3 setDetail(GroupMessage detail) {
		this.detail = detail;
		return this;
	}

	public final boolean hasIds() {
		return ids != null;
	}

	public final Integer getFirstId() {
		// Returns null only when ids is null. A non-null list must hold an element, because get(0)
		// on an empty list throws.
		return hasIds() ? (Integer) ids.get(0): null;
	}

	public final Long getTimestamp() {
		return timestamp == null ? 0 : timestamp;
	}

	public final Integer getLevel() {
		return level == null ? 0 : level;
	}

	public final Long getTotalValue() {
		return totalValue == null ? 0 : totalValue;
	}

	public final Integer getRank() {
		return rank == null ? 0 : rank;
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
		return ResourceSnapshot3.class.getName();
	}

	public final String messageName() {
		return ResourceSnapshot3.class.getSimpleName();
	}

	public final Class typeClass() {
		return ResourceSnapshot3.class;
	}

	public final Object newMessage() {
		return new ResourceSnapshot3();
	}

	public final void mergeFrom(Input input, Object message) throws IOException {
		ResourceSnapshot3 res = (ResourceSnapshot3) message;
		for ( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
			switch (number) {
			case 0:
				return;
			case 10:
				res.timestamp = input.readUInt64();
				break;
			case 20:
				res.count = input.readUInt32();
				break;
			case 30:
				res.level = input.readUInt32();
				break;
			case 40:
				res.totalValue = input.readUInt64();
				break;
			case 50:
				res.maxValue = input.readUInt64();
				break;
			case 55:
				res.rank = input.readUInt32();
				break;
			case 58:
			    res.flag = input.readUInt32();
			    break;
			case 60:
				// Merges into an existing detail, so repeated field-60 blocks combine into one
				// GroupMessage.
				res.detail = input.mergeObject(res.detail, GroupMessage.getSchema());
	            break;
			case 80:
				// packed field: length prefix followed by the values
				if (res.ids == null) {
					// The list is created only when field 80 arrives, so hasIds stays false
					// otherwise. Repeated field-80 blocks append to the same list.
					res.ids = new ArrayList();
				}
				// This is the field's length prefix, the number of bytes of packed varints that
				// follow.
				int last = input.readInt32();
				// Turns the length into an absolute end offset. For example, offset 12 and length
				// 3 give 15, and the loop stops once the offset reaches 15. The cast needs a
				// ByteArrayInput; any other Input type throws ClassCastException.
				last = ((ByteArrayInput) input).currentOffset() + last;
				while (((ByteArrayInput) input).currentOffset() < last) {
					res.ids.add(input.readUInt32());
				}
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	public final void writeTo(Output output, Object message) throws IOException {
		ResourceSnapshot3 res = (ResourceSnapshot3) message;

		if (res.timestamp != null) {
			output.writeUInt64(10, res.timestamp, false);
		}
		if (res.count != null) {
			output.writeUInt32(20, res.count, false);
		}
		if (res.level != null) {
			output.writeUInt32(30, res.level, false);
		}
		if (res.totalValue != null) {
			output.writeUInt64(40, res.totalValue, false);
		}
		if (res.maxValue != null) {
			output.writeUInt64(50, res.maxValue, false);
		}
		if (res.rank != null) {
			output.writeUInt32(55, res.rank, false);
		}
		 if(res.flag != null) {
			 output.writeUInt32(58,res.flag,false);
	      }

		if (res.detail != null) {
			output.writeObject(60, res.detail, GroupMessage.getSchema(), false);
		}
		if (res.ids != null) {
			// Buffers all the varint bytes so their total length is known before the single
			// field-80 write.
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			Integer it;
			for (Iterator i = res.ids.iterator(); i.hasNext();) {
				it = (Integer) i.next();
				if (it != null) {
					// The ids are packed as varints into one length-prefixed field 80, the form
					// mergeFrom reads. Null ids are skipped.
					for (int v = it;; v >>>= 7) {
						// When only the low 7 bits remain, the last byte is written. Otherwise the
						// low 7 bits go out with continuation bit 0x80. For 300, the first byte is
						// (300 & 0x7F) | 0x80 = 0xAC, then 300 >>> 7 = 2 is written as 0x02. The
						// unsigned shift makes a negative id end after five bytes.
						if ((v & ~0x7F) == 0) {
							packed.write(v);
							break;
						}
						packed.write((v & 0x7F) | 0x80);
					}
				}
			}
			// With no non-null ids nothing is written, so an empty list reads back as null and
			// hasIds returns false.
			if (packed.size() > 0) {
				output.writeByteArray(80, packed.toByteArray(), false);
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
