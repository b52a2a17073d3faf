/*
 * Checks the player id typed into PlayerSearchDialog. For an id of 6 to 8 digits it starts
 * LoadPlayerTask and dismisses the search dialog; otherwise it shows a toast.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlayerSearchClickListener implements View.OnClickListener {
	final PlayerSearchDialog dialog;
	
	PlayerSearchClickListener(PlayerSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String cs = dialog.idInput.getText().toString();
		boolean isEmpty = null == cs || cs.trim().length() == 0;
		if (isEmpty) {
			GameContext.getInstance().showToast("请输入玩家ID!");
		} else {
			cs = dialog.idInput.getText().toString().trim();
			// matches() needs the whole trimmed text to be digits. Eight digits reach at most
			// 99999999, which fits an int, so Integer.valueOf cannot overflow. "12345" and
			// "12a456" are rejected.
			Pattern pattern = Pattern.compile("[0-9]{6,8}");
			Matcher matcher = pattern.matcher(cs);
			if (matcher.matches()) {
				int playerId = Integer.valueOf(cs);
				new LoadPlayerTask(dialog, playerId).start();
				dialog.dialog.dismiss();
			} else {
				GameContext.getInstance().showToast("请输入有效的玩家ID!");
			}
		}
	}
}
