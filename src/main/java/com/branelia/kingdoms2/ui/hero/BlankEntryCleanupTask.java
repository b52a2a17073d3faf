package com.branelia.kingdoms2.ui.hero;

import java.util.Iterator;

import com.branelia.kingdoms2.global.Account;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.MarchRecord;

final class BlankEntryCleanupTask extends BaseInvoker{
	
	final ActionPage page;
	
	private BlankEntryCleanupTask(ActionPage page){
		this.page = page;
	}

	BlankEntryCleanupTask(ActionPage page, byte unused){
		this(page);
	}
	
	@Override
	protected void execute() {
		if(Account.mapCache != null){
			// Removes, in place, every entry whose tag has visible text; entries with a null or
			// whitespace-only tag stay.
			Iterator<MarchRecord> iter = Account.mapCache.getEntries(page.target.getId().intValue()).iterator();
			while(iter.hasNext()){
				MarchRecord record = iter.next();
				String tag = record.getTag();
				boolean blank = tag == null || tag.trim().length() == 0;
				if(!blank){
					iter.remove();
				}
			}
			// Dirty flag is cleared after pruning; nothing happens at all when no map cache
			// exists.
			Account.mapCache.setDirty(false);
		}
	}

	@Override
	protected void onSuccess() {

	}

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
