/*
 * Orders troop groups so that the given player's groups come before all others and treats every
 * other pair as equal; with a stable sort such as Collections.sort, each side keeps its previous
 * relative order.
 */
package com.branelia.kingdoms2.model;

import java.util.Comparator;

final class GroupOrder implements Comparator {

	private final int playerId;
	
	final TroopGroupList owner;

	GroupOrder(TroopGroupList list, int userId) {
		owner = list;
		playerId = userId;
	}

	@Override
	public final int compare(Object first,
                             Object second) {
		TroopGroup a = (TroopGroup) first;
		TroopGroup b = (TroopGroup) second;
		if ((a.getUserId() == playerId)
				&& (b.getUserId() != playerId)) {
			return -1;
		}
		if (a.getUserId() != playerId
				&& (b.getUserId() == playerId)) {
			return 1;
		}
		return 0;
	}
}
