/*
 * Every public method is synchronized, so requests on one connection run one at a time.
 * `Request.sequence` numbers the frames, and `send` with a response reads frames until one carries
 * the sent sequence. The socket is opened lazily by the first write and dropped on any network
 * failure; the next write then reopens it to the kept address and port.
 */
package com.branelia.kingdoms2.http;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.RsaEncryptor;
import com.branelia.kingdoms2.net.LoginMessageTypes;
import com.branelia.kingdoms2.net.Request;
import com.branelia.kingdoms2.net.Response;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * 功能：与游戏服务器的连接，发送请求并接收返回值。
 *
 * One TCP socket to the game server. Every request goes out as one frame and its reply comes back
 * as one frame; numbers are little-endian:
 *
 * <pre>
 * request: int length | short type | int sequence | int   extra | body
 * reply:   int length | short type | int sequence | short error | body
 * </pre>
 *
 * length counts the bytes after the length field (header rest and body). type is the request's
 * MessageType number, and the reply repeats it. sequence is Request.sequence at sending time (it
 * counts up from 0 after each login); the reply repeats it, and a reply with another sequence (the
 * answer to a request sent without waiting, such as a logout) is skipped. extra is
 * Request.getExtra(), 0 for most requests. error 0 means success and the body is the reply message;
 * any other value is an error code, which GameException turns into text through ErrCodeCache, and
 * the body is then empty.
 *
 * Bodies are protostuff (protobuf) messages. The body of a request whose type is in
 * LoginMessageTypes is encrypted with GameContext.rsaPublicKey (RSA/ECB/PKCS1Padding in 117-byte
 * blocks, see RsaEncryptor), and the reply body to it is plain, since it hands out the session key
 * that LoginResponse stores as GameContext.aesKey. Every other body, both ways, is encrypted with
 * AES/CFB/NoPadding under GameContext.aesKey and GameContext.aesIv: CsvCache sets both from the
 * config tables, and the key is the session key after a login.
 *
 * The first socket goes to the config values "ip" and "port"; connecting and each read time out
 * after "serverTimeout" milliseconds.
 */
public final class HttpConnection {
	/**
	 * Read once when the class loads, so `GameContext.init` must have loaded the settings before
	 * this class is first used. Every socket uses it both for connecting and for each read.
	 */
	private static final int TIMEOUT = GameContext.getConfigInt("serverTimeout");

	/**
	 * Where the next socket goes; a null address stands for the server host in the settings.
	 */
	private InetAddress address;
	/**
	 * Set from the config by `create`, and replaced by `connect` or `setPort`.
	 */
	private int port;
	/**
	 * Null means no connection. `in` and `out` are replaced together with it by `open`.
	 */
	private Socket socket;
	private DataInputStream in;
	private OutputStream out;

	/**
	 * Instances come only from `create`, which sets the port.
	 */
	private HttpConnection() {
	}

	/**
	 * Points at the server host and port in the settings; nothing connects until the first send
	 * or connect.
	 */
	public static HttpConnection create() {
		HttpConnection connection = new HttpConnection();
		connection.port = GameContext.getConfigInt("port");
		return connection;
	}

	/**
	 * Also true after any network failure has dropped the socket.
	 */
	public final synchronized boolean needsConnect() {
		return socket == null;
	}

	/**
	 * Drops the current socket and opens one to the given address and port, which later sockets
	 * use too. When that fails, the address and port held before are kept.
	 */
	public final synchronized void connect(InetAddress address, int port) throws GameException {
		// The old socket is closed first, so after a failed open there is no socket at all and
		// `needsConnect` is true.
		disconnect();
		try {
			open(address, port);
		} catch (IOException e) {
			throw new GameException(GameContext.getContext().getString(R.string.network_anomalies), e);
		}
		this.address = address;
		this.port = port;
	}

