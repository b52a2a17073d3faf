/*
 * Base class of every reply: readBody is the public entry that hands the raw body bytes to the
 * subclass's parseBody and passes on any GameException.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.exception.GameException;

/**
 * The reply to a request; parseBody reads the body of a reply that carries no error code.
 */
public abstract class Response {
	protected abstract void parseBody(byte[] body) throws GameException;

	public final void readBody(byte[] body) throws GameException {
		parseBody(body);
	}
}
