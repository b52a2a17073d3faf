/*
 * Sends the MSG_REQ_ARM_ENHANCE request. Its body is an IntPair holding the two constructor ints,
 * in order, and writeMessage serializes it.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.IntPair;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class ArmEnhanceRequest extends Request {
	private IntPair msg;

	public ArmEnhanceRequest(final int first, final int second) {
		super();
		this.msg = new IntPair().setFirst(first).setSecond(second);
	}

	@Override
	public short getType() {
		// The enum number is narrowed to a short, so it keeps its value only while it fits in 16
		// bits.
		return (short) MessageType.MSG_REQ_ARM_ENHANCE.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
