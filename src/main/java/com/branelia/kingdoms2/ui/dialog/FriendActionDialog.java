/*
 * Action dialog for one friend. It inflates the alert_friend layout and registers itself as the
 * single click listener for five buttons. bindDialog fills the avatar, name, level, guild and
 * country, then calls the base bindDialog. onClick dispatches by comparing the clicked view with
 * each stored button. Chat, castle, player info and close dismiss the dialog first, while delete
 * hands the dialog to DeleteFriendTask, which closes it only after the server call succeeds.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.model.RankedTitle;

public final class FriendActionDialog extends CustomDialog implements
		View.OnClickListener {

	/**
	 * contentView is used right after the super call, so the button lookups depend on the base
	 * constructor having already built the content from createContent.
	 */
	public FriendActionDialog(FriendInfo relation) {
		super("选择操作", 1);
		this.relation = relation;
		this.player = relation.getUser();
		iconLayout = (ViewGroup) contentView.findViewById(R.id.iconLayout);
		sendMsgButton = (Button) contentView.findViewById(R.id.sendMsgBtn);
		sendMsgButton.setOnClickListener(this);
		castleButton = (Button) contentView.findViewById(R.id.castleBtn);
		castleButton.setOnClickListener(this);
		deleteButton = (Button) contentView.findViewById(R.id.deleteBtn);
		deleteButton.setOnClickListener(this);
		blackButton = (Button) contentView.findViewById(R.id.blackBtn);
		blackButton.setOnClickListener(this);
		closeButton = (Button) contentView.findViewById(R.id.closeBtn);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_friend);
	}

	@Override
	public void onClick(View v) {
		if (v == sendMsgButton) {
			close();
			context.startChat(player);
		} else if (v == castleButton) {
			close();
			context.openCastle(player);
		} else if (v == deleteButton) {
			// The dialog stays open while the delete runs; DeleteFriendTask closes it in
			// onSuccess, so a failed delete leaves the dialog up.
			new DeleteFriendTask(this, player).start();
		} else if (v == blackButton) {
			close();
			new PlayerInfoDialog(relation).bindDialog();
		} else if (v == closeButton) {
			close();
		}
	}

	@Override
	public void bindDialog() {
		// The avatar is sized 75 times the screen density on each side, for example 150 at density
		// 2.
		new AvatarIconLoader(player, iconLayout, 75*GameContext.density, 75*GameContext.density);
		ViewUtils.setChildText(contentView, R.id.name, player.getLabel());
		ViewUtils.setChildText(contentView, R.id.level, player.getOrder() + "级");
		// Without a guild in the relation, the guild line falls back to the "none" label.
		if (relation.getGuild() != null) {
			ViewUtils.setChildText(contentView, R.id.guild, "家族:"
					+ relation.getGuild().getName());
		} else {
			ViewUtils.setChildText(contentView, R.id.guild, "家族:无");
		}
		// The relation carries the country only when the player has one; without one the "none"
		// label shows.
		RankedTitle petname = relation.getCountry();
		if (petname != null) {
			ViewUtils.setChildText(contentView, R.id.country, "国家:"+petname.getTitle());
		} else {
			ViewUtils.setChildText(contentView, R.id.country, "国家:无");
		}
		super.bindDialog();
	}

	private ViewGroup iconLayout;
	private Button sendMsgButton;
	private Button castleButton;
	private Button deleteButton;
	private Button blackButton;
	private Button closeButton;
	private FriendInfo relation;
	private ArmyRecord player;

}
