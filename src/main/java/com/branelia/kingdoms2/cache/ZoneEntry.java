/*
 * A zone rectangle with its id, ordered by minY and, for equal minY, by minX.
 */
package com.branelia.kingdoms2.cache;

final class ZoneEntry implements Comparable {
	int minX;
	int maxX;
	int minY;
	int maxY;
	int zoneId;

	final ZoneTable owner;

	ZoneEntry(ZoneTable owner) {
		this.owner = owner;
	}

	public int compareTo(Object o) {
		ZoneEntry p1 = this;
		ZoneEntry p2 = (ZoneEntry) o;
		return p1.minY == p2.minY ? p1.minX
				- p2.minX : p1.minY - p2.minY;
	}
}
