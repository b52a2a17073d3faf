/*
 * Holds a team: its hero, three lists of hero ids (main, reserve and extra) and a rank.
 * getOrderedIds reorders the main list in place so that the leader comes first. copyFrom shares
 * another squad's lists by reference. toIdList turns a list of messages into hero ids.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.ItemListMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Squad {
	private int id;
	private General hero;
	private List ids;
	private List reserveIds;
	private List extraIds;
	private int rank;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getRank() {
		return rank;
	}

	public final void setHero(General hero) {
		this.hero = hero;
	}

	public final void setReserveIds(List reserveIds) {
		this.reserveIds = reserveIds;
	}

	public final General getHero() {
		return hero;
	}

	public final void setIds(List ids) {
		this.ids = ids;
	}

	public final void setExtraIds(List extraIds) {
		this.extraIds = extraIds;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final List getExtraIds() {
		return extraIds;
	}

	public final List getIds() {
		return ids;
	}

	// moves the leader's id to the front of the list
	public final List getOrderedIds() {
		// Locks the list and changes it in place, so every holder of the same list sees the new
		// order; ids must not be null here.
		synchronized (ids) {
			if (hero != null) {
				int targetHeroId = hero.getLeaderId();
				// The Object cast makes remove drop the element equal to the id, not the element
				// at that index. Example: ids [4,9,2] with leader 9 become [9,4,2], and a leader
				// not in the list is still put at the front.
				ids.remove((Object)targetHeroId);
				ids.add(0, targetHeroId);
			}
		}
		return ids;
	}

	public final boolean containsId(int heroId) {
		// A null list counts as not containing the id.
		return ids == null ? false : ids.contains(new Integer(heroId));
	}
	
	public final void copyFrom(Squad squad){
		// The lists are shared, not copied, and id is left unchanged; a null squad changes
		// nothing.
		if(squad != null){
			this.hero = squad.hero;
			this.ids = squad.ids;
			this.reserveIds = squad.reserveIds;
			this.extraIds = squad.extraIds;
			this.rank = squad.rank;
		}
	}

	public static List toIdList(List l) {
		List idList = new ArrayList();
		if(l != null){
			for (Iterator i$ = l.iterator(); i$.hasNext();) {
				ItemListMessage m = (ItemListMessage) i$.next();
				// Each id is the index from the message's item info; a null input gives an empty
				// list.
				idList.add(m.getItems().getInfo().getIndex());
			}			
		}
		return idList;
	}
}
