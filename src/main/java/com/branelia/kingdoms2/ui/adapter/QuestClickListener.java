/*
 * Shows a quest's formation through GameContext when its row is tapped.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Formation;

final class QuestClickListener implements View.OnClickListener {
         
        final TaskListViewImpl adapter;
        private Formation formation;
        
        public QuestClickListener(final TaskListViewImpl adapter, final Formation formation) {
                this.adapter = adapter;
                this.formation = formation;
        }

        @Override
        public final void onClick(final View view) {
        	// The formation is the one captured when the row was last bound, because
        	// TaskListViewImpl creates a new listener on every bind.
        	GameContext.getInstance().showFormation(formation);
        }
}
