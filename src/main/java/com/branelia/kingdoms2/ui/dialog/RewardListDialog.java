/*
 * Pages through an in-memory list of battle spoils inside the list page framework, with the
 * content title hidden. For each page slice, the distinct owner ids are loaded as army records in
 * one user-loader call. Each record is then set as the target of every spoil on the page whose
 * owner id matches the record's kind id. The constructor stores the list and battle data before
 * calling reload.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.ListPage;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.BattleSpoil;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RewardListDialog extends ListPage {

	private List items;

	public RewardListDialog(List list, BattleData model) {
		ViewUtils.hideChild(contentView, R.id.content_title);
		setTitle("");

		this.items = list;
		this.model = model;
		reload();
	}

	BattleData model;

	public final void loadPage(PagedList p) throws GameException {
		int s = p.getPosition();
		int e = s + p.getPageSize();

		// Clamps the end to the list size; e.g. position 20, page size 10 and 25 items give the
		// slice 20 to 25.
		if (e > items.size())
			e = items.size();

		// A start past the clamped end, such as position 30 with 25 items, yields an empty page
		// but still reports the full count.
		if (s > e) {
			p.setItems(new ArrayList());
			p.setTotalCount(items.size());
		} else {
			List slist = items.subList(s, e);

			// Duplicate owner ids are skipped so each army is requested once.
			List keyIds = new ArrayList();
			for (Iterator iterator = slist.iterator(); iterator.hasNext();) {
				BattleSpoil r = (BattleSpoil) iterator.next();
				if (!keyIds.contains(r.getOwnerId()))
					keyIds.add(r.getOwnerId());
			}
			List armies = CacheManager.userLoader.getAts(keyIds);

			// attach each loaded army to the entries of this page
			for (Iterator iterator = armies.iterator(); iterator.hasNext();) {
				ArmyRecord record = (ArmyRecord) iterator.next();
				Iterator iterator1 = slist.iterator();
				do {
					if (!iterator1.hasNext())
						break;
					BattleSpoil r = (BattleSpoil) iterator1.next();
					if (r.getOwnerId() == record.getKindId().intValue())
						r.setTarget(record);
				} while (true);
			}
			p.setItems(slist);
			p.setTotalCount(items.size());
		}
	}

	protected final ListAdapter createAdapter() {
		return new RewardListAdapter(this);
	}

	public final void onItemPicked(Object obj) {
	}

	protected final void applyData() {
		super.applyData();
		updateEmptyState();
	}

	protected final String getEmptyText() {
		return "盟军没有获得奖励";
	}

}
