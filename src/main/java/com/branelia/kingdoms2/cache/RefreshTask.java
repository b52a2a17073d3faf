package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.app.GameContext;
import com.branelia.kingdoms2.ui.view.PanelView;
import com.branelia.kingdoms2.ui.view.ToolView;

/**
 * Posted after store changes to refresh the refresh task and any panel view that is showing.
 */
final class RefreshTask implements Runnable {
   final ObjectStore store;

   private RefreshTask(ObjectStore store) {
      this.store = store;
   }

   @Override
   public final void run() {
      if(GameContext.getInstance().getRefreshTask() != null) {
         GameContext.getInstance().getRefreshTask().refresh();
      }

      if(GameContext.getInstance().getCurrentView() != null) {
         ToolView view;
         if((view = GameContext.getInstance().getCurrentView()) instanceof PanelView) {
            ((PanelView)view).refreshPanel();
            return;
         }
      }

   }

   RefreshTask(ObjectStore store, byte unused) {
      this(store);
   }
}
