/*
 * Builds a player card from one FriendInfo entry for the alert_friend layout: the constructor
 * wires the message and delete buttons to listeners that receive this dialog and hides the castle
 * and enemy buttons, and bindDialog fills the avatar and text fields before handing over to the
 * base class. The constructor has to run first, since bindDialog reads the account it stores.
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
import com.branelia.kingdoms2.model.FriendInfo;

/**
 * Card of one enemy-list entry: chat with the player, or take the player off the list.
 */
public final class AccountPage extends CustomDialog {
	private FriendInfo entry;
	ArmyRecord account;

	public AccountPage(FriendInfo entry) {
		super("选择操作", 1);
		this.entry = entry;
		// The card shows this user record; the entry itself is kept for its clan and country.
		this.account = entry.getUser();
		contentView.findViewById(R.id.sendMsgBtn).setOnClickListener(new SubmitClickListener(this));
		View deleteButton = contentView.findViewById(R.id.deleteBtn);
		// The layout is shared with PlayerInfoDialog, so the delete button is relabelled here, and
		// the castle and enemy buttons it carries are hidden below.
		ViewUtils.setViewText(deleteButton, "移出");
		deleteButton.setOnClickListener(new DetailClickListener(this));
		contentView.findViewById(R.id.closeBtn).setOnClickListener(closeListener);
		ViewUtils.hideChild(contentView, R.id.castleBtn);
		ViewUtils.hideChild(contentView, R.id.blackBtn);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_friend);
	}

	@Override
	public void bindDialog() {
		// The avatar is a 75 by 75 square scaled by screen density, so at density 2 it is 150 by
		// 150.
		new AvatarIconLoader(account, (ViewGroup) contentView.findViewById(R.id.iconLayout),
				75 * GameContext.density, 75 * GameContext.density);
		ViewUtils.setChildText(contentView, R.id.name, (Object) account.getLabel());
		ViewUtils.setChildText(contentView, R.id.level, account.getOrder().intValue() + "级");
		// A missing clan or country shows the placeholder word instead of failing on null.
		ViewUtils.setChildText(contentView, R.id.guild, "家族:"
				+ (entry.getGuild() != null ? entry.getGuild().getName() : "无"));
		ViewUtils.setChildText(contentView, R.id.country, "国家:"
				+ (entry.getCountry() != null ? entry.getCountry().getTitle() : "无"));
		// Called last, so the base class only gets the dialog once every field is filled.
		super.bindDialog();
	}
}
