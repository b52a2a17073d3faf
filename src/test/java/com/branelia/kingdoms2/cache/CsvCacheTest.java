/*
 * Checks how config tables are loaded from their segment files and then queried. The first test
 * overwrites segment 1 with a hand-built file: tagged blocks written by block, with the table
 * gzipped and then AES/CFB-encrypted under a key and IV carried in the same file. Loading a
 * DictCache must install that key in GameContext and read the rows. The test then writes a
 * truncated segment and expects the load to fail and the file to be deleted. The original bytes,
 * key and IV are saved first and restored in finally, so later tests keep the game's own setup.
 */
package com.branelia.kingdoms2.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ByteUtils;

/**
 * The config tables as the game stores them: segment files (segment 1 a series of tagged blocks
 * carrying the keys and its table), rows looked up by id, rows sharing a key. The game is entered
 * first, so the tables' storage is the one the game set up; the stored segment 1 and the keys are
 * put back after.
 */
@RunWith(RobolectricTestRunner.class)
public class CsvCacheTest {

    /**
     * Writes one block: the tag, then the data length, then the data. Both ints go through
     * ByteUtils.writeInt.
     */
    private static void block(ByteArrayOutputStream out, int tag, byte[] data) {
        ByteUtils.writeInt(out, tag);
        ByteUtils.writeInt(out, data.length);
        out.write(data, 0, data.length);
    }

    @Test
    public void segmentOneCarriesItsKeysAndTableAndIsDroppedWhenCorrupt() throws Exception {
        StandIn.enterGame();
        File segment = CsvCache.fileStorage.getFile(CsvCache.getSegmentName(1));
        byte[] stored = Files.readAllBytes(segment.toPath());
        SecretKeySpec sessionKey = GameContext.aesKey;
        IvParameterSpec sessionIv = GameContext.aesIv;
        try {
            // Any 16-byte key and IV serve here, because both are written into the segment for the
            // loader to decrypt with.
            byte[] key = "0123456789abcdef".getBytes("UTF-8"), iv = "fedcba9876543210".getBytes("UTF-8");
            ByteArrayOutputStream table = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(table)) {
                // The blank line must be skipped, the second 3,12 row replaces the first, and the
                // quoted name keeps its comma.
                gz.write("type,position,name\n3,12,前者\n\n3,12,后者\n4,1,\"四,一\"\n".getBytes("UTF-8"));
            }
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            block(data, 1, key);
            // A tag-9 block sits between the key and the IV. The load still succeeds, so a block
            // of that tag does not stop the reader.
            block(data, 9, new byte[5]);
            block(data, 2, iv);
            // Tag 0 carries the encrypted table, and it comes last, after the key and IV it needs.
            block(data, 0, cipher.doFinal(table.toByteArray()));
            Files.write(segment.toPath(), data.toByteArray());

            DictCache dict = new DictCache();
            dict.load();
            // The key read from segment 1 replaces the session key, which is why finally restores
            // it.
            assertEquals(new SecretKeySpec(key, "AES"), GameContext.aesKey);
            assertEquals("后者", dict.getName(3, 12));
            assertEquals("四,一", dict.getName(4, 1));
            try {
                // An id absent from the table throws rather than returning null, and the message
                // names dict.csv and the id.
                dict.get(99);
                fail();
            } catch (GameException e) {
                assertEquals("dict.csv中找不到编号：99,请清除缓存后重新进入游戏", e.getMessage());
            }

            // a corrupt segment is deleted, so that the next start downloads it again
            Files.write(segment.toPath(), new byte[] { 1, 0, 0, 0, 40, 0, 0, 0 });
            try {
                new DictCache().load();
                fail();
            } catch (GameException e) {
                assertEquals("配置文件1读取失败，请重新进入游戏", e.getMessage());
            }
            // The failed load deletes the file, which is why the stored bytes are written back in
            // finally.
            assertFalse(segment.exists());
        } finally {
            Files.write(segment.toPath(), stored);
            GameContext.aesKey = sessionKey;
            GameContext.aesIv = sessionIv;
        }
    }

    @Test
    public void rowsOfOneKeyAreFoundByTheirSecondKey() throws Exception {
        StandIn.enterGame();
        HeroLevelupExpTable table = new HeroLevelupExpTable();
        // Three rows, all with source 2: two under temp 7 (num 1 and num 5) and one under temp 8.
        table.readLines("num,temp,exp,a,b,source\n1,7,100,,,2\n5,7,400,,,2\n1,8,50,,,2\n".getBytes("UTF-8"));
        // findExpList matches source first, then temp: (2,7) gives the two temp-7 rows, and (2,9)
        // gives none.
        assertEquals(2, table.findExpList(2, 7).size());
        assertEquals(400, table.findLevelupExp(2, 7, 5).getExpNeeded());
        // A num with no row, here 3 between 1 and 5, gives null rather than a neighbouring row.
        assertNull(table.findLevelupExp(2, 7, 3));
        assertTrue(table.findExpList(2, 9).isEmpty());
        assertEquals(3, table.getAll().size());
    }
}
