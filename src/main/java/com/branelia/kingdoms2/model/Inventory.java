/*
 * Groups RecordEntry stacks into lists keyed by the kind that item.getInfo().getValue() returns,
 * and creates each list the first time that kind is touched. The amount a stack holds is read
 * through getKind, and stacks at zero or below are pruned whenever a kind's list is fetched
 * through getItemsOfType. mergeItem applies a signed amount to the stack with the same id and
 * drops it when it runs out. findStack matches the rank of stacks within one kind, while
 * findStackById searches the stacks of every kind.
 */
package com.branelia.kingdoms2.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Inventory {
	private HashMap itemsByType = new HashMap();

	/**
	 * Precondition: the list for this kind must already be in the map, which getItemsOfType and
	 * mergeItem ensure before calling.
	 */
	private void removeEmpty(int kind) {
		for (Iterator i$ = ((List) itemsByType.get(kind)).iterator(); i$
				.hasNext();) {
			RecordEntry item = (RecordEntry) i$.next();
			if (item.getKind() <= 0) {
				i$.remove();
			}
		}
	}

	/**
	 * Looks only in the list for info's kind, after getItemsOfType has pruned empty stacks, and
	 * matches a stack's rank against info's type id; returns null when none match.
	 */
	public final RecordEntry findStack(StatusInfo info) {
		for (Iterator i$ = getItemsOfType(info.getValue()).iterator(); i$
				.hasNext();) {
			RecordEntry item = (RecordEntry) i$.next();
			if (item.getRank() == info.getTypeId()) {
				return item;
			}
		}
		return null;
	}

	public final List getSpecialItems() {
		return getItemsOfType(4);
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from it changes the
	 * inventory.
	 */
	public final List getItemsOfType(int kind) {
		if (!itemsByType.containsKey(kind)) {
			itemsByType.put(kind, new ArrayList());
		}
		removeEmpty(kind);
		return (List) itemsByType.get(kind);
	}

	/**
	 * Appends without merging, so two stacks with the same id can coexist here; mergeItem is the
	 * path that combines them.
	 */
	public final void addItem(RecordEntry item) {
		int kind = item.getInfo().getValue();
		if (!itemsByType.containsKey(kind)) {
			itemsByType.put(kind, new ArrayList());
		}
		((List) itemsByType.get(kind)).add(item);
	}

	/**
	 * Every stack but kind 4 (the souls, which have their own page), as countItems counts them.
	 */
	public final List getCommonItems() {
		List items = new ArrayList();
		for (Iterator i$ = itemsByType.keySet().iterator(); i$.hasNext();) {
			Integer k = (Integer) i$.next();
			if (k.intValue() != 4) {
				// Going through getItemsOfType prunes empty stacks of each kind as a side effect.
				items.addAll(getItemsOfType(k.intValue()));
			}
		}
		return items;
	}

	public final List getSecondaryItems() {
		return getItemsOfType(3);
	}

	// adds the item's count to a stack with the same id, or stores it as a new stack
	public final void mergeItem(RecordEntry item) {
		int kind = item.getInfo().getValue();
		if (!itemsByType.containsKey(kind)) {
			itemsByType.put(kind, new ArrayList());
		}
		List items = getItemsOfType(kind);
		Iterator i$ = items.iterator();
		while (i$.hasNext()) {
			RecordEntry record = (RecordEntry) i$.next();
			if (record.getId() == item.getId()) {
				// A negative amount subtracts: a stack of 5 merged with -5 reaches 0 and is
				// removed, and so is one merged with -7.
				record.setKind(record.getKind() + item.getKind());
				if (record.getKind() <= 0) {
					i$.remove();
				}
				return;
			}
		}
		// A new stack is stored only when its amount is positive; a negative amount for an id with
		// no stack is dropped.
		if (item.getKind() > 0) {
			items.add(item);
		}
	}

	/**
	 * Searches every kind and matches getRank, not getId, against id; returns the first hit in
	 * HashMap iteration order, or null.
	 */
	public final RecordEntry findStackById(int id) {
		Iterator i$ = itemsByType.entrySet().iterator();
		while (i$.hasNext()) {
			Map.Entry e = (Map.Entry) i$.next();
			Iterator i$2 = ((List) e.getValue()).iterator();
			while (i$2.hasNext()) {
				RecordEntry item = (RecordEntry) i$2.next();
				if (item.getRank() == id) {
					return item;
				}
			}
		}
		return null;
	}

	public final int countItems() {
		int total = 0;
		for (Iterator i$ = itemsByType.keySet().iterator(); i$.hasNext();) {
			Integer k = (Integer) i$.next();
			if (k.intValue() != 4) {
				// Counts stacks, not amounts, and reads each list directly without pruning, so
				// stacks at zero that have not been pruned yet are still counted.
				total += ((List) itemsByType.get(k)).size();
			}
		}
		return total;
	}
}
