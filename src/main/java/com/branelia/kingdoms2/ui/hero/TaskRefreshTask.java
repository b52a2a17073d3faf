package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.invoker.FinishQuestInvoker;
import com.branelia.kingdoms2.model.Formation;

final class TaskRefreshTask extends FinishQuestInvoker {
	final QuestDetailWindow owner;
	public TaskRefreshTask(QuestDetailWindow _owner,
			Formation formation) {
		super(formation);
		owner=_owner;
	}
	@Override
	protected final void onSuccess() {
		// The inherited reward display runs first; the claimed quest is gone, so its window closes.
		super.onSuccess();
		owner.close();
		// the screen below (the quest list) drops the claimed quest
		context.refresh();
	}
}
