/*
 * Runnable posted through GameContext that redraws the open fief screen and, when the tool view is
 * a PanelView, refreshes that panel.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.hero.PanelView;
import com.branelia.kingdoms2.ui.hero.ToolView;

final class RefreshTask implements Runnable {
   final ObjectStore store;

   private RefreshTask(ObjectStore store) {
      this.store = store;
   }

   @Override
   public final void run() {
      // Each view is checked for null because it may not be open when the task runs.
      if(GameContext.getInstance().getFiefScreen() != null) {
         GameContext.getInstance().getFiefScreen().refreshPanelAndMap();
      }

      if(GameContext.getInstance().getToolView() != null) {
         ToolView view;
         if((view = GameContext.getInstance().getToolView()) instanceof PanelView) {
            ((PanelView)view).refresh();
            return;
         }
      }

   }

   RefreshTask(ObjectStore store, byte unused) {
      this(store);
   }
}
