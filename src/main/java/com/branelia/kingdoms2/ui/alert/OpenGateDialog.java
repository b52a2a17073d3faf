/*
 * The prompt is built in the constructor from the gate's troop count; for example, 500 troops
 * gives "确定用驻守的500名士兵开启恶魔之门吗？". show() displays the dialog, and the 开启 button passes gateEntry to
 * openBattle through OpenGateConfirmListener.
 */
package com.branelia.kingdoms2.ui.alert;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;

/**
 * Asks before a demon gate is opened with the troops stationed there; confirming starts the battle
 * at the gate.
 */
public final class OpenGateDialog extends CustomDialog {
	final Army2 gateEntry;

	public OpenGateDialog(Army2 gateEntry) {
		super("开启恶魔之门", 0);
		this.gateEntry = gateEntry;
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, "确定用驻守的" + gateEntry.getTroopCount()
				+ "名士兵开启恶魔之门吗？");
		addButton(0, "开启", new OpenGateConfirmListener(this));
		addButton(2, "取消", closeListener);
	}

	public final void show() {
		bindDialog();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom, dialogView);
	}
}
