/*
 * Shows an invited player's avatar, name, level and id with a cancel-invite button and a close
 * button. bindDialog fills the fields, hides the cost line of the shared layout and then calls the
 * base class.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;

/**
 * The card of an invited player, with a button that cancels the invite through the given
 * listener.
 */
public final class ConfirmDialog2 extends CustomDialog {
	private ArmyRecord player;

	public ConfirmDialog2(ArmyRecord player, View.OnClickListener cancelInviteListener) {
		super("邀请详情", 0);
		this.player = player;
		// What this button does, including whether this dialog closes, is decided entirely by the
		// caller's listener.
		addButton(0, "取消邀请", cancelInviteListener);
		addButton(1, "关闭", closeListener);
	}

	@Override
	public void bindDialog() {
		// Same 75 by 75 density-scaled avatar as the other player cards.
		new AvatarIconLoader(player, (ViewGroup) contentView.findViewById(R.id.iconLayout),
				GameContext.density * 75F, GameContext.density * 75F);
		ViewUtils.setChildText(contentView, R.id.name, (Object) player.getLabel());
		ViewUtils.setChildText(contentView, R.id.level, "等级:" + player.getOrder().intValue());
		// The kind id is the number shown as the player's ID, as the other cards do.
		ViewUtils.setChildText(contentView, R.id.userId, "ID:" + player.getKindId().intValue());
		// The invite layout carries a cost view that this dialog never uses.
		ViewUtils.hideChild(contentView, R.id.cost);
		super.bindDialog();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_invite_user_confirm);
	}
}
