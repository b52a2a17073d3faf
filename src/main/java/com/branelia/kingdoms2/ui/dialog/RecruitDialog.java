/*
 * Offers a numeric input filled in with the highest count, plus recruit and give-up buttons that
 * get the dialog. The static helpers take the dialog as an argument, so listeners outside the
 * class can turn its text into a count and that count into a price.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.model.BattleStats;
import com.branelia.kingdoms2.model.ItemData;

/**
 * Recruits soldiers for currency: the count is typed in, capped at maxCount, and priced at the
 * config's speed per PRICE_BASE soldiers, rounded up.
 */
public final class RecruitDialog extends CustomDialog {
	ItemData unit;
	BattleStats loginInfo;
	EditText input;
	private int maxCount;

	public RecruitDialog(ItemData unit, BattleStats loginInfo, int maxCount) {
		super("元宝招募", 0);
		this.unit = unit;
		this.loginInfo = loginInfo;
		this.maxCount = maxCount;
		input = (EditText) contentView.findViewById(R.id.num);
		input.setText(maxCount + "");
		addButton(0, "招募", new RecruitClickListener2(this));
		addButton(1, "放弃", new DismissClickListener2(this));
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_edit_num);
	}

	@Override
	public void bindDialog() {
		super.bindDialog();
		// Posted only after the base bind, so the keyboard runnable runs 200 ms after the dialog
		// has been bound.
		input.postDelayed(new ShowKeyboardRunnable2(this), 200);
	}

	/**
	 * The typed count, 0 when it is not a number, and never above maxCount.
	 */
	static int getRecruitCount(RecruitDialog dialog) {
		// With maxCount 50, "80" gives 50, "-3" gives 0, and "abc" leaves count at 0.
		int count = 0;
		try {
			count = Integer.parseInt(dialog.input.getText().toString().trim());
		} catch (NumberFormatException e) {
		}
		if (count > dialog.maxCount) {
			count = dialog.maxCount;
		}
		return count < 0 ? 0 : count;
	}

	static int calcCost(RecruitDialog dialog, int count) {
		// Example: a total of 1.5 truncates to 1, and because 1.5 > 1 the method returns 2; an
		// exact 2.0 returns 2.
		float total = count * (dialog.loginInfo.getSpeed() / GameContext.PRICE_BASE);
		int totalInt = (int) total;
		return total > totalInt ? totalInt + 1 : totalInt;
	}
}
