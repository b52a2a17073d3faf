/*
 * Opens a closable dialog that lists a battle's log lines through a BattleLogAdapter bound to the
 * content's listView.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.ListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.model.BattleData;

public final class BattleLogAlert extends CustomDialog {

	public BattleLogAlert(final BattleData battleData) {
		super("战斗日志", 1);
		setupCloseButton();
		BattleLogAdapter adapter = new BattleLogAdapter();
		ListView lv = (ListView) contentView.findViewById(R.id.listView);
		// Items are added before the adapter is attached, and notifyDataSetChanged runs once after
		// setAdapter.
		adapter.addAll(battleData.getLogs());
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_battle_log, dialogView);
	}
}
