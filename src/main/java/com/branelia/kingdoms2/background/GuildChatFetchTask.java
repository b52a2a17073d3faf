/*
 * Fetches the guild chat from the server and routes the result. A new message from another user
 * becomes a ChatNotifier posted on the manager's handler, while an updated chat refreshes an open
 * guild window.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.SilentInvoker;
import com.branelia.kingdoms2.model.GuildChat;
import com.branelia.kingdoms2.network.ChatApi;
import com.branelia.kingdoms2.proto.ListEntry;

final class GuildChatFetchTask extends SilentInvoker {
	final HeartbeatManager outer;
	private GuildChat result;
	private ListEntry request;

	public GuildChatFetchTask(HeartbeatManager manager,
			ListEntry request) {
		super();
		this.outer = manager;
		this.request = request;
	}

	@Override
	protected final void execute() throws GameException {
		result = ChatApi.getGuildChat(GameContext.serverUrl + "/chat/guild/get",
				request.getMin().intValue(), GameState.session.getUserId());
		// Resolves the sender record from the user cache by sender id before onSuccess reads it.
		result.setSender(CacheManager.userLoader.getAt(result.getSenderId()));
	}

	@Override
	protected final void onSuccess() {
		// A new message sent by this user falls through to the update branch, so it can only
		// refresh an open window.
		if (result != null)
			if (result.isNewMessage()
					&& result.getSenderId() != GameState.session.getUserId()) {
				outer.handler.post(new ChatNotifier(
						result));
			} else if (result.isUpdated() && GameContext.getInstance().getGuildWindow() != null) {
				GameContext.getInstance().getGuildWindow().update(result);
			}
	}
}
