/*
 * Holds a server id and port read from a little-endian record. headerLength reports the 6 bytes
 * that parse reads.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.helper.ByteUtils;

public final class ServerInfo {
	private static int HEADER_LENGTH;
	private int id;
	private short port;

	public static int headerLength() {
		return ServerInfo.HEADER_LENGTH;
	}

	public int getId() {
		return this.id;
	}

	// int at offset 0 followed by a short at offset 4
	public void parse(final byte[] body) {
		this.id = ByteUtils.readIntLE(body, 0);
		this.port = (short) ByteUtils.readShortLE(body, 4);
	}

	public short getPort() {
		// The port is returned as a signed short, so ports above 32767 come back negative.
		return this.port;
	}

	static {
		ServerInfo.HEADER_LENGTH = 6;
	}
}
