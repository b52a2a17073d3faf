/*
 * Paged list of idle tasks. Each load and each adapter refresh re-read GameState's idle tasks and
 * sort them with TaskOrderComparator. pendingTask marks a task to scroll to. After a page is
 * appended, the list selects that task if it is present. The mark is cleared whether or not the
 * task is found. clearPendingTask drops the mark, shows the page and reloads the first page.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.Collections;
import java.util.List;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.TaskListViewImpl;

public final class TaskListPage extends PagedListPage {
	public Formation pendingTask;
	private boolean dataLoaded=false;
	
	@Override
	public final void loadPage(PagedList list) throws GameException {
		// the server request is only sent on the first load
		if(dataLoaded==false){
			ServerApi.getInstance().requestUserBaseData();
			dataLoaded=true;
		}
		List tasks=GameState.getIdleTasks();
		Collections.sort(tasks, new TaskOrderComparator(this));
		list.setTotalCount(tasks.size());
		list.setItems(tasks);
	}
	
	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	public final void refreshAdapter() {
		// Before the first load the adapter is left untouched, so it is only refilled after
		// loadPage has sent the server request.
		if(adapter!=null&&dataLoaded){
			adapter.clear();
			List tasks=GameState.getIdleTasks();
			Collections.sort(tasks, new TaskOrderComparator(this));
			adapter.addAll(tasks);
		}
		super.refreshAdapter();
	}

	@Override
	protected final void initViews() {
		adapter = new TaskListViewImpl();
		initFrame("任务列表");
	}
	
	@Override
	protected final ListAdapter createAdapter() {
		return adapter;
	}
	
	public final void clearPendingTask(){
		pendingTask=null;
		show();
		reloadFirstPage();
	}
	
	@Override
	protected final void appendPage() {
		super.appendPage();
		if(pendingTask!=null&&adapter!=null){
			// A result of -1 means the task is not among the items loaded so far.
			int index=adapter.getItems().indexOf(pendingTask);
			if(index!=-1){
				// Focus is taken out of touch mode first so that the selection shows.
				listView.requestFocusFromTouch();
				listView.setSelection(index);
			}
			// The mark is cleared even when the task is not found, so the scroll is tried only
			// once per pending task.
			pendingTask=null;
		}
	}
}
