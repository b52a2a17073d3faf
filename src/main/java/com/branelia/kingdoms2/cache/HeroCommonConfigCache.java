/*
 * Reads hero settings from its rows into fields exposed through getters, rather than building row
 * objects. Every line maps to one constant key, so the map ends with a single entry holding the
 * raw text of the last line, and the fields hold that line's values.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;

public final class HeroCommonConfigCache extends CsvCache {

	public final Object toKey(final Object obj) {
		return "hero_common_config";
	}

	public final Object parseLine(final String line) {
		final StringBuilder sb = new StringBuilder(line);
		this.heroLimit = CsvReader.readInt(sb);
		this.heroStart = CsvReader.readInt(sb);
		this.heroGrowth = CsvReader.readInt(sb);
		this.heroCap = CsvReader.readInt(sb);
		this.heroReserve = CsvReader.readInt(sb);
		// The sixth column's value is not kept.
		CsvReader.readString(sb);
		this.heroBonus = CsvReader.readInt(sb);
		this.heroExtra = CsvReader.readInt(sb);
		return line;
	}

	public final String getFileName() {
		return "hero_common_config.csv";
	}

	public final int getHeroLimit() {
		return heroLimit;
	}

	public final int getHeroStart() {
		return heroStart;
	}

	public final int getHeroCap() {
		return heroCap;
	}

	/**
	 * The 元宝 price of refilling a general's stamina at once (the fifth column).
	 */
	public final int getHeroReserve() {
		return heroReserve;
	}

	public final int getHeroBonus() {
		return heroBonus;
	}

	public final int getHeroExtra() {
		return heroExtra;
	}

	/**
	 * All fields stay 0 until load has parsed at least one line.
	 */
	private int heroLimit;
	private int heroStart;
	private int heroGrowth;
	private int heroCap;
	private int heroReserve;
	private int heroBonus;
	private int heroExtra;
}
