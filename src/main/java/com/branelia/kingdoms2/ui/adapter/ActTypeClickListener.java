/*
 * Handles a click on an activity row by switching on the captured record's level and opening the
 * matching screen or dialog. Level 1 depends on GameState's owned formations of type 11, levels 2
 * to 5 each open one fixed page, and any other level does nothing.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.TimedRecord;
import com.branelia.kingdoms2.ui.dialog.DailyRewardDialog;
import com.branelia.kingdoms2.ui.dialog.PopupHost;
import com.branelia.kingdoms2.ui.dialog.VipListDialog;
import com.branelia.kingdoms2.ui.hero.LuckyWheelScreen;
import com.branelia.kingdoms2.ui.hero.TaskListPage;
import com.branelia.kingdoms2.ui.hero.TextInfoPanel;

import java.util.List;

final class ActTypeClickListener implements View.OnClickListener {
	/**
	 * Record captured when the row was bound; only its level, title and tag are read.
	 */
	private TimedRecord item;

	public ActTypeClickListener(TimedRecord item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		switch (item.getLevel()) {
		case 1: {
			// Level 1 uses the first owned formation of type 11; without one the row is the
			// login reward, the daily check-in.
			List<Formation> list = GameState.getOwnedByType(11);
			if (list != null && !list.isEmpty()) {
				new PopupHost(list.get(0), item).bindDialog();
			} else {
				new DailyRewardDialog().bindDialog();
			}
		}
			break;
		case 2: {
			new TaskListPage().clearPendingTask();
		}
			break;
		case 3: {
			new TextInfoPanel().setTitleAndSubtitle(item.getTitle(),
					item.getTag());
		}
			break;
		case 4: {
			new LuckyWheelScreen().open();
		}
			break;
		case 5: {
			new VipListDialog().bindDialog();
		}
			break;
		default:
			break;
		}
	}
}
