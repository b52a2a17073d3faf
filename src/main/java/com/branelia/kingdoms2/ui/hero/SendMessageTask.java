/*
 * Posts chat text for the owner's chatType and targetId in the background. On success it shows the
 * returned reward and appends a locally built ChatMessage to the adapter, so the sent text appears
 * without reloading from the server.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ChatMessage;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.cache.GameState;

final class SendMessageTask extends BaseInvoker {
	private String content;
	final GuildChat owner;

	public SendMessageTask(GuildChat owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	private com.branelia.kingdoms2.model.RewardBundle result;

	@Override
	protected void execute() throws GameException {
		result = ServerApi.getInstance().requestMessagePost(owner.chatType,
				owner.targetId, content);
	}

	@Override
	protected void onSuccess() {
		owner.context.showReward(result);
		ChatMessage cm = new ChatMessage();
		cm.init();
		if (owner.chatType == 2)
			cm.setTargetId(owner.selfInfo.getKindId());
		cm.setSenderId(GameState.session.getUserId());
		cm.setSender(GameState.session.toSnapshot());
		// Time is stored in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
		cm.setTime((int) (GameContext.currentTimeMillis() / 1000L));
		cm.setContent(content);
		cm.setType(owner.chatType);
		owner.adapter.addItem(cm);
		owner.refreshList();
		owner.onMessageSent();
	}

	/**
	 * The empty body means no loading indicator appears while sending.
	 */
	@Override
	protected void showLoading() {
	}

	@Override
	protected String getLoadingMessage() {
		return null;
	}

	@Override
	protected String getFailMessage() {
		// The failure text repeats the content so the user can see which message failed.
		return "发送消息(" + content + ")失败";
	}
}
