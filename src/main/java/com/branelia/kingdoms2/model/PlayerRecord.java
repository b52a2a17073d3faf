/*
 * Parses one delimited line into five int values that can only be read afterwards, because there
 * are no setters and parse is the only place they are filled.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class PlayerRecord {
    private int exp;
    private int gold;
    private int level;
    private int rank;
    private int stars;

    public static PlayerRecord parse(String line) {
        StringBuilder builder = new StringBuilder(line);
        PlayerRecord record = new PlayerRecord();
        // All five reads share one builder in the order level, rank, exp, gold, stars, so the
        // line's columns must follow that order.
        record.level = CsvReader.readInt(builder);
        record.rank = CsvReader.readInt(builder);
        record.exp = CsvReader.readInt(builder);
        record.gold = CsvReader.readInt(builder);
        record.stars = CsvReader.readInt(builder);
        return record;
    }

    public int getStars() {
        return this.stars;
    }

    public int getLevel() {
        return this.level;
    }

    public int getGold() {
        return this.gold;
    }

    public int getExp() {
        return this.exp;
    }

    public int getRank() {
        return this.rank;
    }
}
