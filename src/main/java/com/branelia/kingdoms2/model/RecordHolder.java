package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.HeroStatusInfo;

/**
 * Mutable wrapper around a single HeroStatusInfo, which may be null.
 */
public final class RecordHolder {
	private HeroStatusInfo record;

	public final HeroStatusInfo getRecord() {
		return record;
	}

	public final void setRecord(HeroStatusInfo record) {
		this.record = record;
	}
}
