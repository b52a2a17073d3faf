/*
 * Click handler for one task row, which selects its bound task in the list held by the parent row
 * view.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class TaskClickListener implements View.OnClickListener {
	final TaskItemView parent;
	final ToggleIcon task;

	TaskClickListener(TaskItemView _parent,
			ToggleIcon _task) {
		parent = _parent;
		task = _task;
	}

	@Override
	public final void onClick(View v) {
		parent.list.selectItem(task);
	}
}
