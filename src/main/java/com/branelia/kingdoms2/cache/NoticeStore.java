/*
 * Keeps one SkillBook per arm in a map: handle stores a book built from a server list, update
 * applies a sync's adds and removals, and getNotice and getAll flatten books into (arm, stat,
 * value) messages. All methods lock on the store, and getAll calls getNotice while already holding
 * that lock.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.BuildingView;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.SkillBook;
import com.branelia.kingdoms2.proto.ItemList2;
import com.branelia.kingdoms2.proto.OriginAnchorHolder;
import com.branelia.kingdoms2.proto.ThreeCounterMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The enhancement skills of each arm, keyed by arm id. The server sends an arm's skills as one
 * list whose total is the arm id.
 */
public final class NoticeStore {
	private HashMap books = new HashMap();

	/**
	 * Replaces the arm's skills with the list the server sent.
	 */
	public final synchronized void handle(ItemList2 items) {
		SkillBook book = new SkillBook(items);
		// The book is keyed by its getLevel(), the id getByArmId later looks up, so a later list
		// for the same arm replaces the earlier one.
		books.put(Integer.valueOf(book.getLevel()), book);
	}

	/**
	 * Applies the arm skills of a sync; the origin's y is the change kind, and kind 2 drops the arm
	 * whose id is the origin's x.
	 */
	public final synchronized void update(ChangeBundle bundle) {
		if (bundle.config == null || bundle.config.getItems() == null) {
			return;
		}
		for (Iterator it = bundle.config.getItems().iterator(); it.hasNext();) {
			OriginAnchorHolder holder = (OriginAnchorHolder) it.next();
			// Any kind other than 2 goes through handle and replaces the arm's book.
			if (holder.getOrigin().getY().intValue() == 2) {
				books.remove(holder.getOrigin().getX());
			} else {
				handle(holder.getAnchor());
			}
		}
	}

	/**
	 * An arm the server sent no skills for gets every skill at level 0.
	 */
	public final synchronized SkillBook getByArmId(int armId) {
		SkillBook book = (SkillBook) books.get(Integer.valueOf(armId));
		// The default book is not stored, so each call for such an arm builds a new one.
		return book != null ? book : new SkillBook(armId);
	}

	/**
	 * The arm's (troop, stat, value) entries: each stat's value with the bonus of the level it
	 * was enhanced to.
	 */
	public final synchronized List getNotice(int armId) {
		List list = new ArrayList();
		for (Iterator it = getByArmId(armId).getSkills().iterator(); it.hasNext();) {
			BuildingView view = (BuildingView) it.next();
			// A stat value of 120 with cost 15 gives a third of 135.
			list.add(new ThreeCounterMessage().setFirst(Integer.valueOf(armId)).setSecond(view.getTypeId())
					.setThird(Integer.valueOf(view.getStatValue() + view.getCost())));
		}
		return list;
	}

	/**
	 * The (troop, stat, value) entries of every arm the server sent skills for.
	 */
	public final synchronized List getAll() {
		List list = new ArrayList();
		// Only arms with a stored book appear, in the map's unspecified order.
		for (Iterator it = books.keySet().iterator(); it.hasNext();) {
			list.addAll(getNotice(((Integer) it.next()).intValue()));
		}
		return list;
	}
}
