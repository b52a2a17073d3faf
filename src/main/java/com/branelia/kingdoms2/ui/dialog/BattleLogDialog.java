/*
 * Fills the battle_log_item layout from one log in the constructor, adds a replay button at index
 * 0 and a close button at index 2, and keeps the log for the replay listener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.TileTextLoader;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleLog;

import java.util.Date;

/**
 * One battle log entry in full: time, title and the whole description, bound as in
 * BattleLogAdapter2, with a replay of its battle.
 */
public final class BattleLogDialog extends CustomDialog {
	BattleLog report;

	public BattleLogDialog(BattleLog log) {
		super("战斗日志", 1);
		this.report = log;
		ViewUtils.setChildText(contentView, R.id.time,
				(Object) DateUtil.dashMinuteFormat.format(new Date(log.getTime() * 1000L)));
		View title = contentView.findViewById(R.id.logTitle);
		// Only a title with a non-null, non-empty argument array goes through TileTextLoader; a
		// title without arguments is set directly as HTML.
		if (log.getTitleArgs() != null && log.getTitleArgs().length > 0) {
			new TileTextLoader(log.getTitleArgs(), title, log.getTitle());
		} else {
			ViewUtils.setPlainHtmlText(title, log.getTitle());
		}
		// The description always goes through TileTextLoader, whatever its argument array holds.
		new TileTextLoader(log.getDescArgs(), contentView.findViewById(R.id.logDesc), log.getDesc());
		addButton(0, "查看战报", new ReportClickListener(this));
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.battle_log_item);
	}
}
