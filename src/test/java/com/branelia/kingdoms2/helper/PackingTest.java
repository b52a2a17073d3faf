/*
 * Checks the byte-level helpers, each by a round trip. ByteUtils is checked for its little-endian
 * reads and writes and for makeLong, which packs two ints into one long. GzipUtil is checked for
 * decompressing a long payload. RsaEncryptor's piecewise output is decrypted block by block with a
 * plain JCE cipher. TileUtil is checked for its tile keys.
 */
package com.branelia.kingdoms2.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import org.junit.Test;

/**
 * How values are packed: the little-endian numbers of the protocol and the saved files, the gzip
 * and RSA layers of the segments and the login requests, and the map's keys.
 */
public class PackingTest {

    @Test
    public void littleEndianNumbersReadBackUnsignedWhereMeant() {
        byte[] b = new byte[12];
        ByteUtils.writeLongAt(b, 0x80000001FFFFFFFEL, 0);
        // Written and read back little-endian at offset 0, the long comes back whole.
        assertEquals(0x80000001FFFFFFFEL, ByteUtils.readLongLE(b));
        // The first four bytes hold the low half, 0xFFFFFFFE, which reads as -2 as a signed int.
        assertEquals(-2, ByteUtils.readIntLE(b, 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteUtils.writeInt(out, 0xF1E2);
        System.arraycopy(out.toByteArray(), 0, b, 8, 4);
        // a port above 32767 stays positive
        assertEquals(0xF1E2, ByteUtils.readShortLE(b, 8));
        // makeLong puts the first int in the high half and the second in the low half as unsigned.
        // So (1,-1) gives 0x1FFFFFFFF, and (-1,0) gives 0xFFFFFFFF00000000.
        assertEquals(0x1FFFFFFFFL, ByteUtils.makeLong(1, -1));
        assertEquals(0xFFFFFFFF00000000L, ByteUtils.makeLong(-1, 0));
    }

    @Test
    public void gzipLayerReadsBackPastOneBuffer() throws IOException {
        byte[] text = new byte[10000];
        Arrays.fill(text, (byte) 'x');
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(text);
        }
        assertArrayEquals(text, GzipUtil.decompress(zipped.toByteArray()));
    }

    /** The client encrypts in 117-byte pieces; the server decrypts 128-byte blocks. */
    @Test
    public void rsaLayerComesApartInTheServersBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte blocks. PKCS#1 padding takes 11 bytes of each block, which
        // leaves 117 bytes of plain text.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        byte[] plain = new byte[300];
        for (int i = 0; i < plain.length; i++)
            plain[i] = (byte) i;
        byte[] sent = RsaEncryptor.rsaEncrypt(pair.getPublic(), plain);
        // 300 bytes split into pieces of 117, 117 and 66, so the output is three 128-byte blocks.
        assertEquals(3 * 128, sent.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        for (int i = 0; i < sent.length; i += 128)
            read.write(cipher.doFinal(sent, i, 128));
        assertArrayEquals(plain, read.toByteArray());
    }

    @Test
    public void mapKeysHoldTheLongitudeHigh() {
        // micro-degrees in the middle of latitude cell 100 and longitude cell 102 (16 units of 4")
        int lat100 = 1786667, lon102 = 1822222, lat101 = 1804444, lon103 = 1840000;
        // One position gives one tile, keyed with the longitude cell in the high half and the
        // latitude cell in the low half: 102<<32|100.
        assertEquals(Arrays.asList(102L << 32 | 100), TileUtil.tilesBetween(lat100, lon102, lat100, lon102));
        // Corners one cell apart in both directions span a 2 by 2 block, so four tiles.
        assertEquals(4, TileUtil.tilesBetween(lat100, lon102, lat101, lon103).size());
        assertTrue(TileUtil.tilesBetween(lat100, lon102, lat101, lon103).contains(103L << 32 | 101));
        // a position (x high) and the address lookups' tile id (row high) swap halves
        assertEquals(ByteUtils.makeLong(-7, 5), TileUtil.toTileId(ByteUtils.makeLong(5, -7)));
    }
}
