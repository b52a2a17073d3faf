/*
 * Packs and unpacks ints, shorts and longs byte by byte, least significant byte first. It also
 * reads UTF-16LE text that is followed by a trailing short, and writes longs and ints into arrays
 * and streams.
 */
package com.branelia.kingdoms2.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Byte order of the server protocol and of the saved files: little-endian.
 */
public final class ByteUtils {

	/**
	 * high in the upper 32 bits, low in the lower 32 bits.
	 */
	public static long makeLong(int high, int low) {
		// The mask stops a negative low half from sign-extending over the high half: `makeLong(1,
		// -1)` gives 0x00000001FFFFFFFF.
		return ((long) high << 32) | (low & 0xFFFFFFFFL);
	}

	public static byte[] copyBytes(byte[] src, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(src, offset, dst, 0, length);
		return dst;
	}

	public static int readIntLE(byte[] b, int offset) {
		// Each byte is masked to 0–255 before shifting, so bytes above 127 don't turn into
		// negative ints; bytes 01 00 00 00 read as 1.
		return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8 | (b[offset + 2] & 0xFF) << 16
				| (b[offset + 3] & 0xFF) << 24;
	}

	/**
	 * Unsigned, so a port above 32767 stays positive.
	 */
	public static int readShortLE(byte[] b, int offset) {
		// For example, bytes 0x90 0x1F give 0x1F90 = 8080, and FF FF give 65535.
		return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8;
	}

	/**
	 * The long at the start of b.
	 */
	public static long readLongLE(byte[] b) {
		// The low int is masked so that its sign does not spill into the upper 32 bits.
		return (readIntLE(b, 0) & 0xFFFFFFFFL) | (long) readIntLE(b, 4) << 32;
	}

	/**
	 * The unsigned short in the last two bytes of b.
	 */
	public static int readTrailingShort(byte[] b) {
		return readShortLE(b, b.length - 2);
	}

	/**
	 * UTF-16LE text filling b up to the trailing short.
	 */
	public static String readUtf16String(byte[] b) {
		try {
			// Decodes every byte except the last two, so a 10-byte array yields 4 characters.
			return new String(b, 0, b.length - 2, "UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void writeLongAt(byte[] b, long value, int offset) {
		for (int i = 0; i < 8; i++) {
			// Byte i takes bits 8i to 8i+7; the unsigned shift keeps a negative value's upper
			// bytes as they are.
			b[offset + i] = (byte) (value >>> (8 * i));
		}
	}

	public static void writeLong(ByteArrayOutputStream out, long value) {
		byte[] b = new byte[8];
		writeLongAt(b, value, 0);
		out.write(b, 0, 8);
	}

	/**
	 * Request bodies are written to a ByteArrayOutputStream, which does not fail.
	 */
	public static void writeInt(OutputStream out, int value) {
		try {
			out.write(new byte[] { (byte) value, (byte) (value >>> 8), (byte) (value >>> 16),
					(byte) (value >>> 24) });
		} catch (IOException e) {
			// An IOException is only printed, so a failed write goes unnoticed by the caller.
			e.printStackTrace();
		}
	}
}
