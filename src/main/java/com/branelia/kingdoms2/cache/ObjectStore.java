/*
 * Caches march orders and clan summaries by id in two maps, and most of its methods hold the
 * instance lock. itemsById holds MarchOrder values and pendingById holds ClanSummary values. In a
 * change list, kinds 0, 1 and 3 store a summary and kind 2 drops the id from both maps. Summaries
 * stored by applyChanges are fetched on a background FiefLoadTask, whose response comes back
 * through loadFiefData into applyFiefData to fill itemsById and draw territories. removeById,
 * updateEntry and refreshCurrent post a RefreshTask to GameContext so the fief panel redraws.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.net.FiefDataResponse;
import com.branelia.kingdoms2.proto.Item;
import com.branelia.kingdoms2.proto.PositionRecord;
import com.branelia.kingdoms2.proto.PositionUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObjectStore {
   /**
    * Package-visible map from Long id to MarchOrder; loaded data adds only orders that have a
    * non-null army.
    */
   Map itemsById = new HashMap();
   /**
    * Map from Long id to ClanSummary; isSynced compares its size with itemsById.
    */
   private Map pendingById = new HashMap();

   // lets FiefLoadTask apply loaded data to the store
   static void loadFiefData(ObjectStore store, FiefDataResponse response) throws GameException {
      store.applyFiefData(response);
   }

   /**
    * Every loaded item becomes a MarchOrder and is stored only when it has an army, yet its
    * territory is pushed to the map whenever the fief screen is open, so orders without an army
    * are still drawn.
    */
   private synchronized void applyFiefData(FiefDataResponse response) throws GameException {
      for(Item item : (List<Item>)response.getIds()) {
         MarchOrder order = MarchOrder.fromMessage(item);
         if(order.getArmy() != null) {
            this.itemsById.put(item.getId(), order);
         }

         if(GameContext.getInstance().getFiefScreen() != null) {
            GameContext.getInstance().getMapController().addTerritory(order.toPacket());
         }
      }

      // Applies the response's own change list the same way applyChanges does, but starts no
      // further load.
      for(ListChange change : response.getFiefs()) {
         switch(change.getKind()) {
         case 0:
         case 1:
         case 3:
            ClanSummary summary = (ClanSummary)change.getValue();
            this.pendingById.put(Long.valueOf(summary.getId()), change.getValue());
            break;
         case 2:
            this.pendingById.remove(Long.valueOf(((ClanSummary)change.getValue()).getId()));
            this.itemsById.remove(Long.valueOf(((ClanSummary)change.getValue()).getId()));
            break;
         default:
            break;
         }
      }

   }

   /**
    * With no city building and no pending entries, seeds one placeholder summary and a matching
    * order under the placeholder's id, with the mission level set to the current user id. Because
    * pendingById is then non-empty, a repeat call adds nothing. A GameException only prints its
    * stack trace, and a summary put before the failure stays.
    */
   public final synchronized void initDefaults() {
      try {
         if(GameState.cityInfo.getBuildingId() == 0L && this.pendingById.size() == 0) {
            ClanSummary summary = new ClanSummary((byte)0);
            this.pendingById.put(Long.valueOf(summary.getId()), summary);
            MissionState state = MissionState.fromMessage((new PositionUpdate()).setPosition((new PositionRecord()).setLevel(Integer.valueOf(GameState.session.getUserId())).setCount(Integer.valueOf(1001)).setTimeMillis(Long.valueOf(summary.getId()))));
            this.itemsById.put(Long.valueOf(summary.getId()), new MarchOrder(state));
         }
      } catch (GameException e) {
         e.printStackTrace();
      }
   }

   /**
    * Drops the id from both maps before redrawing its map cell, so the redraw sees the entry gone;
    * an unknown id still triggers the redraw and the refresh.
    */
   public final synchronized void removeById(long id) {
      this.pendingById.remove(Long.valueOf(id));
      this.itemsById.remove(Long.valueOf(id));
      GameContext.getInstance().getMapController().refreshCell(id);
      GameContext.getInstance().post(new RefreshTask(this, (byte)0));
   }

   public final synchronized void updateEntry(ClanSummary summary, MissionState state) {
      // Applies only when there is no state or when the state's level equals the session user id;
      // any other state is ignored without error.
      if(state == null || state.getLevel() == GameState.session.getUserId()) {
         // The id for the final lookup is the summary's id, replaced by the state's id when both
         // are given, and 0 when neither is. A lone summary therefore redraws only if an order
         // already exists under its id.
         long id = 0L;
         if(summary != null) {
            this.pendingById.put(Long.valueOf(summary.getId()), summary);
            id = summary.getId();
         }

         if(state != null) {
            this.itemsById.put(Long.valueOf(state.getId()), new MarchOrder(state));
            id = state.getId();
            GameState.armies.applyEffects(state);
         }

         MarchOrder order;
         if((order = (MarchOrder)this.itemsById.get(Long.valueOf(id))) != null) {
            GameContext.getInstance().getMapController().addTerritory(order.toPacket());
            GameContext.getInstance().post(new RefreshTask(this, (byte)0));
         }
      }

   }

   public final synchronized void applyChanges(ListChange[] changes) {
      if(changes != null) {
         // Collects the ids of stored or replaced summaries for loading; removed ids are not
         // collected.
         ArrayList ids = new ArrayList();

         for(int index = 0; index < changes.length; ++index) {
            byte kind = changes[index].getKind();
            // The value is cast before the kind is checked, so every change, kind 2 included, must
            // carry a ClanSummary.
            ClanSummary summary = (ClanSummary)changes[index].getValue();
            switch(kind) {
            case 0:
            case 1:
            case 3:
               this.pendingById.put(Long.valueOf(summary.getId()), summary);
               ids.add(Long.valueOf(summary.getId()));
               break;
            case 2:
               this.pendingById.remove(Long.valueOf(summary.getId()));
               this.itemsById.remove(Long.valueOf(summary.getId()));
               break;
            default:
               break;
            }
         }

         // The load runs on its own thread, and applyFiefData is synchronized on this store, so
         // applying the loaded data waits until this call returns and releases the lock.
         if(ids.size() > 0) {
            (new Thread(new FiefLoadTask(this, ids))).start();
         }

      }
   }

   public final synchronized MarchOrder getItem(long id) {
      return (MarchOrder)this.itemsById.get(Long.valueOf(id));
   }

   public final synchronized ArrayList getItems() {
      // Returns a copy, so callers can iterate it while the store changes.
      return new ArrayList(this.itemsById.values());
   }

   public final synchronized int countActive() {
      int count = 0;

      MarchOrder order;
      // Counts orders whose packet reports active, with no army check, unlike activeCount.
      for(Iterator iterator = this.itemsById.values().iterator(); iterator.hasNext(); count = order.toPacket().isActive()?count + 1:count) {
         order = (MarchOrder)iterator.next();
      }

      return count;
   }

   public final boolean containsPending(long id) {
      return this.pendingById.containsKey(Long.valueOf(id));
   }

   public final List pendingIds() {
      return new ArrayList(this.pendingById.keySet());
   }

   public final List getPendingItems(long id) {
      // An unknown id yields a new empty list rather than null.
      return !this.pendingById.containsKey(Long.valueOf(id))?new ArrayList():((ClanSummary)this.pendingById.get(Long.valueOf(id))).getItems();
   }

   public final Building getPendingLeader(long id) {
      // An unknown id yields null.
      return !this.pendingById.containsKey(Long.valueOf(id))?null:((ClanSummary)this.pendingById.get(Long.valueOf(id))).getLeader();
   }

   public final synchronized boolean hasUnread() {
      Iterator iterator = this.itemsById.values().iterator();

      MarchOrder order;
      // Returns true at the first order that has an army with a nonzero x position; orders without
      // an army or at x 0 are skipped, and an empty map gives false.
      do {
         if(!iterator.hasNext()) {
            return false;
         }
      } while((order = (MarchOrder)iterator.next()).getArmy() == null || order.getArmy().getPosX() == 0);

      return true;
   }

   public final int pendingCount() {
      // One less than the number of pending summaries: 3 entries give 2, and an empty map gives
      // -1.
      return this.pendingById.size() - 1;
   }

   public final int activeCount() {
      int count = 0;
      Iterator iterator = this.itemsById.values().iterator();

      while(iterator.hasNext()) {
         MarchOrder order = (MarchOrder)iterator.next();
         // Unlike countActive, an order counts only when it also has an army.
         if(order.getArmy() != null && order.toPacket().isActive()) {
            ++count;
         }
      }

      return count;
   }

   public final void refreshCurrent() {
      // Looks up the order stored under the city's building id and redraws its territory.
      GameContext.getInstance().getMapController().addTerritory(this.getItem(GameState.cityInfo.getBuildingId()).toPacket());
      GameContext.getInstance().post(new RefreshTask(this, (byte)0));
   }

   public final boolean isSynced() {
      // Compares counts only, so two entries in each map count as synced even when their ids
      // differ.
      return this.itemsById.size() == this.pendingById.size();
   }
}
