/*
 * Titles the dialog with the battle's title and fills one text block with the fief's coordinates,
 * status text and each side's count and power, with a close button at index 2.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo2;

/**
 * State of a battle still under way at a fief: its status line and the strength of both sides.
 */
public final class ArmyOrderDialog extends CustomDialog {

	public ArmyOrderDialog(long fiefId, BattleInfo2 war) {
		super(war.getTitle(), 0);
		// The id holds the first coordinate in its high 32 bits and the second in the low 32; the
		// shift left then right sign-extends the low half, so (3L << 32) | 0xFFFFFFFFL prints
		// "3,-1".
		String coordStr = (int) (fiefId >> 32) + "," + (int) ((fiefId << 32) >> 32);
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, "坐标：(" + coordStr + ")<br/>"
				+ war.getStatusText() + "<br/>攻方兵力：" + war.getAttackerCount() + "  战力："
				+ war.getAttackerPower() + "<br/>守方兵力：" + war.getDefenderCount() + "  战力："
				+ war.getDefenderPower());
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}
}
