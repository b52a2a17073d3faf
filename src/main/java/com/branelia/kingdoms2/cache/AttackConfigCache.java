/*
 * Reads attack_config.csv as raw column arrays keyed by the integer in the first column; a first
 * column that is not a number makes Integer.valueOf throw.
 */
package com.branelia.kingdoms2.cache;

/**
 * The 攻击配置 table (attack_config.csv), loaded at start with the others; each row is kept as its columns,
 * keyed by the first.
 */
public final class AttackConfigCache extends CsvCache {

	@Override
	public Object toKey(Object obj) {
		return Integer.valueOf(((String[]) obj)[0]);
	}

	@Override
	public Object parseLine(String line) {
		return line.split(",");
	}

	@Override
	public String getFileName() {
		return "attack_config.csv";
	}
}
