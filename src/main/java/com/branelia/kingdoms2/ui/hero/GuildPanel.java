/*
 * Each method shows a confirm dialog on the parent's context with its own title and question, and
 * hands this panel to the callback. Which action runs is decided by that callback.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.ui.MainView;

/**
 * The system actions of the start screen: updating the game, and clearing the stored config tables
 * or the stored images. Each one runs once the player confirms it.
 */
public final class GuildPanel {
	final MainView parent;

	public GuildPanel(MainView parent) {
		this.parent = parent;
	}

	public final void confirmUpdate() {
		parent.context.showConfirm("更新游戏", "发现新版本，是否现在下载？", new GuildEnterCallback(this));
	}

	public final void confirmClearConfig() {
		parent.context.showConfirm("清除缓存", "是否清除本地保存的游戏配置和图片？", new OpenGuildRankCallback(this));
	}

	public final void confirmClearImages() {
		parent.context.showConfirm("清除图片", "是否清除本地保存的图片？", new OpenMemberListCallback(this));
	}
}
