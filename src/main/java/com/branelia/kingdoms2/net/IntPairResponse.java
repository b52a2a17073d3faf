/*
 * Decodes a reply holding two ints, with low exposed as primary and high as secondary.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.LowHighPair;

public final class IntPairResponse extends Response {

	private int primary;
	private int secondary;

	public int getPrimary() {
		return primary;
	}

	@Override
	protected void parseBody(byte[] data) {
		LowHighPair src = new LowHighPair();
		ProtobufIOUtil.mergeFrom(data, src, src);
		// Low maps to primary and high to secondary, so for low 3 and high 8, getPrimary gives 3
		// and getSecondary gives 8.
		primary = src.getLow();
		secondary = src.getHigh();
	}

	public int getSecondary() {
		return secondary;
	}

}
