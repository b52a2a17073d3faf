/*
 * Holds nine optional unsigned 32-bit values on protostuff fields 10 to 90 in steps of ten, and
 * the class acts as its own schema. writeTo writes each value only when it is non-null. On read, a
 * repeated tag overwrites the previous value. Getters exist for the first, second, third and sixth
 * values, and they turn null into 0.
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

public final class StatsBlock implements Message, Schema, Externalizable {
	/**
	 * Each field maps to the tag ten times its position: firstValue to 10, fifthValue to 50,
	 * ninthValue to 90. mergeFrom and writeTo must keep the same pairing, or values land in the
	 * wrong fields after a round trip.
	 */
	private Integer firstValue;
	private Integer secondValue;
	private Integer thirdValue;
	private Integer fourthValue;
	private Integer fifthValue;
	private Integer sixthValue;
	private Integer seventhValue;
	private Integer eighthValue;
	private Integer ninthValue;

	static final StatsBlock SCHEMA = new StatsBlock();

	public static Schema getSchema() {
		return SCHEMA;
	}

	public final Integer getFirstValue() {
		// Returns 0 both for an absent value and for a real zero; only the null check in writeTo
		// tells them apart.
		return firstValue == null ? 0 : firstValue;
	}

	public final Integer getSecondValue() {
		return secondValue == null ? 0 : secondValue;
	}

	public final Integer getThirdValue() {
		return thirdValue == null ? 0 : thirdValue;
	}

	public final Integer getSixthValue() {
		return sixthValue == null ? 0 : sixthValue;
	}

	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		// Turns the decimal names from getFieldName back into numbers; a name that is not a number
		// throws NumberFormatException.
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object message) {
		// There are no required fields, so a partly filled block counts as complete.
		return true;
	}

	public final Schema cachedSchema() {
		return SCHEMA;
	}

	public final String messageFullName() {
		return StatsBlock.class.getName();
	}

	public final String messageName() {
		return StatsBlock.class.getSimpleName();
	}

	public final Class typeClass() {
		return StatsBlock.class;
	}

	public final Object newMessage() {
		return new StatsBlock();
	}

	public final void mergeFrom(Input input, Object message) throws IOException {
		StatsBlock bi = (StatsBlock) message;
		// readFieldNumber returns 0 at the end of the message, and case 0 then leaves the loop.
		for ( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
			switch (number) {
			case 0:
				return;
			case 10:
				bi.firstValue = input.readUInt32();
				break;
			case 20:
				bi.secondValue = input.readUInt32();
				break;
			case 30:
				bi.thirdValue = input.readUInt32();
				break;
			case 40:
				bi.fourthValue = input.readUInt32();
				break;
			case 50:
				bi.fifthValue = input.readUInt32();
				break;
			case 60:
				bi.sixthValue = input.readUInt32();
				break;
			case 70:
				bi.seventhValue = input.readUInt32();
				break;
			case 80:
				bi.eighthValue = input.readUInt32();
				break;
			case 90:
				bi.ninthValue = input.readUInt32();
				break;
			default:
				// Tags outside 10 to 90 are skipped, so known values still decode when extra
				// fields are present.
				input.handleUnknownField(number, this);
			}
		}
	}

	public final void writeTo(Output output, Object message) throws IOException {
		StatsBlock bi = (StatsBlock) message;

		if (bi.firstValue != null) {
			// The false flag marks each field as a single, non-repeated value.
			output.writeUInt32(10, bi.firstValue, false);
		}
		if (bi.secondValue != null) {
			output.writeUInt32(20, bi.secondValue, false);
		}
		if (bi.thirdValue != null) {
			output.writeUInt32(30, bi.thirdValue, false);
		}
		if (bi.fourthValue != null) {
			output.writeUInt32(40, bi.fourthValue, false);
		}
		if (bi.fifthValue != null) {
			output.writeUInt32(50, bi.fifthValue, false);
		}
		if (bi.sixthValue != null) {
			output.writeUInt32(60, bi.sixthValue, false);
		}
		if (bi.seventhValue != null) {
			output.writeUInt32(70, bi.seventhValue, false);
		}
		if (bi.eighthValue != null) {
			output.writeUInt32(80, bi.eighthValue, false);
		}
		if (bi.ninthValue != null) {
			output.writeUInt32(90, bi.ninthValue, false);
		}
	}

	/**
	 * Java serialization writes a length-delimited protostuff encoding, and readExternal merges
	 * that back into this instance.
	 */
	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
