/*
 * Reports a finished training: the constructor stores the train number as level and millis as
 * duration in a ValuePair, and writeBody serializes it under the training complete type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ValuePair;

import java.io.OutputStream;

public final class TrainingCompleteRequest extends Request {

	private ValuePair request;

	public TrainingCompleteRequest(int trainNumber, long millis) {
		request = new ValuePair().setLevel(trainNumber)
				.setDuration(millis);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_TRAINING_COMPLETE2.number;
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
