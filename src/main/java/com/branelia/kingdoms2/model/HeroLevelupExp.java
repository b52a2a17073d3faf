/*
 * Holds one level-up experience row as four plain ints with getters and setters. Nothing is
 * computed or checked here, so each value, zero included, is read back exactly as it was set, and
 * fields never set stay 0.
 */
package com.branelia.kingdoms2.model;

/**
 * Experience a hero needs to level up, by source, template id and level.
 */
public final class HeroLevelupExp {
	private int sourceNum;
	private int levelupSourceTempId;
	private int expNeeded;
	private int levelupSource;

	public final int getSourceNum() {
		return sourceNum;
	}

	public final void setSourceNum(int sourceNum) {
		this.sourceNum = sourceNum;
	}

	public final int getLevelupSourceTempId() {
		return levelupSourceTempId;
	}

	public final void setLevelupSourceTempId(int levelupSourceTempId) {
		this.levelupSourceTempId = levelupSourceTempId;
	}

	public final int getExpNeeded() {
		return expNeeded;
	}

	public final void setExpNeeded(int expNeeded) {
		this.expNeeded = expNeeded;
	}

	public final int getLevelupSource() {
		return levelupSource;
	}

	public final void setLevelupSource(int levelupSource) {
		this.levelupSource = levelupSource;
	}
}
