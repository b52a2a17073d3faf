/*
 * Search dialog with an id field and two buttons. Find passes the input to
 * PlayerSearchClickListener, and Close uses the base closeListener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;

public final class PlayerSearchDialog extends CustomDialog {
	// 触发器
	private View.OnClickListener searchListener = new PlayerSearchClickListener(this);
	
	protected EditText idInput;

	public PlayerSearchDialog() {
		super("按玩家查找", 0);
		addButton(1, "查找", searchListener);
		addButton(2, "关闭", closeListener);
		// The field initializer creates the listener before this constructor body assigns idInput,
		// so the listener may read idInput only when clicked.
		idInput = (EditText) dialogView.findViewById(R.id.id);
	}
	
	@Override
	public View createContent() {
		return GameContext.getInstance().inflate(R.layout.alert_search_userid, dialogView);
	}
	
}
