/*
 * Extends the quest-finishing invoker so that a successful finish also refreshes the
 * TaskListViewImpl that created it.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.invoker.FinishQuestInvoker;
import com.branelia.kingdoms2.model.Formation;

final class FinishQuestRefreshInvoker extends FinishQuestInvoker {
         
        final TaskListViewImpl adapter;
                
        public FinishQuestRefreshInvoker(final TaskListViewImpl adapter, final Formation formation) {
                super(formation);
                this.adapter = adapter;
        }
        
        @Override
        protected final void onSuccess() {
                // The base success handling runs first, so the list is redrawn only after it has
                // completed.
                super.onSuccess();
                adapter.notifyDataSetChanged();
        }
}
