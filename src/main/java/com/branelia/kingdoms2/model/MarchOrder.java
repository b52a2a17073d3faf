/*
 * Wraps a MissionState together with a long sort key, built either from an Item message or
 * directly from an army. getMergedItems sums the army's affected entries by unit id into new
 * ArmyEntry objects. toPacket copies the army's fields and the session snapshot into an Army2.
 * compareTo orders orders by that key in ascending order, and the key comes from the army's or the
 * message's id.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class MarchOrder implements Comparable {
	private MissionState army;
	private long timestamp;

	public MarchOrder() {
	}

	public MarchOrder(MissionState army) {
		super();
		this.army = army;
		// The sort key is the army's id.
		this.timestamp = army.getId();
	}

	public static MarchOrder fromMessage(Item item) throws GameException {
		MarchOrder order = new MarchOrder();
		order.timestamp = item.getId();
		// Without an alliance that has a secondary part, army stays null: getMergedItems then
		// returns an empty list, and toPacket needs army to be set.
		if (item.hasAlliance() && item.getAlliance().hasSecondary()) {
			order.army = MissionState.fromMessage(item.getAlliance().getSecondary());
		}
		return order;
	}

	// adds the counts of entries with the same unit id together
	private static void mergeInto(Map m, List l) {
		Iterator i$ = l.iterator();
		while (i$.hasNext()) {
			ArmyEntry entry = (ArmyEntry) i$.next();
			if (m.containsKey(entry.getUnitId())) {
				ArmyEntry tmpEntry = (ArmyEntry) m.get(entry.getUnitId());
				tmpEntry.setCount(tmpEntry.getCount() + entry.getCount());
			} else {
				ArmyEntry tmpEntry = new ArmyEntry(entry.getUnitId(), entry
						.getCount());
				m.put(tmpEntry.getUnitId(), tmpEntry);
			}
		}
	}

	public final List getMergedItems() {
		Map m = new HashMap();
		if (army != null) {
			mergeInto(m, army.getAffected());
		}
		List l = new ArrayList();
		Entry entry;
		// The loop body sits in the for header: each step takes the next map entry and then adds
		// its value. The result follows HashMap order, not the army's order.
		for (Iterator i$ = m.entrySet().iterator(); i$.hasNext(); l.add(entry
				.getValue()))
			entry = (Entry) i$.next();

		return l;
	}

	public final MissionState getArmy() {
		return army;
	}
	
	/**
	 * Each army field goes to the Army2 setter on the same line; for example, the army's level
	 * becomes the side and its stars become the owner id.
	 */
	public final Army2 toPacket(){
		Army2 army2 = new Army2();
		army2.setArmyId(timestamp);
		army2.setConfig(army.getKind());
		army2.setBuilding(army.getInfo());
		army2.setSide(army.getLevel());
		army2.setOwnerInfo(GameState.session.toSnapshot());
		army2.setTroopCount(army.getTotalCount());
		army2.setState(army.getPosX());
		army2.setPosition(army.getPosY());
		army2.setCityState(army.getLootItem());
		army2.setBonus(army.getLootCount());
		army2.setOwnerId(army.getStars());
		army2.updateReinforceInfo();
		army2.updateBattleInfo();
		// The player's own city is attached only when army2 reports beneficial and the army's
		// level equals the session's user id.
		if(army2.isBeneficial() && army.getLevel() == GameState.session.getUserId()){
			army2.setMapObject(GameState.cityInfo);
		}
		return army2;
	}

	@Override
	public final int compareTo(Object o) {
		MarchOrder other = (MarchOrder) o;
		// Orders by ascending key, so 5 comes before 9; the long difference is cast to int.
		return (int) (this.timestamp - other.timestamp);
	}
}
