/*
 * The top search menu: six bold buttons and a VIP level line in the alert_fief_search layout.
 * Every button first closes this menu. Four of them then open a sub-dialog: player search,
 * CoordMenuDialog, HolyCityTypeDialog and FatSheepDialog. The favourite button opens
 * TerritoryListDialog(0) only if GameState.hasIgnored() returns true, and otherwise shows a toast.
 * The VIP button only shows a "coming later" toast.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class SearchMenuDialog extends CustomDialog implements
		OnClickListener {
	private Button exactButton;
	private Button idxButton;
	private Button favorButton;
	private Button holyButton;
	private Button sheepButton;
	private Button vipButton;

	private TextView vipLevelView;

	public SearchMenuDialog() {
		super("查  找", 1);

		super.setupCloseButton();

		// The dialog title view with the mode id is made bold to match the buttons.
		ViewUtils.setBoldText((TextView) super.dialogView
				.findViewById(R.id.mode));
		exactButton = ((Button) super.dialogView.findViewById(R.id.exactBtn));
		ViewUtils.setBoldText(this.exactButton);
		// Every button shares this dialog as its listener, and onClick tells them apart by
		// identity.
		this.exactButton.setOnClickListener(this);
		idxButton = ((Button) super.dialogView.findViewById(R.id.idxBtn));
		ViewUtils.setBoldText(this.idxButton);
		this.idxButton.setOnClickListener(this);
		favorButton = ((Button) super.dialogView.findViewById(R.id.favorBtn));
		ViewUtils.setBoldText(this.favorButton);
		this.favorButton.setOnClickListener(this);
		holyButton = ((Button) super.dialogView.findViewById(R.id.holyBtn));
		ViewUtils.setBoldText(this.holyButton);
		this.holyButton.setOnClickListener(this);
		sheepButton = ((Button) super.dialogView.findViewById(R.id.sheepBtn));
		ViewUtils.setBoldText(this.sheepButton);
		this.sheepButton.setOnClickListener(this);
		vipButton = ((Button) super.dialogView.findViewById(R.id.vipBtn));
		ViewUtils.setBoldText(this.vipButton);
		this.vipButton.setOnClickListener(this);
		vipLevelView = (TextView) super.dialogView.findViewById(R.id.vipLv);
		// The VIP line is the "#player_vip#" text followed directly by CsvReader.formatNumber(4).
		ViewUtils.setPlainHtmlText(vipLevelView, "#player_vip#"
				+ CsvReader.formatNumber(4));
	}

	@Override
	public void onClick(View view) {
		if (view == exactButton) {
			this.close();
			new PlayerSearchDialog().bindDialog();
		} else if (view == idxButton) {
			this.close();
			new CoordMenuDialog().bindDialog();
		} else if (view == favorButton) {
			// close() runs before the check, so the menu is gone even when only the toast
			// "没有收藏领地!" (no favourite territories) appears.
			this.close();
			if (GameState.hasIgnored()) {
				new TerritoryListDialog(0).bindDialog();
			} else {
				super.context.showToast("没有收藏领地!");
			}
		} else if (view == holyButton) {
			this.close();
			new HolyCityTypeDialog().bindDialog();
		} else if (view == sheepButton) {
			this.close();
			new FatSheepDialog().bindDialog();
		} else if (view == vipButton) {
			// This button only closes the menu and shows the "coming later, stay tuned" toast.
			this.close();
			super.context.showToast("稍后推出，敬请期待");
		}
	}

	@Override
	public View createContent() {
		// Unlike the other dialogs here, the inflate call is given dialogView as its second
		// argument.
		return GameContext.getInstance().inflate(R.layout.alert_fief_search, super.dialogView);
	}
}
