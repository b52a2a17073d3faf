/*
 * Wraps one recruit refresh row; each constructor sets one field and leaves the other null. isHero
 * tests only the hero, so new RefreshResult((Hero) null) counts as a record.
 */
package com.branelia.kingdoms2.model;

/**
 * One row of a recruit refresh: either a hero or a record entry; isHero tells which is set.
 */
public final class RefreshResult {
	private Hero hero;
	private RecordEntry record;

	public RefreshResult(Hero hero) {
		this.hero = hero;
	}

	public RefreshResult(RecordEntry record) {
		this.record = record;
	}

	public final boolean isHero() {
		return hero != null;
	}

	public final Hero getHero() {
		return hero;
	}

	public final RecordEntry getRecord() {
		return record;
	}
}
