package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.invoker.FinishQuestInvoker;
import com.branelia.kingdoms2.model.Formation;

final class TaskRefreshTask extends FinishQuestInvoker {
	final TaskPanel owner;
	public TaskRefreshTask(TaskPanel _owner,
			Formation formation) {
		super(formation);
		owner=_owner;
	}
	@Override
	protected final void loadTasks() {
		// Inherited task loading runs first, then the formation's units are read.
		super.loadTasks();
		formation.getUnits();
	}
}
