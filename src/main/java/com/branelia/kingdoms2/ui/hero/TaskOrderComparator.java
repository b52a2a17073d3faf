/*
 * Comparator that orders the idle task formations shown on the task list page.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.Comparator;

import com.branelia.kingdoms2.model.Formation;

final class TaskOrderComparator implements Comparator {
	final TaskListPage page;
	TaskOrderComparator(TaskListPage _page){
		page=_page;
	}
	@Override
	public final int compare(Object arg0, Object arg1) {
		Formation f1=(Formation)arg0;
		Formation f2=(Formation)arg1;
		
		// active tasks first, the rest by template priority and then id, both descending
		if(f1.isActive()&&!f2.isActive())return -1;
		if(!f1.isActive()&&f2.isActive())return 1;
		if(!f1.isActive()&&!f2.isActive()){
			// E.g. inactive tasks with orders 3 and 5 give 5-3=2, so the order-5 task sorts first;
			// equal orders compare ids the same way.
			return f2.getTemplate().getOrder()==f1.getTemplate().getOrder()?(f2.getId()-f1.getId()):(f2.getTemplate().getOrder()-f1.getTemplate().getOrder());
		}
		// Two active tasks compare equal, so the stable Collections.sort keeps their incoming
		// order.
		return 0;
	}
}
