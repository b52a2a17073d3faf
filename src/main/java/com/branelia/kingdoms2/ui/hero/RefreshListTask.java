/*
 * Sends a chat message through SendMessageInvoker. Once the parent's success handling has
 * finished, it starts LoadMessagesTask for the same chat page so the list reloads.
 */
package com.branelia.kingdoms2.ui.hero;

import android.widget.ListView;

import com.branelia.kingdoms2.invoker.SendMessageInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.MarchRecord;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class RefreshListTask extends SendMessageInvoker {
	
	final GuildChat page;

	public RefreshListTask(GuildChat page,MarchRecord record, ArmyRecord message,
			ListAdapter adapter, ListView listView) {
		super(record, message, adapter, listView);
		this.page = page;
	}
	
	@Override
	protected void onSuccess(){
		// The parent handler runs first, so the reload starts only after it has finished.
		super.onSuccess();
		new LoadMessagesTask(page, (byte) 0).start();
	}
	
}
