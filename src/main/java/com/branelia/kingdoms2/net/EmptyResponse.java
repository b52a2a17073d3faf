/*
 * A response type with an empty body, so parsing reads no bytes.
 */
package com.branelia.kingdoms2.net;

public final class EmptyResponse extends Response {
	@Override
	protected void parseBody(byte[] data) {
	}
}
