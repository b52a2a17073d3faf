/*
 * Turns a tap on a quest's finish button into a run of FinishQuestRefreshInvoker for the formation
 * given at construction, so the quest list is redrawn once finishing succeeds.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.Formation;

final class FinishQuestClickListener implements View.OnClickListener {
         
        final TaskListViewImpl adapter;
        private Formation formation;
        
        public FinishQuestClickListener(final TaskListViewImpl adapter, final Formation formation) {
                this.adapter = adapter;
                this.formation = formation;
        }

        @Override
        public final void onClick(final View view) {
        	new FinishQuestRefreshInvoker(adapter, formation).start();
        }
}
