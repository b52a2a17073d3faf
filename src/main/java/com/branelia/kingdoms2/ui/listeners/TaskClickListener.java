/*
 * Click handler that asks the game context to show its stored army record, and does nothing when
 * the record is null or no longer valid.
 */
package com.branelia.kingdoms2.ui.listeners;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;

public final class TaskClickListener implements View.OnClickListener {

	private ArmyRecord record;
	
	public TaskClickListener(ArmyRecord record){		
		this.record = record;
	}
	
	@Override
	public final void onClick(View v) {
		if(record == null || !record.isValid()) return;
		GameContext.getInstance().showArmyRecord(record);
	}
}
