/*
 * Fills the count field with the held amount and, on sell, runs performAction. That parses the
 * count, clamps it to what is held and opens a confirm whose ActionCallback carries the dialog and
 * the final count.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.model.RecordEntry;

/**
 * Sells a typed count, 1 up to all held, of one stored item once the player confirms; the dialog
 * closes when the sale has succeeded (ActionTask).
 */
public final class ItemBuyDialog extends CustomDialog {
	RecordEntry entry;
	private EditText countInput;

	public ItemBuyDialog(RecordEntry entry) {
		super("出售" + entry.getInfo().getName(), 0);
		this.entry = entry;
		countInput = (EditText) contentView.findViewById(R.id.num);
		// The field starts at the full held count, which is also the cap applied in performAction.
		countInput.setText(entry.getKind() + "");
		addButton(0, "出售", new ActionClickListener2(this));
		addButton(1, "放弃", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_edit_num);
	}

	static void performAction(ItemBuyDialog dialog) {
		// Non-numeric or empty input leaves count at 0, so it gets the same prompt as a typed zero
		// or a negative number.
		int count = 0;
		try {
			count = Integer.parseInt(dialog.countInput.getText().toString().trim());
		} catch (NumberFormatException e) {
		}
		if (count <= 0) {
			dialog.context.showToast("请输入出售数量");
			return;
		}
		// A count above the stock is clamped: typing 50 while holding 30 asks to sell 30.
		int sellCount = Math.min(count, dialog.entry.getKind());
		new MessageDialog("出售").showConfirm("确定出售" + sellCount + "个" + dialog.entry.getInfo().getName() + "吗？",
				new ActionCallback(dialog, sellCount));
	}
}
