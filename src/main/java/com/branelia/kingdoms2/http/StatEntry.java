/*
 * Holds one request type's call count and byte totals. compareTo returns the other total minus
 * this one, so an entry with 300 bytes sorts before one with 100 and lists run largest first.
 */
package com.branelia.kingdoms2.http;

final class StatEntry implements Comparable {
	final NetStat owner;
	int count;
	/**
	 * 成功的流量(字节)
	 */
	int successBytes;
	/**
	 * 失败的流量(字节)
	 */
	int failedBytes;

	int type;

	public StatEntry(NetStat owner, int type) {
		this.owner = owner;
		count = 0;
		successBytes = 0;
		failedBytes = 0;
		this.type = type;
	}

	@Override
	public final int compareTo(Object paramT) {
		StatEntry another = (StatEntry) paramT;
		int v1 = successBytes + failedBytes;
		int v2 = another.successBytes + another.failedBytes;
		return (v2 - v1);
	}
}
