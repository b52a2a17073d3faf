package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.RecordInfo;

/**
 * Mutable wrapper around a single RecordInfo, which may be null.
 */
public final class RecordHolder {
	private RecordInfo record;

	public final RecordInfo getRecord() {
		return record;
	}

	public final void setRecord(RecordInfo record) {
		this.record = record;
	}
}
