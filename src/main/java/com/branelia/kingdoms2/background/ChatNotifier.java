package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ChatMessage;
import com.branelia.kingdoms2.model.GuildChat;
import com.branelia.kingdoms2.ui.hero.ToolView;

import java.util.List;

/**
 * Plays the chat sound and shows a tip unless that conversation is already open; a new chat line
 * also runs along the world message line.
 */
public final class ChatNotifier implements Runnable {
	private GuildChat guild;
	private List messages;

	public ChatNotifier(GuildChat g) {
		this.guild = g;
	}

	public ChatNotifier(List m) {
		this.messages = m;
	}

	@Override
	public final void run() {
		if (messages != null && !messages.isEmpty()) {
			// Only the last message in the list decides which sender gets a tip.
			ArmyRecord army = (ArmyRecord) messages.get(messages.size() - 1);
			SoundEffects.playById(R.raw.sfx_chat);
			if (army != null) {
				ToolView e = GameContext.getInstance().getToolView();
				// Shows a tip when no private chat is open or the open one is with a different user.
				if (e == null || !(e instanceof com.branelia.kingdoms2.ui.hero.GuildChat)
						|| ((com.branelia.kingdoms2.ui.hero.GuildChat) e).getArmy() == null
						|| ((com.branelia.kingdoms2.ui.hero.GuildChat) e).getArmy().getKindId().intValue() != army.getKindId().intValue()) {
					GameContext.getInstance().getNoticeIconView().showNotice(army);
				}
			}
		} else if (guild != null) {
			SoundEffects.playById(R.raw.sfx_chat);
			if (guild.isNewMessage()) {
				// The newest line also runs along the world message line.
				List lines = guild.getMessages();
				if (!lines.isEmpty())
					GameContext.getInstance().getWorldMessageView().enqueue((ChatMessage) lines.get(lines.size() - 1));
				ToolView e = GameContext.getInstance().getToolView();
				// The open chat window counts as already viewing guild chat.
				if (e == null || e != GameContext.getInstance().getGuildWindow()) {
					GameContext.getInstance().getNoticeIconView().showGuildChat(guild);
				}
			}
		}
	}
}
