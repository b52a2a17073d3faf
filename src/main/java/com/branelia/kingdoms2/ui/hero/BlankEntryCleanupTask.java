/*
 * Runs in the background without any loading indicator. It prunes the chat page's target's stored
 * records so that only those whose tag is null or whitespace remain, then saves the store.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.Iterator;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.MarchRecord;

final class BlankEntryCleanupTask extends BaseInvoker{
	
	final GuildChat page;
	
	private BlankEntryCleanupTask(GuildChat page){
		this.page = page;
	}

	BlankEntryCleanupTask(GuildChat page, byte unused){
		this(page);
	}
	
	@Override
	protected void execute() {
		if(GameState.chatMsgStore != null){
			Iterator<MarchRecord> iter = GameState.chatMsgStore.getMessages(page.targetId).iterator();
			while(iter.hasNext()){
				MarchRecord record = iter.next();
				String tag = record.getTag();
				// A tag such as "  " trims to length zero, so it counts as blank and the record is
				// kept.
				boolean blank = tag == null || tag.trim().length() == 0;
				if(!blank){
					// Removing through the iterator, not the collection, lets the loop keep going
					// after a removal.
					iter.remove();
				}
			}
			// The store is saved after pruning; nothing happens at all when no map cache
			// exists.
			GameState.chatMsgStore.saveWithTrim(false);
		}
	}

	@Override
	protected void onSuccess() {

	}

	/**
	 * With no messages and empty loading hooks, the task runs silently.
	 */
	@Override
	protected String getFailMessage() {
		return null;
	}

	@Override
	protected String getLoadingMessage() {
		return null;
	}

	@Override
	protected void showLoading() {

	}

	@Override
	protected void hideLoading() {
	}

}
