/*
 * Holds one item template, built by fromString from one delimited text line and otherwise changed
 * through setters. fromString reads twelve fields with CsvReader, all through one shared
 * StringBuilder in a fixed order, so the data's column order must match the order of these reads.
 * level, cost and iconName have no setters, so outside this package and its subclasses they come
 * only from fromString.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

import java.io.Serializable;

public class ItemTemplate implements Serializable {
    protected int code;
    protected int cost;
    protected int level;
    protected String name;
    protected String description;
    protected String iconName;
    protected int duration;
    protected int weight;
    protected int power;
    protected int armor;
    protected int rank;
    protected int slotCount;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setSlotCount(int slotCount) {
        this.slotCount = slotCount;
    }

    public final int getLevel() {
        return this.level;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public final int getCost() {
        return this.cost;
    }

    public void setArmor(int armor) {
        this.armor = armor;
    }

    /**
     * The most troops a fief of this scale can be attacked with.
     */
    public int getPower() {
        return this.power;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getArmor() {
        return this.armor;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getDuration() {
        return this.duration;
    }

    public static ItemTemplate fromString(String line) {
        ItemTemplate template = new ItemTemplate();
        // All twelve reads share this builder and run in column order, so reordering the lines
        // below shifts every later column.
        StringBuilder builder = new StringBuilder(line);
        // Integer.valueOf throws NumberFormatException on a non-numeric field, so a malformed line
        // fails here and no partial template is returned.
        template.code = Integer.valueOf(CsvReader.readString(builder));
        template.setName(CsvReader.readString(builder));
        template.setDescription(CsvReader.readString(builder));
        template.iconName = CsvReader.readString(builder);
        template.level = Integer.valueOf(CsvReader.readString(builder));
        template.cost = Integer.valueOf(CsvReader.readString(builder));
        template.setPower(Integer.valueOf(CsvReader.readString(builder)));
        template.setArmor(Integer.valueOf(CsvReader.readString(builder)));
        template.setWeight(Integer.valueOf(CsvReader.readString(builder)));
        // The last three columns go through readInt instead of parsing a string with
        // Integer.valueOf.
        template.setDuration(CsvReader.readInt(builder));
        template.setSlotCount(CsvReader.readInt(builder));
        template.setRank(CsvReader.readInt(builder));
        return template;
    }
}
