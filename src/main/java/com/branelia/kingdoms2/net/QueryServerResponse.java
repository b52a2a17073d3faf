/*
 * Reads a server endpoint from the body: a UTF-16 string resolved with InetAddress.getByName, and
 * a short taken from the end of the body as the port.
 */
package com.branelia.kingdoms2.net;

import android.util.Log;

import com.branelia.kingdoms2.helper.ByteUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class QueryServerResponse extends Response {
	private InetAddress address;
	private short port;

	public InetAddress getAddress() {
		return this.address;
	}

	@Override
	protected void parseBody(final byte[] body) {
		final String addr = ByteUtils.readUtf16String(body);
		try {
			// getByName may do a DNS lookup for a host name, so this can block. On
			// UnknownHostException the error is logged, address stays null, and the port is still
			// read.
			this.address = InetAddress.getByName(addr);
		} catch (UnknownHostException e) {
			Log.e("QueryServerResp", "error:" + addr, e);
		}
		this.port = (short) ByteUtils.readTrailingShort(body);
	}

	public QueryServerResponse() {
		super();
		this.address = null;
	}

	public int getPort() {
		// Masking with 0xFFFF turns the signed short back into 0 to 65535. For example, a stored
		// -1 gives 65535.
		return this.port & 0xFFFF;
	}
}
