/*
 * Turns one battle event into a notification row and a dialog. It picks the text, icon and button
 * action from noticeType and from whether the current user is the sender or the receiver of the
 * saved army. bind fills the list row. trigger builds a CustomAlert whose button runs a
 * ViewBattleAction, a BattleEndReportAction or a DefendEndReportAction. Types 1 and 3 need a
 * non-null target, while type 2 accepts null for an attack on the territory.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.CustomAlert;

class BattleNotice implements Notice {
	final NotifyBar panel;
	SavedArmy target;
	int noticeType;

	public BattleNotice(NotifyBar panel, int noticeType, SavedArmy target) {
		this.panel = panel;
		this.target = target;
		this.noticeType = noticeType;
	}

	@Override
	public void trigger() {
		String title = "";
		String text = "";
		Refreshable action = null;
		// Any noticeType other than 1, 2 or 3 leaves text and title empty and action null, so the
		// alert is built with no content and no action.
		switch (noticeType) {
		case 1: {
			text = target.getReceiverId() == GameState.session.getUserId() ? "你的"
					+ NotifyBar.highlight(target.getArmy().getName()) + "已被包围，请下令进攻"
					: "你的部队已完成对" + NotifyBar.highlight(target.getArmy().getName())
							+ "的包围，请下令进攻";

			title = "查看战场";
			action = new ViewBattleAction(panel, target);
			break;
		}
		case 2: {
			if (target == null) {
				text = "你的领地被攻击了，请查看遇袭日志";
				title = "查看日志";
				action = new DefendEndReportAction(panel);
			} else {
				// The sender is checked first, so a user who is both sender and receiver gets the
				// attack log. A user who is neither is treated as a helper and also gets the
				// attack log.
				if (target.getSenderId() == GameState.session.getUserId()) {
					text = "进攻" + NotifyBar.highlight(target.getArmy().getName())
							+ "的战斗结束了";
					action = new BattleEndReportAction(panel);
				} else if (target.getReceiverId() == GameState.session.getUserId()) {
					text = "防守" + NotifyBar.highlight(target.getArmy().getName())
							+ "的战斗结束了";
					action = new DefendEndReportAction(panel);
				} else {
					text = "援助" + NotifyBar.highlight(target.getArmy().getName())
							+ "的战斗结束了";
					action = new BattleEndReportAction(panel);
				}
				title = "查看日志";
			}
			break;
		}
		case 3: {
			text = target.getReceiverId() == GameState.session.getUserId() ? "你的"
					+ NotifyBar.highlight(target.getArmy().getName()) + "遭到攻击，请前往查看"
					: "攻击" + NotifyBar.highlight(target.getArmy().getName()) + "，请前往查看";
			title = "查看战场";
			action = new ViewBattleAction(panel, target);
			break;
		}
		}

		new CustomAlert("通知", text, title, action, null, null, "关闭").bindDialog();
	}

	@Override
	public void bind(View v) {
		switch (noticeType) {
		case 1: {
			// The receiver and everyone else get different texts, with the defend icon for the
			// receiver and the attack icon otherwise.
			String msg = target.getReceiverId() == GameState.session.getUserId() ? target
					.getArmy().getName()
					+ "已被包围，请下令突围"
					: "已包围" + target.getArmy().getName() + "，请下令进攻";
			ViewUtils.setChildBackground(v, R.id.icon,
					target.getReceiverId() == GameState.session.getUserId() ? R.drawable.notify_defend
							: R.drawable.notify_attack);
			ViewUtils.setChildText(v, R.id.msg, msg);
			break;
		}
		case 2: {

			// With no target the row shows the territory defence notice.
			if (target == null) {
				ViewUtils.setChildBackground(v, R.id.icon,
						R.drawable.notify_defend);
				ViewUtils.setChildText(v, R.id.msg, "你的领地被攻击了，请查看遇袭日志");
			} else {
				String msg;
				if (target.getSenderId() == GameState.session.getUserId()) {
					msg = "进攻" + target.getArmy().getName() + "的战斗结束了";
					ViewUtils.setChildBackground(v, R.id.icon,
							R.drawable.notify_attack);
				} else if (target.getReceiverId() == GameState.session.getUserId()) {
					msg = "防守" + target.getArmy().getName() + "的战斗结束了";
					ViewUtils.setChildBackground(v, R.id.icon,
							R.drawable.notify_defend);
				} else {
					msg = "援助" + target.getArmy().getName() + "的战斗结束了";
					ViewUtils.setChildBackground(v, R.id.icon,
							R.drawable.notify_reinforce);
				}
				ViewUtils.setChildText(v, R.id.msg, msg);
			}
			break;
		}
		case 3: {
			String msg = target.getReceiverId() == GameState.session.getUserId() ? target
					.getArmy().getName()
					+ "遭到攻击，请前往查看"
					: "攻击" + target.getArmy().getName() + "，请前往查看";
			ViewUtils.setChildBackground(v, R.id.icon,
					target.getReceiverId() == GameState.session.getUserId() ? R.drawable.notify_defend
							: R.drawable.notify_attack);
			ViewUtils.setChildText(v, R.id.msg, msg);
			break;
		}
		}
	}
}
