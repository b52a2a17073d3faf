/*
 * Checks CsvReader's column reading, which consumes a shared StringBuilder one field per call, and
 * its helpers for templates, positions and map links in text.
 */
package com.branelia.kingdoms2.helper;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules of the config tables' rows and of the texts built from string resources.
 */
public class CsvReaderTest {

    @Test
    public void columnsComeOffTheRowInTurn() {
        // The row mixes a plain number, a quoted field holding a comma, a quoted field with
        // doubled quotes, an empty field, a number padded with spaces, and a last field.
        StringBuilder row = new StringBuilder("7,\"弓兵,骑兵\",\"say \"\"hi\"\"\",, 12 ,last");
        assertEquals("7", CsvReader.readString(row));
        assertEquals("弓兵,骑兵", CsvReader.readString(row));
        assertEquals("say \"hi\"", CsvReader.readString(row));
        assertEquals("", CsvReader.readString(row));
        // readInt trims the spaces around 12.
        assertEquals(12, CsvReader.readInt(row));
        assertEquals("last", CsvReader.readString(row));
        // Once the row is used up, further reads give an empty string.
        assertEquals("", CsvReader.readString(row));
        // A blank number parses as 0 rather than throwing.
        assertEquals(0, CsvReader.parseInt(" "));
    }

    @Test
    public void templatesFillTheirNumberedPlacesAndKeepOtherText() {
        assertEquals("乙打败了甲", CsvReader.format("%2$s打败了%1$s", "甲", "乙"));
        // A % inside a value is copied as is and never read as a format.
        assertEquals("已成功添加100%为好友", CsvReader.format("已成功添加%1$s为好友", "100%"));
        // a table's text shown through format without values, as a hero's description is
        assertEquals("攻击提升10%", CsvReader.format("攻击提升10%"));
    }

    @Test
    public void positionsAndMapLinksInText() {
        assertEquals("(100,-3)", CsvReader.formatLocation(ByteUtils.makeLong(100, -3)));
        // Both a comma and a dot separate a pair, a leading minus sign is kept, and the repeated
        // 12,34 is listed only once.
        assertEquals(Arrays.asList("12,34", "-5.6"), CsvReader.findLinks("去12,34再到-5.6或12,34"));
    }
}
