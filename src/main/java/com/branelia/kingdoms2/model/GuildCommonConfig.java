/*
 * Holds a single integer from one config row, set and read through plain accessors.
 */
package com.branelia.kingdoms2.model;

/**
 * One value of guild_common_config.csv.
 */
public final class GuildCommonConfig {
	private int value;

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}
}
