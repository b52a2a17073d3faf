package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.core.GameContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Map keys. A position (an army id) holds x in the upper and y in the lower 32 bits; a tile id,
 * as the address lookups take it, holds y (the row) in the upper and x in the lower bits.
 */
public final class TileUtil {

	/**
	 * Swaps the two halves: x=3, y=5 (0x0000000300000005) becomes 0x0000000500000003.
	 */
	public static long toTileId(long position) {
		return (position & 0xFFFFFFFFL) << 32 | position >>> 32;
	}

	/**
	 * Keys of the territory cells in the rectangle between two corners given in micro-degrees,
	 * the first corner the lower one: longitude cell in the upper, latitude cell in the lower 32
	 * bits, as TileOverlay keys them.
	 */
	public static List tilesBetween(int minLatE6, int minLonE6, int maxLatE6, int maxLonE6) {
		// Both loops include their upper bound, so two corners in the same cell still give one
		// key.
		List tiles = new ArrayList();
		for (int lat = toCell(minLatE6); lat <= toCell(maxLatE6); lat++) {
			for (int lon = toCell(minLonE6); lon <= toCell(maxLonE6); lon++) {
				tiles.add(Long.valueOf((long) lon << 32 | lat));
			}
		}
		return tiles;
	}

	// micro-degrees to arc seconds, to 4-second units, to cells
	private static int toCell(int e6) {
		// For example, 39,900,000 micro-degrees is about 143640 arc seconds, 35910 units, and cell
		// 2244; each step truncates.
		return (int) (e6 / 1000000f * 3600f) / 4 / GameContext.TILE_SIZE;
	}
}
