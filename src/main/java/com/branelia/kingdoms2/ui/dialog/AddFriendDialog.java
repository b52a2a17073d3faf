/*
 * Three-button chooser for a LevelCache target that offers enemy, friend or close, with no body
 * content.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.LevelCache;

public final class AddFriendDialog extends CustomDialog {
	LevelCache friend;

	public AddFriendDialog(LevelCache friend) {
		// Title plus the base class flags; the title asks the player to pick an add type.
		super("请选择添加类型", 0, false);
		this.friend = friend;
		// Buttons 0 and 1 share this dialog so their listeners can read friend and context from
		// it.
		this.addButton(0, "添加为仇人", new AddEnemyClickListener(this));
		this.addButton(1, "添加为好友", new AddFriendClickListener(this));
		this.addButton(2, "关闭", this.closeListener);
		// The content area is hidden because createContent supplies no view.
		ViewUtils.hideChild(this.dialogView, R.id.content);
		
		LinearLayout btnFrame = (LinearLayout)dialogView.findViewById(R.id.btnFrame);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)btnFrame.getLayoutParams();
		// The gap is 50 scaled by density, for example 100 px at density 2.0; the params object is
		// changed in place.
		params.topMargin = (int)(50*GameContext.density);
		
	}

	@Override
	protected final View createContent() {
		// No body view; all interaction is through the buttons.
		return null;
	}
}
