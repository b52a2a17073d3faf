/*
 * Closes the building dialog and opens the recruiting screen that matches the building.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BattleStats;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.hero.ArmTrainPage;
import com.branelia.kingdoms2.ui.hero.RecruitScreen;

final class RecruitClickListener implements OnClickListener {
	
	final BuildingDialog owner;

	RecruitClickListener(BuildingDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.close();
		// Group id 5470 goes straight to RecruitScreen, and any other building looks up its draft
		// entry by building id.
		if (owner.building.getGroupId() == 5470) {
			new RecruitScreen().show();
		} else {
			BattleStats stats = CacheManager.manorDraftTable.findByDraftId(owner.building.getId());
			if (stats != null) {
				// If the draft entry is missing, or the troop lookup throws GameException, no
				// screen opens after the dialog has closed, and the error is only logged.
				try {
					ItemData cls = (ItemData) CacheManager.troopTable.get(stats.getDefense());
					new ArmTrainPage().setCity(cls);
				} catch (GameException e) {
					Log.e("BuildingDraftArmTip", e.getMessage());
				}
			}
		}
	}
}
