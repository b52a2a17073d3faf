/*
 * Background task started by BattleInfoCache.applyUpdate to bring the cache up to date after a
 * change list. execute gathers the new, changed and missing ids, fetches their records in batches
 * of ten, looks up army details for removed records and posts notify-bar items. onSuccess then
 * stores the fetched records, passes the removed and fetched records to the war-info and
 * god-soldier views, and posts a refresh. Notices are decided against the cache before the new
 * records are stored, which is how a first sighting is told apart from a change.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.SilentInvoker;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.BuyGodSoldiersPanel;
import com.branelia.kingdoms2.ui.hero.WarInfoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class BattleSyncTask extends SilentInvoker {
	
	final BattleInfoCache owner;
	
	private List newIds;
	
	private List changedIds;
	
	private List results = new ArrayList();
	
	/**
	 * The constructor always sets this to true, so the notice step in execute always runs.
	 */
	private boolean notifyListeners;
	
	private List removedRecords;
	
	private List allIds = new ArrayList();

	public BattleSyncTask(BattleInfoCache owner, List newIds,
			List changedIds, List removedRecords) {
		this.owner = owner;
		this.newIds = newIds;
		this.changedIds = changedIds;
		this.removedRecords = removedRecords;
		this.notifyListeners = true;
	}

	@Override
	protected final void execute() throws GameException {
		if (!newIds.isEmpty()) {
			allIds.addAll(newIds);
		}
		if (!changedIds.isEmpty()) {
			allIds.addAll(changedIds);
		}
		// Records missing for any other reason are refetched as well, and ids already queued as
		// new or changed are not added twice.
		List missingIds = owner.getMissingIds();
		if (!missingIds.isEmpty()) {
			for (Iterator it = missingIds.iterator(); it.hasNext();) {
				Long id = (Long)it.next();
				if (!allIds.contains(id)) {
					allIds.add(id);
				}
			}
		}
		if (!this.allIds.isEmpty()) {
			for (int i = 0; i < allIds.size(); i += 10) {
				int end = i + 10;
				if (end > allIds.size()) {
					end = allIds.size();
				}
				results.addAll(BattleInfoCache.fetchRecords(allIds
						.subList(i, end)));
			}
		}
		if (notifyListeners) {
			List removedIds = new ArrayList();
			for (Iterator it = removedRecords.iterator(); it
					.hasNext();) {
				SavedArmy record = (SavedArmy) it.next();
				// Each removed record's due-time value is sent as the lookup id and then matched
				// against the returned army ids. A matched record gets the army attached and a
				// type 2 notify item.
				removedIds.add(Long.valueOf(record.getDueTime()));
			}
			if (removedIds.size() > 0) {
				List recArmys = ServerApi.getInstance().requestFiefBriefs(
						removedIds);
				for (Iterator it = removedRecords.iterator(); it
						.hasNext();) {
					SavedArmy record = (SavedArmy) it.next();
					for (Iterator jt = recArmys.iterator(); jt.hasNext();) {
						Army2 army = (Army2) jt.next();
						if (record.getDueTime() != army.getArmyId()) {
							continue;
						}
						record.setArmy(army);
						GameContext.getInstance().getNotifyBar().postItem(2, record);

						break;
					}
				}
			}

			// A new id gets a type 3 notice only when no record was cached for it yet. A changed
			// id gets a type 1 notice when its move type went from 2 in the cache to 3 in the
			// fetched copy and the current user is the sender or the receiver.
			for (Iterator iter = results.iterator(); iter.hasNext();) {
				SavedArmy record = (SavedArmy) iter.next();
				SavedArmy cacherec = owner.getRecord(record.getArmyId());
				if (newIds.contains(Long.valueOf(record.getArmyId()))) {
					if (cacherec != null) {
						// This continue also skips the changed-id check for this record.
						continue;
					}
					GameContext.getInstance().getNotifyBar().postItem(3, record);
				}
				if (changedIds.contains(Long.valueOf(record
						.getArmyId()))
						&& cacherec != null
						&& record.getMoveType() == 3
						&& cacherec.getMoveType() == 2
						&& ((record.getSenderId() == GameState.session
								.getUserId()) || (record
								.getReceiverId() == GameState.session
								.getUserId()))) {
					GameContext.getInstance().getNotifyBar().postItem(1, record);
				}
			}
		}
	}

	@Override
	protected final void onSuccess() {
		// When no record came back, nothing is stored or refreshed, even if records were removed.
		if (!results.isEmpty()) {
			this.owner.putRecords(this.results);
			WarInfoView.handleArmyChange(removedRecords, results);
			BuyGodSoldiersPanel.refreshBuyRecords(removedRecords, results);
			this.owner.notifyChanged();
		}
	}
}
