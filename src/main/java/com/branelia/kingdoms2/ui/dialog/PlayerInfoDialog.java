/*
 * Fills the shared alert_friend card for any player and routes all its buttons through one
 * onClick. That method closes the card first, then starts chat, opens the castle, adds the player
 * as an enemy, or sends a friend request. The constructor wires the buttons and hides delete, and
 * bindDialog fills the avatar and text fields.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.AddEnemyInvoker;
import com.branelia.kingdoms2.invoker.AddFriendCheckedInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.FriendInfo;

/**
 * Card of any player: chat, visit the main city, add a player who is not yet a friend (the card
 * of a player looked up by id), or put the player on the enemy list.
 */
public final class PlayerInfoDialog extends CustomDialog implements View.OnClickListener {
	private FriendInfo relation;
	private ArmyRecord player;
	private View sendMsgButton;
	private View castleButton;
	private View blackButton;
	/**
	 * Stays null when no add-friend button is created, so the last branch of onClick cannot match.
	 */
	private View addFriendButton;

	public PlayerInfoDialog(FriendInfo relation) {
		super("玩家信息", 1);
		this.relation = relation;
		this.player = relation.getUser();
		sendMsgButton = contentView.findViewById(R.id.sendMsgBtn);
		sendMsgButton.setOnClickListener(this);
		castleButton = contentView.findViewById(R.id.castleBtn);
		castleButton.setOnClickListener(this);
		blackButton = contentView.findViewById(R.id.blackBtn);
		blackButton.setOnClickListener(this);
		contentView.findViewById(R.id.closeBtn).setOnClickListener(closeListener);
		// The delete button belongs to AccountPage's use of this layout.
		ViewUtils.hideChild(contentView, R.id.deleteBtn);
		// The add-friend button appears only when GameState.isCompleted(player) is false.
		if (!GameState.isCompleted(player)) {
			addFriendButton = addButton(1, "加为好友", this);
		}
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_friend);
	}

	@Override
	public void bindDialog() {
		new AvatarIconLoader(player, (ViewGroup) contentView.findViewById(R.id.iconLayout),
				75 * GameContext.density, 75 * GameContext.density);
		ViewUtils.setChildText(contentView, R.id.name, (Object) player.getLabel());
		ViewUtils.setChildText(contentView, R.id.level, player.getOrder().intValue() + "级");
		ViewUtils.setChildText(contentView, R.id.guild, "家族:"
				+ (relation.getGuild() != null ? relation.getGuild().getName() : "无"));
		ViewUtils.setChildText(contentView, R.id.country, "国家:"
				+ (relation.getCountry() != null ? relation.getCountry().getTitle() : "无"));
		super.bindDialog();
	}

	@Override
	public void onClick(View v) {
		// Every button closes the card before its action, so no action can leave it open.
		close();
		if (v == sendMsgButton) {
			context.startChat(player);
		} else if (v == castleButton) {
			context.openCastle(player);
		} else if (v == blackButton) {
			// Each action runs as its own invoker; the card is already gone when it finishes.
			new AddEnemyInvoker(player).start();
		} else if (v == addFriendButton) {
			new AddFriendCheckedInvoker(player, null).start();
		}
	}
}
