/*
 * Paged message list driven by messageIds, an ordered id list taken from the chat store.
 * loadPage() takes the next slice of ids after the adapter's current count, fetches those records
 * from the cache and passes them through UserLoader.joinById. moveToTop() moves ids to the front
 * of the list and posts the records into the adapter. refreshAdapter() drops adapter items whose
 * id is no longer listed. loadPage() and moveToTop() lock on the id list itself.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.UserLoader;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.MessageAdapter;

public final class MessageListPage extends PagedListPage {
	List messageIds;

    @Override
    protected void initViews() {
        loadIds();
        this.adapter = new MessageAdapter();
        super.initFrame("信息列表");
    }

    @Override
    public void loadPage(PagedList pager)  throws GameException{
    	// The lock is the list object, so every caller must see the same instance; loadIds()
    	// refills the list rather than replacing it.
    	synchronized (messageIds) {
    		int from = adapter.getCount();
			// The end is clamped to the id count. For example, 25 ids with 20 already loaded and a
			// page size of 10 gives the slice 20 to 25.
			int to = from + pager.getPageSize();
			if(to > messageIds.size()){
				to = messageIds.size();
			}
    		// from can exceed to when the adapter holds more items than there are ids, for example
    		// after ids were removed. In that case an empty page is returned along with the true
    		// total.
    		if(from > to){
    			pager.setItems(new ArrayList());
        		pager.setTotalCount(messageIds.size());
    		}else{
    			// subList is a view onto messageIds, so the ids are copied into realIds before
    			// anything is removed.
    			List ids = messageIds.subList(from, to);
    			List realIds = new ArrayList();
    			realIds.addAll(ids);
    			// 9001、9002 为本地通知，不向缓存加载
    			if(realIds.contains(9001)){
    				// Boxing matters here: remove(Object) drops the value 9001, whereas
    				// remove(int) would remove the element at index 9001.
    				realIds.remove(Integer.valueOf(9001));
    			}
    			if(realIds.contains(9002)){
    				realIds.remove(Integer.valueOf(9002));
    			}
    			List items = CacheManager.fetchArmyRecords(realIds);
    			if(ids.contains(9001)){
    				// Each local notice gets a placeholder record whose first slot holds its id,
    				// so it still appears in the page.
    				ArmyRecord tmp = new ArmyRecord();
    				tmp.setSlotOne(Integer.valueOf(9001));
    				items.add(tmp);
    			}
    			if(ids.contains(9002)){
    				ArmyRecord tmp = new ArmyRecord();
    				tmp.setSlotOne(Integer.valueOf(9002));
    				items.add(tmp);
    			}
    			List ordered = UserLoader.joinById(ids, items);
        		pager.setItems(ordered);
        		// The total is the full id count, not the page size, so the pager can tell whether
        		// more pages remain.
        		pager.setTotalCount(messageIds.size());
    		}
		}
    }

    @Override
    public void onItemSelected(Object item) {}
    
    public void moveToTop(final List records) {
    	if(messageIds != null){
    		synchronized (messageIds) {
    			// Records are walked from last to first and each is inserted at index 0, so the
    			// first record ends at the top. For example, records [A, B] give ids [A, B, ...].
    			for(int i = records.size() - 1; i >= 0; i--){
    				ArmyRecord message = (ArmyRecord)records.get(i);
    				if(messageIds.contains(message.getKindId())){
    					messageIds.remove(message.getKindId());
    				}
    				messageIds.add(0, message.getKindId());
    			}
    		}
    		// The adapter change is posted through the context after the lock is released, not
    		// performed inside the lock.
    		context.post(new ListUpdateRunnable(this, records));
    	}
    }

    @Override
    protected View createRightButton() {
    	return new SunkenButton("删除", new DeleteClickListener(this)).getButtonView();
    }

    @Override
    public void refreshAdapter() {
        if(adapter != null && pager != null){
	        // The items are copied first so that removing from the adapter does not alter the list
	        // being iterated.
	        List<ArmyRecord> items = new ArrayList();
	        items.addAll(adapter.getItems());
	        for (ArmyRecord item : items) {
	        	if(!messageIds.contains(item.getKindId())){
	        		adapter.removeItem(item);
	        		pager.setPosition(pager.getPosition() - 1);
	        	}
			}
	        // Whatever the decrements above produced, the position is reset to the number of items
	        // left in the adapter.
	        pager.setPosition(adapter.getItems().size());
	        pager.setTotalCount(messageIds.size());
        }
        super.refreshAdapter();
    }
    
    /**
     * The first call adopts the store's list itself; later calls clear and refill that same
     * instance, which keeps the lock in loadPage() and moveToTop() shared.
     */
    protected void loadIds() {
    	List loadedIds = GameState.chatMsgStore.getChatList();
    	if(messageIds == null){
    		messageIds = loadedIds;
    	}else{
    		messageIds.clear();
    		messageIds.addAll(loadedIds);
    	}
    }

    @Override
    protected ListAdapter createAdapter() {
        return adapter;
    }
    
	@Override
	protected void recycleRoot() {
	}

	public void reload() {
		open();
		reloadFirstPage();
	}

}
