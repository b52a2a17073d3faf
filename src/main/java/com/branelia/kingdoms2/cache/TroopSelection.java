/*
 * Tracks a selected squad id and a Squad cached from ServerApi. The id is set by list changes or
 * by the setter. Fetching happens when the cached hero id differs from the selected id, when a
 * refresh is forced, or after 120000 ms have passed. Each fetch stores the squad's hero in
 * CacheManager.clanCache and stamps lastRefresh, and server calls pass GameException up.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.server.ServerApi;

public final class TroopSelection {
   private int selectedId;
   private Squad selected;
   private final int timeout = 120000;
   private long lastRefresh = 0L;

   private void refreshSelected() throws GameException {
      // Asks the server for a count and refetches only when it exceeds the cached rank: with rank
      // 5, a count of 7 refetches, while a count of 5 only restarts the timer.
      if(ServerApi.getInstance().requestCount(this.selectedId) > this.selected.getRank()) {
         Squad squad = ServerApi.getInstance().requestGuildInfo(this.selectedId);
         this.lastRefresh = GameContext.currentTimeMillis();
         if(this.selected == null) {
            this.selected = squad;
         } else {
            // Copies into the existing object, so references that callers already hold see the new
            // data.
            this.selected.copyFrom(squad);
         }

         CacheManager.clanCache.putClan(this.selected.getHero());
      } else {
         this.lastRefresh = GameContext.currentTimeMillis();
      }
   }

   public final int getSelectedId() {
      return this.selectedId;
   }

   public final void setSelectedId(int selectedId) {
      this.selectedId = selectedId;
   }

   public final void applyChange(ListChange change) {
      switch(change.getKind()) {
      case 0:
      case 1:
      case 3:
         // Kinds 0, 1 and 3 set the id from an Integer value; kind 2 clears it to 0, which
         // hasSelection treats as nothing selected.
         this.selectedId = ((Integer)change.getValue()).intValue();
         return;
      case 2:
         this.selectedId = 0;
      default:
      }
   }

   public final void updateSelection(boolean force) throws GameException {
      LevelCache2 session = GameState.session;
      // Nothing happens unless GameState.reinforcements reports a selection; this object's own
      // hasSelection is not checked here.
      if(GameState.reinforcements.hasSelection()) {
         if(force) {
            if(this.selected != null && this.selectedId == this.selected.getHero().getId()) {
               this.refreshSelected();
            } else {
               Squad squad = ServerApi.getInstance().requestGuildInfo(this.selectedId);
               this.lastRefresh = GameContext.currentTimeMillis();
               if(this.selected == null) {
                  this.selected = squad;
               } else {
                  this.selected.copyFrom(squad);
               }

               CacheManager.clanCache.putClan(this.selected.getHero());
            }
         } else if(this.selected != null && this.selectedId == this.selected.getHero().getId()) {
            // With lastRefresh at 1,000,000 and the clock at 1,125,000, the elapsed 125000 exceeds
            // 120000 and the count check runs; at exactly 120000 it does not.
            if(GameContext.currentTimeMillis() - this.lastRefresh > 120000L) {
               this.refreshSelected();
            }
         } else {
            Squad squad = ServerApi.getInstance().requestGuildInfo(this.selectedId);
            this.lastRefresh = GameContext.currentTimeMillis();
            if(this.selected == null) {
               this.selected = squad;
            } else {
               this.selected.copyFrom(squad);
            }

            CacheManager.clanCache.putClan(this.selected.getHero());
         }
      }

   }

   public final void clearSelection() {
      this.selected = null;
   }

   public final Squad getSelected() {
      return this.selected;
   }

   public final Squad requireSelected() throws GameException {
      LevelCache2 session = GameState.session;
      if(!GameState.reinforcements.hasSelection()) {
         // Without a selection, it throws with the error message cached under code 262.
         throw new GameException(CacheManager.errCodeCache.getErrorMessage((short)262));
      } else {
         if(this.selected == null || this.selectedId != this.selected.getHero().getId()) {
            Squad squad = ServerApi.getInstance().requestGuildInfo(this.selectedId);
            this.lastRefresh = GameContext.currentTimeMillis();
            // Replaces the cached object instead of copying into it, so a Squad obtained earlier
            // keeps its old data.
            this.selected = squad;
            CacheManager.clanCache.putClan(this.selected.getHero());
         }

         return this.selected;
      }
   }

   public final boolean hasSelection() {
      return this.selectedId > 0;
   }
}
