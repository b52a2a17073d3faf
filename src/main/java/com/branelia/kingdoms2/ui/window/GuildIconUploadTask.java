/*
 * A BaseInvoker task: execute does the network work, onSuccess then reports to the context, and
 * the base class shows the loading and failure texts. ByteUtils.makeLong packs the guild id with
 * the version into the upload key. The guild update follows the upload so that the version it
 * saves names a picture already sent.
 */
package com.branelia.kingdoms2.ui.window;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ByteUtils;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.net.GuildResponse;
import com.branelia.kingdoms2.net.HttpUploader;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Uploads the picture under the guild id and a new icon version, the current time in seconds, then
 * saves the guild with that version and its description and notice unchanged.
 */
final class GuildIconUploadTask extends BaseInvoker {
	private Squad guild;
	private String filePath;
	private GuildResponse result;

	GuildIconUploadTask(Squad guild, String filePath) {
		this.guild = guild;
		this.filePath = filePath;
	}

	@Override
	protected final void execute() throws GameException {
		// The version is read once, so the upload key and the saved guild carry the same value.
		int version = GameContext.currentTimeSeconds();
		HttpUploader.upload(GameContext.baseUrl + "/guildAlbum/upload",
				ByteUtils.makeLong(guild.getId(), version), filePath);
		result = ServerApi.getInstance().requestGuildInfoUpdate(guild.getId(),
				guild.getHero().getDesc(), version, guild.getHero().getAnnouncement());
		// The server's guild replaces the local one, so the refresh in onSuccess works from the
		// server's copy with its new icon version.
		guild.setHero(result.getGuild());
	}

	@Override
	protected final void onSuccess() {
		context.showReward(result.getPlayer());
		context.refresh();
		context.showToast("家族图标已更换");
	}

	@Override
	protected final String getLoadingMessage() {
		return "上传中";
	}

	@Override
	protected final String getFailMessage() {
		return "上传家族图标失败";
	}
}
