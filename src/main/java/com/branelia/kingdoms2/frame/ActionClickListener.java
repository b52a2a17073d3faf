/*
 * Click handler that opens the record view for the army it holds, and does nothing when that
 * army's kind id is listed in the NPC client property table.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;

final class ActionClickListener implements View.OnClickListener {
	final ArmyRecord target;

	ActionClickListener(ArmyRecord target) {
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		if (!CacheManager.npcClientPropTable.containsId(target.getKindId()))
			GameContext.getInstance().showArmyRecord(target);
	}
}
