/*
 * Paged list of messages for the ids in messageIds. Each loadPage takes the next slice of ids,
 * starting after the items the adapter already shows, and fetches records for them. Ids 9001 and
 * 9002 are never fetched: each gets a placeholder ArmyRecord whose slot one is that id.
 * refreshAdapter drops shown items whose kind id has left the list and resets the pager to match.
 * setMessageIds must run before the page is built, because initViews and loadPage both read the
 * list.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.UserLoader;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.MessageAdapter;

public final class DeleteMessagePage extends PagedListPage {
	private List messageIds;

	@Override
	public void loadPage(PagedList pagedList) throws GameException {
		// Locking the id list keeps the slice and the total consistent; a null list would throw
		// here.
		synchronized (messageIds) {
			// Example: 20 items shown, page size 10 and 25 ids give end 30, clamped to 25, so the
			// slice is ids 20 to 24.
			int start = adapter.getCount();
			int end = start + pagedList.getPageSize();
			if (end > messageIds.size())
				end = messageIds.size();

			// Only possible when more items are shown than ids remain. In that case the page is
			// empty and the total is reset; start equal to end gives an empty slice below.
			if (start > end) {
				pagedList.setItems(new ArrayList());
				pagedList.setTotalCount(messageIds.size());
			} else {
				List ids = messageIds.subList(start, end);
				// A copy is taken because subList is a view, and removing from it would remove ids
				// from messageIds itself.
				List targets = new ArrayList();
				targets.addAll(ids);
				// Integer.valueOf makes this remove(Object), which drops the value, not the
				// element at index 9001.
				if (targets.contains(Integer
						.valueOf(9001))) 
					targets.remove(Integer
							.valueOf(9001));
				
				if (targets.contains(Integer
						.valueOf(9002))) 
					targets.remove(Integer
							.valueOf(9002));
				
				List messages = CacheManager.fetchArmyRecords(targets);
				// The original slice is checked, since the special ids are no longer in targets.
				if (ids.contains(Integer
						.valueOf(9001))) {
					ArmyRecord record = new ArmyRecord();
					record.setSlotOne(Integer
							.valueOf(9001));
					messages.add(record);
				}
				
				if (ids.contains(Integer
						.valueOf(9002))) {
					ArmyRecord record = new ArmyRecord();
					record.setSlotOne(Integer
							.valueOf(9002));
					messages.add(record);
				}

				List joinedList = UserLoader.joinById(ids, messages);
				pagedList.setItems(joinedList);
				int total = this.messageIds.size();
				pagedList.setTotalCount(total);
			}
		}
	}

	@Override
	public void onItemSelected(Object item) {
	}

	/**
	 * The list is stored first, because opening and loading the page both read messageIds.
	 */
	public void setMessageIds(List messageIds) {
		this.messageIds = messageIds;
		open();
		reloadFirstPage();
	}

	@Override
	protected View createLeftButton() {
		SunkenButton btn = new SunkenButton("完成",
				new DeleteMessageClickListener(this));
		return btn.getButtonView();
	}

	@Override
	public void refreshAdapter() {

		if ((this.adapter != null) && (this.pager != null)) {
			// The loop runs over a copy because removeItem changes the adapter's own items.
			List removes = new ArrayList();
			removes.addAll(this.adapter.getItems());
			Iterator iterator = removes.iterator();
			while (iterator.hasNext()) {
				ArmyRecord record = (ArmyRecord) iterator.next();
				// The int kind id is boxed to Integer, so contains compares values against the
				// stored Integer ids.
				if (!this.messageIds.contains(record.getKindId().intValue())) {
					this.adapter.removeItem(record);
					this.pager.setPosition(this.pager.getPosition() - 1);
				}
			}

			// After the removals, the pager's position becomes the number of items left, so the
			// next loadPage starts right after them.
			this.pager.setPosition(this.adapter.getItems().size());
			this.pager.setTotalCount(this.messageIds.size());
		}
		super.refreshAdapter();
	}

	@Override
	protected void initViews() {
		// The adapter gets the same list object that loadPage and refreshAdapter read.
		this.adapter = new MessageAdapter(this.messageIds);
		super.initFrame("删除信息");
	}

	@Override
	protected ListAdapter createAdapter() {
		return this.adapter;
	}

	@Override
	protected void recycleRoot() {
	}
}
