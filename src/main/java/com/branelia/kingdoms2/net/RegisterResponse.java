/*
 * Decodes the register reply as a value-and-text message and wraps both fields in a LevelCache2,
 * which getResult returns after parseBody has run.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.proto.ValueText;

public final class RegisterResponse extends Response {

	
	private LevelCache2 result;

	public final LevelCache2 getResult() {
		return result;
	}

	@Override
	protected final void parseBody(byte[] data) {
		ValueText r = new ValueText();
        ProtobufIOUtil.mergeFrom(data, r, r);
        result = new LevelCache2(r.getValue(), r.getText());
	}

}
