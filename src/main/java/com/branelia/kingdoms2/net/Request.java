/*
 * Base class of every game request. A subclass supplies its message type and fills the body in
 * writeBody, usually by passing a protostuff message to writeMessage. getBody gathers whatever
 * writeBody wrote into a fresh byte array.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.ProtobufIOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A request to the game server: its message type, the extra header value and the body that
 * writeBody produces. HttpConnection puts them into a frame.
 */
public abstract class Request {
	/**
	 * Counts the requests sent since the last login; each frame carries the next value.
	 */
	public static int sequence;

	public abstract short getType();

	/**
	 * Must write the whole body to out; getBody calls it once per call and returns exactly what it
	 * wrote.
	 */
	protected abstract void writeBody(OutputStream out);

	/**
	 * The value sent in the extra header field; 0 unless a request says otherwise.
	 */
	public int getExtra() {
		return 0;
	}

	/**
	 * Writes a protostuff message as the body.
	 */
	protected final void writeMessage(Message message, OutputStream out) {
		try {
			// Each call allocates a fresh 512-byte LinkedBuffer, so no buffer is shared between
			// requests.
			ProtobufIOUtil.writeTo(out, message, message.cachedSchema(), LinkedBuffer.allocate(512));
		} catch (IOException e) {
			// The checked IOException is rethrown unchecked, so writeBody can keep a signature
			// without throws.
			throw new IllegalStateException(e);
		}
	}

	public final byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeBody(out);
		return out.toByteArray();
	}
}
