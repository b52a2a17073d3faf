/*
 * Tells the player that an item or attribute resource is short, with one button to the shop and
 * one close button.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.RewardBundle;

public final class LackItemDialog extends CustomDialog {
	/**
	 * Name used by the no-argument constructor.
	 */
	private String itemName = "喇叭";

	public LackItemDialog() {
		super("", 0);
	}

	/**
	 * For a resource or material of the given attribute type that the player lacks.
	 */
	public LackItemDialog(int attrType) {
		// Runs the base setup first, then replaces the default name with the attribute's display
		// name.
		this();
		itemName = RewardBundle.attrName(attrType);
	}

	public final void bindDialog() {
		// The message and both buttons are set before the superclass bind is called.
		ViewUtils.setChildHtml(contentView, R.id.msg1, "<font color='"
				+ context.getColorString(R.color.k7_color6)
				+ "'>你的【" + itemName + "】数量不足，请先去商店购买</font>");
		addButton(0, "", new LackItemClickListener(this));
		addButton(1, "", closeListener);
		super.bindDialog();
	}

	public final View createContent() {
		// Reuses the top-up layout, inflated into the dialog's content container.
		return context.inflate(R.layout.alert_toplant,
				(ViewGroup) dialogView.findViewById(R.id.content));
	}
}
