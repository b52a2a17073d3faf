/*
 * Checks the typed id and starts QueryPlayerTask with this dialog and the parsed number; a bad id
 * only shows a toast and the dialog stays open.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;

/**
 * Looks a player up by id; QueryPlayerTask replaces this dialog with the player's info.
 */
public final class PlayerQueryDialog extends CustomDialog implements View.OnClickListener {
	private EditText idInput;

	public PlayerQueryDialog() {
		super("查询玩家", 0);
		idInput = (EditText) contentView.findViewById(R.id.id);
		addButton(1, "查询", this);
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_search_userid);
	}

	@Override
	public void onClick(View v) {
		String text = idInput.getText().toString().trim();
		// One to nine digits, so the largest value, 999999999, fits an int and parseInt cannot
		// overflow; leading zeros pass, with "007" giving 7.
		if (!text.matches("[0-9]{1,9}")) {
			context.showToast("请输入有效的玩家ID!");
		} else {
			new QueryPlayerTask(this, Integer.parseInt(text)).start();
		}
	}
}
