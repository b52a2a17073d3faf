/*
 * Picks a word for the player's role from the battle kind, unpacks the fief coordinates and shows
 * one line saying that battle ended, with a close button.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.battle.AttackKind;

/**
 * Tells the player that the battle at a fief is over. The wording follows the player's part in
 * it; the fief id packs the two coordinates as in FiefDetailDialog.
 */
public final class AttackNoticeDialog extends CustomDialog {

	public AttackNoticeDialog(AttackKind kind, long fiefId) {
		super("战斗结束", 0);
		String side;
		// Sally means the player defended and attack means the player attacked; any other kind,
		// including null, falls through to the assist wording.
		if (kind == AttackKind.sally) {
			side = "防守";
		} else if (kind == AttackKind.attack) {
			side = "进攻";
		} else {
			side = "援助";
		}
		// Same unpacking as ArmyOrderDialog: the high 32 bits give the first coordinate and the
		// sign-extended low 32 bits give the second.
		String coordStr = (int) (fiefId >> 32) + "," + (int) ((fiefId << 32) >> 32);
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, side + "(" + coordStr
				+ ")的战斗结束了");
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}
}