	public final synchronized void disconnect() {
		if (socket != null) {
			try {
				// A failure to close is ignored; the field is cleared either way so the next write
				// opens a fresh socket.
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}

	/**
	 * Changes where the next socket goes; the open socket stays.
	 */
	public final synchronized void setAddress(InetAddress address) {
		this.address = address;
	}

	public final synchronized void setPort(int port) {
		this.port = port;
	}

	/**
	 * Sends the request without waiting for the reply; a failure only drops the socket.
	 */
	public final synchronized void send(Request request) {
		try {
			// The sequence is used up even if the write fails. A reply to this frame is later
			// skipped by the read loop: after a logout sent as 7, the next request is 8, and reply
			// 7 is discarded.
			write(request, Request.sequence++);
		} catch (Exception e) {
			disconnect();
		}
	}

	/**
	 * Sends the request and fills the response from the reply. A reply with an error code throws
	 * a GameException carrying that code; a network failure drops the socket and throws a
	 * GameException whose cause is the IOException.
	 */
	public final synchronized void send(Request request, Response response) throws GameException {
		short type = request.getType();
		// Taken before writing, so the read loop below knows which reply belongs to this request.
		int sequence = Request.sequence++;
		// Stays 0 when the write throws, so the statistics then count no sent bytes.
		int written = 0;
		try {
			written = write(request, sequence);
			ByteBuffer reply;
			do {
				byte[] head = new byte[4];
				// `readFully` blocks until 4 bytes arrive. It throws EOFException on a closed
				// stream, or SocketTimeoutException after `TIMEOUT`.
				in.readFully(head);
				// The length field sizes the buffer for type, sequence, error and body; a length
				// of 8 means 2 + 4 + 2 bytes with an empty body.
				reply = ByteBuffer.wrap(new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt()])
						.order(ByteOrder.LITTLE_ENDIAN);
				in.readFully(reply.array());
				// The reply's type is skipped, not compared.
				reply.getShort();
			} while (reply.getInt() != sequence);
			short error = reply.getShort();
			// Counts the request frame, the reply's 4-byte length field and the reply payload.
			NetStat.getInstance().recordStat(type, error == 0, written + 4 + reply.capacity());
			if (error != 0) {
				// The frame has been read completely, so the socket stays usable for the next
				// request.
				throw new GameException(type, error, response);
			}
			byte[] body = new byte[reply.remaining()];
			reply.get(body);
			// Since CFB without padding keeps the length, the decrypted body is as long as the
			// received one.
			response.readBody(LoginMessageTypes.loginMsgTypes.contains(type) ? body : aes(Cipher.DECRYPT_MODE, body));
		} catch (IOException e) {
			// Dropping the socket keeps a half-read stream from being reused; the next send opens
			// a new socket.
			disconnect();
			NetStat.getInstance().recordStat(type, false, written);
			throw new GameException(GameContext.getContext().getString(R.string.network_anomalies), e);
		} catch (GeneralSecurityException e) {
			throw new GameException(GameContext.getContext().getString(R.string.network_anomalies), e);
		}
	}

	private void open(InetAddress address, int port) throws IOException {
		// The field gets the socket only after connecting succeeds, so a failure leaves `socket`
		// null.
		Socket s = new Socket();
		try {
			// A null address resolves the config host again at every open.
			s.connect(new InetSocketAddress(address != null ? address : InetAddress.getByName(GameContext.getConfig("ip")), port), TIMEOUT);
			// Makes each later read fail after `TIMEOUT` instead of blocking forever.
			s.setSoTimeout(TIMEOUT);
			in = new DataInputStream(s.getInputStream());
			out = s.getOutputStream();
		} catch (IOException e) {
			s.close();
			throw e;
		}
		socket = s;
	}

	/**
	 * Writes the request frame, opening a socket first when none is open; returns its size.
	 */
	private int write(Request request, int sequence) throws IOException, GeneralSecurityException {
		short type = request.getType();
		byte[] body = request.getBody();
		// Encryption happens before any socket is opened, so a cipher failure never opens a
		// connection.
		body = LoginMessageTypes.loginMsgTypes.contains(type)
				? RsaEncryptor.rsaEncrypt(GameContext.rsaPublicKey, body) : aes(Cipher.ENCRYPT_MODE, body);
		// 14 bytes of header: length 4, type 2, sequence 4, extra 4. The length field counts the
		// 10 after itself plus the body; a 32-byte body gives a 46-byte frame with length 42.
		ByteBuffer frame = ByteBuffer.allocate(14 + body.length).order(ByteOrder.LITTLE_ENDIAN);
		frame.putInt(10 + body.length).putShort(type).putInt(sequence).putInt(request.getExtra()).put(body);
		if (socket == null) {
			open(address, port);
		}
		// The whole frame goes out in a single write call.
		out.write(frame.array());
		out.flush();
		return frame.capacity();
	}

	private static byte[] aes(int mode, byte[] data) throws GeneralSecurityException {
		// A new cipher is built on every call with the current key, so a key a login replaces
		// takes effect from the next frame on; CFB without padding returns as many bytes as it
		// gets.
		Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
		cipher.init(mode, GameContext.aesKey, GameContext.aesIv);
		return cipher.doFinal(data);
	}
}
