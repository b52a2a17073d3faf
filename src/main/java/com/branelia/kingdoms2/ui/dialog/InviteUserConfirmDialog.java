/*
 * Confirmation dialog for a player who has already been found. bindDialog fills the avatar, name,
 * level, ID and invite cost into the inflated layout. The confirm button starts InviteUserTask,
 * and cancel uses the base closeListener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Squad;

public final class InviteUserConfirmDialog extends CustomDialog implements
		View.OnClickListener {
	Squad family;
	ArmyRecord player;

	public InviteUserConfirmDialog(ArmyRecord player, Squad family) {
		super("确认邀请", 0);
		this.family = family;
		this.player = player;
		super.addButton(0, "确定", this);
		super.addButton(1, "取消", super.closeListener);
	}

	public void bindDialog() {
		// The avatar is 75 density units square, for example 150 by 150 pixels at density 2.
		new AvatarIconLoader(player, (ViewGroup) super.contentView
				.findViewById(R.id.iconLayout), GameContext.density * 75F,
				GameContext.density * 75F);
		ViewUtils.setChildText(super.contentView, R.id.name, (Object) player
				.getLabel());
		ViewUtils.setChildText(super.contentView, R.id.level,
				(new StringBuilder()).append("等级:").append(
						player.getOrder().intValue()).toString());
		ViewUtils.setChildText(super.contentView, R.id.userId,
				(new StringBuilder()).append("ID:").append(
						player.getKindId().intValue()).toString());
		// The cost is read from dictCache each time the dialog is bound rather than stored, so it
		// shows the cache's value at that moment.
		int price = CacheManager.dictCache.getInt(1409, 7);
		ViewUtils.setChildHtml(super.contentView, R.id.cost, (new StringBuilder())
				.append("邀请需要花费").append("#rmb#").append(price).append("元宝")
				.toString());
		// The base bindDialog runs last, after every child view has been filled.
		super.bindDialog();
	}

	protected View createContent() {
		return context.inflate(R.layout.alert_invite_user_confirm);
	}

	public void onClick(View v) {
		new InviteUserTask(this, "").start();
	}
}
