/*
 * Keeps the client's game state in static fields shared across the app: the session record, id
 * lists, tasks, inventory and several stores. applySync rebuilds these from a full change bundle,
 * and applyDelta later patches the same objects in place, so a full sync must come before any
 * delta. Most readers and writers lock on the session object, which must therefore be set before
 * they run. loadState and saveState move counters, message stores and the session between memory
 * and local storage, and the ignored-id list is fetched from the server on demand.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.CountedItem;
import com.branelia.kingdoms2.model.FoodSupply;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.Inventory;
import com.branelia.kingdoms2.model.ItemInfo3;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.TargetHolder;
import com.branelia.kingdoms2.model.TimedRecord;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GameState {
   /**
    * Serves as the lock for the synchronized blocks below; while it is null those blocks throw
    * NullPointerException.
    */
   public static LevelCache2 session;
   /**
    * Holds Integer kind ids; applySync rebuilds it without duplicates, and mergeLists reorders it
    * behind cachedList's ids.
    */
   public static List completedIds;
   /**
    * Holds Integer ids taken from the sync's extra entries, and fillPagedIds pages through it.
    */
   public static List doneIds;
   /**
    * applySync sorts it into natural order.
    */
   public static List sortedIds;
   public static List tasks;
   public static BuildingInfo cityInfo;
   public static Inventory fiefSet = new Inventory();
   public static ChatMsgStore chatMsgStore;
   public static SystemMsgStore systemMsgStore;
   public static RecordIndex recordIndex;
   public static ReadLog readLog;
   public static FoodSupply fiefData;
   public static ObjectStore fiefs;
   public static MarchStore marches;
   public static BattleInfoCache battleInfoCache;
   public static TroopSelection reinforcements;
   public static BuildingCache buildings;
   public static NoticeStore notices;
   /**
    * Holds CountedItem records supplied through setCachedList; it may be null, and every method
    * that reads it checks for that.
    */
   private static List cachedList;
   /**
    * Holds Long ids, and loadIgnored can replace the whole list with the server's answer.
    */
   private static ArrayList ignoredIds = new ArrayList();
   public static int noticeVer;
   public static long maxRealLogId;
   /**
    * Together with ignoreDirty, this decides whether loadIgnored asks the server: it does when
    * nothing has been loaded yet or the list was marked dirty.
    */
   public static boolean ignoreLoaded = false;
   public static boolean ignoreDirty = false;
   public static ArmyRecord pendingTech = null;
   public static long lastCityId = 0L;
   public static HeroList armies = new HeroList();
   public static PlunderedStore plunderedStore;

   /**
    * Returns true at the first ready task it finds, and false for a null or empty task list.
    */
   public static boolean hasReadyTask() {
      synchronized(session) {
         if(tasks == null || tasks.size() == 0) {
            return false;
         }

         Iterator iterator = tasks.iterator();

         while(true) {
            if(!iterator.hasNext()) {
               break;
            }

            Formation t = (Formation)iterator.next();
            boolean ready;
            // Type 11 tasks are not finished by their own state; readiness comes from the
            // bonus record's days, and a missing record or one outside its days skips the task.
            if(t.getTemplate().getType() == 11) {
               // type 11 is ready once the bonus record of value 11 has reached its start day
               TimedRecord record = CacheManager.propBonusTable.findBonusByType();
               if(record == null || record.isOutsideWindow()) {
                  continue;
               }

               ready = GameContext.getCurrentDay() >= record.getStartDay();
            } else {
               // Every other type is ready when the task itself is active.
               ready = t.isActive();
            }

            if(ready) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Applies an incremental server change set under the session lock; unlike applySync it assumes
    * completedIds, sortedIds, tasks, fiefs, battleInfoCache, reinforcements and buildings already
    * exist, so applySync must have run first.
    */
   public static void applyDelta(ChangeBundle delta) {
      synchronized(session) {
         // Each part is applied only when the delta carries it, so an absent part leaves the
         // current state untouched.
         if(delta.header != null) {
            session.merge((LevelCache2)delta.header.getValue());
         }

         if(delta.entries != null) {
            for(int i = 0; i < delta.entries.length; ++i) {
               delta.entries[i].applyTo(completedIds);
            }
         }

         if(delta.removals != null) {
            for(int i = 0; i < delta.removals.length; ++i) {
               // Each item change is routed to the inventory list its info's value groups it in.
               delta.removals[i].applyTo(fiefSet.getItemsOfType(((RecordEntry)delta.removals[i].getValue()).getInfo().getValue()));
            }
         }

         if(delta.lastChange != null) {
            cityInfo = (BuildingInfo)delta.lastChange.getValue();
         }

         if(delta.updates != null) {
            for(int i = 0; i < delta.updates.length; ++i) {
               delta.updates[i].applyTo(sortedIds);
            }
         }

         if(delta.additions != null) {
            for(int i = 0; i < delta.additions.length; ++i) {
               delta.additions[i].applyTo(tasks);
            }
         }

         if(delta.pending != null) {
            fiefData = (FoodSupply)delta.pending.getValue();
         }

         if(delta.pendingList != null) {
            fiefs.applyChanges(delta.pendingList);
         }

         // Unlike the other parts, the battle info update runs on every delta, even when total and
         // pendingAdds are absent.
         battleInfoCache.applyUpdate(delta.total, delta.pendingAdds);
         if(delta.tail != null) {
            reinforcements.applyChange(delta.tail);
         }

         if(delta.heroes != null) {
            armies.applyBonuses(delta.heroes);
         }

         // Buildings and notices each read their own parts from the whole bundle.
         buildings.update(delta);
         notices.update(delta);
      }

      // The castle and the fief screen show the change.
      GameContext.getInstance().post(new RefreshTask(fiefs, (byte)0));
   }

   public static void applySync(ChangeBundle sync) {
      // Kept so that saveState can write it under NOTICE_VER.
      noticeVer = sync.version;
      if(sync.header != null) {
         session.merge((LevelCache2)sync.header.getValue());
      }

      completedIds = new ArrayList();
      if(sync.entries != null) {
         for(int i = 0; i < sync.entries.length; ++i) {
            Integer id = (Integer)sync.entries[i].getValue();
            // Duplicate ids are skipped, so entries 5, 7, 5 yield [5, 7]; doneIds below has no
            // such check.
            if(!completedIds.contains(id)) {
               completedIds.add(id);
            }
         }
      }

      doneIds = new ArrayList();
      if(sync.extraEntries != null) {
         for(int i = 0; i < sync.extraEntries.length; ++i) {
            doneIds.add(((TargetHolder)sync.extraEntries[i].getValue()).getTarget().getPrimary().getMin());
         }
      }

      // The inventory is replaced rather than patched, so no item from an earlier sync survives.
      fiefSet = new Inventory();
      if(sync.removals != null) {
         for(int i = 0; i < sync.removals.length; ++i) {
            fiefSet.addItem((RecordEntry)sync.removals[i].getValue());
         }
      }

      if(sync.lastChange != null) {
         cityInfo = (BuildingInfo)sync.lastChange.getValue();
      } else {
         // Without a city part an empty BuildingInfo is set, so cityInfo is never null after a
         // sync.
         cityInfo = new BuildingInfo();
      }

      sortedIds = new ArrayList();
      if(sync.updates != null) {
         for(int i = 0; i < sync.updates.length; ++i) {
            sortedIds.add(sync.updates[i].getValue());
         }
      }

      // Natural ordering needs the values to be mutually comparable; otherwise sort throws
      // ClassCastException.
      Collections.sort(sortedIds);
      tasks = new ArrayList();
      if(sync.additions != null) {
         for(int i = 0; i < sync.additions.length; ++i) {
            tasks.add(sync.additions[i].getValue());
         }
      }

      // With no pending part the previous fiefData is kept, unlike the fields rebuilt around it.
      if(sync.pending != null) {
         fiefData = (FoodSupply)sync.pending.getValue();
      }

      fiefs = new ObjectStore();
      if(sync.pendingList != null) {
         fiefs.applyChanges(sync.pendingList);
      }

      // Defaults are set only after the sync's changes have been applied.
      fiefs.initDefaults();
      // The battle info cache is reloaded from local storage and then stamped with the sync's
      // total.
      battleInfoCache = BattleInfoCache.load(false, GameContext.getContext());
      battleInfoCache.stamp = sync.total;
      if(sync.pendingAdds != null) {
         battleInfoCache.registerIds(sync.pendingAdds);
      }

      // Marches and reinforcements start fresh, and the reinforcement selection comes from the
      // tail value when one is present.
      marches = new MarchStore();
      reinforcements = new TroopSelection();
      if(sync.tail != null) {
         reinforcements.setSelectedId(((Integer)sync.tail.getValue()).intValue());
      }

      // The sync's heroes come in before their bonuses are added.
      if(sync.tailList != null) {
         armies.applyUpdates(sync.tailList);
      }

      if(sync.heroes != null) {
         armies.applyBonuses(sync.heroes);
      }

      // Buildings and notices are not created here, so they must already exist when a sync
      // arrives.
      buildings.update(sync);
      notices.update(sync);
   }

   /**
    * Needs applySync to have built completedIds; the int is boxed, so contains compares Integer
    * values.
    */
   public static boolean isCompleted(ArmyRecord r) {
      return completedIds.contains(r.getKindId().intValue());
   }

   public static boolean isDone(ArmyRecord r) {
      return doneIds.contains(r.getKindId().intValue());
   }

   /**
    * Applies task additions without taking the session lock, unlike applyDelta.
    */
   public static void fillEntries(ChangeBundle b) {
      if(b.additions != null) {
         for(int i = 0; i < b.additions.length; ++i) {
            b.additions[i].applyTo(tasks);
         }
      }

   }

   public static void loadState() {
      // Defaults to 0 when nothing has been stored.
      maxRealLogId = GameContext.getContext().getSharedPreferences("com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE).getLong("MAXIDREALLOG", 0L);
      chatMsgStore = ChatMsgStore.load(session.getUserId());
      session.getUserId();
      systemMsgStore = SystemMsgStore.loadMessages();
      recordIndex = new RecordIndex();
      readLog = ReadLog.load();
      plunderedStore = PlunderedStore.load(session.getUserId());
   }

   public static void saveState() {
      // Nothing is written when there is no session.
      if(session != null) {
         SharedPreferences prefs = GameContext.getContext().getSharedPreferences("com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
         Editor edit = prefs.edit();
         edit.putInt("NOTICE_VER", noticeVer);
         edit.commit();
         prefs = GameContext.getContext().getSharedPreferences("com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
         edit = prefs.edit();
         edit.putLong("MAXIDREALLOG", maxRealLogId);
         edit.commit();
         prefs = GameContext.getContext().getSharedPreferences("com.branelia.kingdoms2.farms", Context.MODE_PRIVATE);
         edit = prefs.edit();
         // The farms preferences are cleared and then hold only the time offset and the current
         // login time.
         edit.clear().putLong("TIMEOFFSET", GameContext.timeOffset).putLong("loginTime", GameContext.currentTimeMillis()).commit();
         if(fiefs != null) {
            // The count of pending fief ids is stored only when fiefs exists.
            int pendingCount = fiefs.pendingIds().size();
            prefs = GameContext.getContext().getSharedPreferences("com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
            edit = prefs.edit();
            edit.putInt("FIEF_COUNT", pendingCount);
            edit.commit();
         }

         AesKeyCache.saveKey();
         if(chatMsgStore != null) {
            chatMsgStore.save();
         }

         if(systemMsgStore != null) {
            systemMsgStore.saveMessages();
         }

         if(readLog != null) {
            readLog.save();
         }

         if(CacheManager.configCache != null) {
            CacheManager.configCache.save();
         }

         if(battleInfoCache != null) {
            battleInfoCache.save();
         }

         // The session itself is written last, under GameContext.userId.
         LevelCache2 session = GameState.session;
         GameContext.getFileStorage().save(session, GameContext.userId);
      }

   }

   /**
    * Returns the stat's cost for type-two chapters and its level otherwise.
    */
   public static int countFor(CampaignChapter p) {
      return p.isTypeTwo()?session.getItemInfo().getCost():session.getItemInfo().getLevel();
   }

   /**
    * Pages through doneIds from position to position plus page size, clipped to the list end: with
    * 25 ids, position 20 and size 10 it takes ids 20 to 24, while position 30 gives an empty page.
    * The total count is set either way.
    */
   public static void fillPagedIds(PagedList page) throws GameException {
      synchronized(session) {
         int start = page.getPosition();
         int end = page.getPageSize() + start;
         if(end > doneIds.size()) {
            end = doneIds.size();
         }

         if(start > end) {
            page.setItems(new ArrayList());
            page.setTotalCount(doneIds.size());
         } else {
            // subList is a view over doneIds, and it is read while the session lock is still held.
            List ids = doneIds.subList(start, end);
            List records = CacheManager.fetchArmyRecords(ids);
            page.setItems(buildEntries(records));
            page.setTotalCount(doneIds.size());
         }
      }
   }

   /**
    * Uses the same windowing as fillPagedIds, but over completedIds, and it also returns the page.
    */
   public static List fillPagedList(PagedList page) throws GameException {
      synchronized(session) {
         int start = page.getPosition();
         int end = page.getPageSize() + start;
         if(end > completedIds.size()) {
            end = completedIds.size();
         }

         if(start > end) {
            page.setItems(new ArrayList());
            page.setTotalCount(completedIds.size());
            return new ArrayList();
         }

         List ids = completedIds.subList(start, end);
         List records = CacheManager.fetchArmyRecords(ids);
         Collections.sort(records, new HeroSortComparator());
         List list = new ArrayList();
         List entries = buildEntries(records);

         // keep the page in the order of the stored ids
         for(int i = 0; i < ids.size(); ++i) {
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               FriendInfo entry = (FriendInfo)iterator.next();
               // Only the first entry for each id is taken, and an id without a fetched record is
               // dropped, so a page can be shorter than its id window.
               if(entry.getUser().getKindId().intValue() == ((Integer)ids.get(i)).intValue()) {
                  list.add(entry);
                  break;
               }
            }
         }

         page.setItems(list);
         page.setTotalCount(completedIds.size());
         return list;
      }
   }

   /**
    * Returns a new list of the tasks whose template type matches, ordered by
    * ActiveFirstComparator.
    */
   public static List getOwnedByType(int type) {
      synchronized(session) {
         ArrayList all = new ArrayList();
         Iterator iterator = tasks.iterator();

         while(iterator.hasNext()) {
            Formation t = (Formation)iterator.next();
            if(t.getTemplate().getType() == type) {
               all.add(t);
            }
         }

         Collections.sort(all, new ActiveFirstComparator());
         return all;
      }
   }

   public static void setCachedList(List list) {
      cachedList = list;
   }

   /**
    * Sorts cachedList in place and returns that same list, or null when none was set.
    */
   public static List getSortedList() {
      if(cachedList != null) {
         Collections.sort(cachedList, new CountedItemComparator());
      }

      return cachedList;
   }

   /**
    * Rebuilds completedIds as cachedList's ids in sorted order, followed by any completed ids not
    * yet present: sorted cached ids 4, 9 and completed ids 2, 4 give [4, 9, 2]. A null cachedList
    * leaves completedIds as it is.
    */
   public static void mergeLists() {
      synchronized(session) {
         ArrayList mergedList = new ArrayList();
         if(cachedList != null) {
            Collections.sort(cachedList, new CountedItemComparator());
         }

         if(cachedList != null) {
            Iterator iterator = cachedList.iterator();

            while(iterator.hasNext()) {
               CountedItem item = (CountedItem)iterator.next();
               mergedList.add(Integer.valueOf(item.getId()));
            }

            if(completedIds != null) {
               for(int i = 0; i < completedIds.size(); ++i) {
                  int id = ((Integer)completedIds.get(i)).intValue();
                  if(!mergedList.contains(Integer.valueOf(id))) {
                     mergedList.add(Integer.valueOf(id));
                  }
               }
            }

            completedIds = mergedList;
         }

      }
   }

   public static void removeCompleted(ArmyRecord r) {
      synchronized(session) {
         // getKindId yields an Integer, so remove drops that value rather than the element at that
         // index.
         completedIds.remove(r.getKindId());
         if(cachedList != null && !cachedList.isEmpty()) {
            Iterator iterator = cachedList.iterator();

            while(iterator.hasNext()) {
               CountedItem c = (CountedItem)iterator.next();
               if(c.getId() == r.getKindId().intValue()) {
                  // Only the first matching item is removed, whereas markInvalid removes every
                  // match.
                  iterator.remove();
                  break;
               }
            }
         }

      }
   }

   public static void markCompleted(ArmyRecord r) {
      synchronized(session) {
         if(!completedIds.contains(r.getKindId())) {
            completedIds.add(r.getKindId());
         }

      }
   }

   public static void removeDone(ArmyRecord r) {
      synchronized(session) {
         doneIds.remove(r.getKindId());
      }
   }

   /**
    * Moves an id from completedIds to doneIds and drops every cached item with that id.
    */
   public static void markInvalid(ArmyRecord r) {
      synchronized(session) {
         if(!doneIds.contains(r.getKindId().intValue())) {
            doneIds.add(r.getKindId());
         }

         if(completedIds.contains(r.getKindId().intValue())) {
            completedIds.remove(r.getKindId());
         }

         if(cachedList != null && cachedList.size() != 0) {
            Iterator iterator = cachedList.iterator();

            while(iterator.hasNext()) {
               CountedItem c = (CountedItem)iterator.next();
               if(c.getId() == r.getKindId().intValue()) {
                  iterator.remove();
               }
            }
         }

      }
   }

   /**
    * Updates the level of the first cached item with the record's id, or appends a new item when
    * none matches: record id 8 with order 3 and no item 8 appends item 8 at level 3. Nothing
    * happens when cachedList or r is null.
    */
   public static void upsertTimer(ArmyRecord r) {
      synchronized(session) {
         if(cachedList != null && r != null) {
            Iterator iterator = cachedList.iterator();

            while(true) {
               if(iterator.hasNext()) {
                  CountedItem timer = (CountedItem)iterator.next();
                  if(timer.getId() != r.getKindId().intValue()) {
                     continue;
                  }

                  timer.setLevel(r.getOrder().intValue());
               } else {
                  CountedItem created = new CountedItem();
                  created.setId(r.getKindId().intValue());
                  created.setLevel(r.getOrder().intValue());
                  cachedList.add(created);
               }

               return;
            }
         }

      }
   }

   /**
    * Works in two passes: the first collects the distinct totals of records that have a positive
    * value, so that all regions load in one call, and the second gives each entry the first region
    * whose level equals its total.
    */
   public static List buildEntries(List list) throws GameException {
      ArrayList entries = new ArrayList();
      ArrayList levels = new ArrayList();
      Iterator records = list.iterator();

      while(records.hasNext()) {
         ArmyRecord record = (ArmyRecord)records.next();
         if(record.hasPositive() && !levels.contains(record.getTotal().intValue())) {
            levels.add(record.getTotal());
         }
      }

      List cities = CacheManager.loadRegions(levels);
      records = list.iterator();

      while(records.hasNext()) {
         ArmyRecord record = (ArmyRecord)records.next();
         FriendInfo entry = new FriendInfo();
         entry.setUser(record);
         if(record.hasPositive()) {
            Iterator iterator = cities.iterator();

            while(iterator.hasNext()) {
               UnitInfo city = (UnitInfo)iterator.next();
               if(record.getTotal().intValue() == city.getLevel()) {
                  entry.setGuild(city);
                  break;
               }
            }
         }

         if(record.hasPositiveLimit()) {
            // getCountry falls back to an empty title when its lookup throws, so an unknown limit
            // still produces an entry.
            entry.setCountry(CacheManager.countryPropTable.getCountry(record.getLimit().intValue()));
         }

         entries.add(entry);
      }

      return entries;
   }

   /**
    * Sums the counts from getSortedItems, which also sorts that list in place; a null or empty
    * list gives 0.
    */
   public static int sumItemBonus() {
      List list = getSortedItems();
      int bonus = 0;
      if(list != null && list.size() != 0) {
         ArmyEntry r;
         for(Iterator iterator = list.iterator(); iterator.hasNext(); bonus += r.getCount()) {
            r = (ArmyEntry)iterator.next();
         }
      }

      return bonus;
   }

   public static List getSortedArmies() {
      List armies = GameState.armies.getHeroes();
      Collections.sort(armies);
      return armies;
   }

   public static Hero fetchHero(long cityId) {
      Hero h = null;
      // reuse the last read hero while it still belongs to this city
      if(readLog.lastReadTime != 0L && armies.findHero(readLog.lastReadTime) != null && armies.findHero(readLog.lastReadTime).getCityId() == cityId) {
         h = armies.findHero(readLog.lastReadTime).copy();
      } else {
         // The fallback picks from the heroes grouped under cityInfo's building id, not the cityId
         // argument, taking the first after HeroExpComparator ordering, or an empty hero when
         // there are none.
         List list = armies.findHeroesByGroup(cityInfo.getBuildingId());
         Collections.sort(list, new HeroExpComparator(armies));
         if(list.size() > 0) {
            h = ((Hero)list.get(0)).copy();
         } else {
            h = Hero.createEmpty();
         }
      }

      // Remembering the chosen id lets the next call for the same city return a copy of the same
      // hero.
      readLog.lastReadTime = h.getId();
      return h;
   }

   public static Formation findFirstTask() {
      Formation task = null;
      // Only below level 12 and while the city stat type is not positive.
      if(session.getLevel() < 12 && !(session.getItemInfo().getType() > 0)) {
         // The first type-13 task after active-first ordering is returned, or null when there is
         // none.
         List list = getOwnedByType(13);
         if(!list.isEmpty()) {
            task = (Formation)list.get(0);
         }
      }

      return task;
   }

   public static void removeTask(Formation form) {
      synchronized(session) {
         tasks.remove(form);
      }
   }

   /**
    * A null reward is ignored; otherwise the source goes into the session, items merge into
    * fiefSet, and arms merge only when fiefData exists.
    */
   public static void applyReward(RewardBundle reward) {
      if(reward != null) {
         synchronized(session) {
            session.addRewards(reward.getSource());
            List items = reward.getItems();
            if(items != null) {
               Iterator iterator = items.iterator();

               while(iterator.hasNext()) {
                  fiefSet.mergeItem((RecordEntry)iterator.next());
               }
            }

            if(reward.getArms() != null && !reward.getArms().isEmpty() && fiefData != null) {
               fiefData.mergeEntries(reward.getArms());
            }
         }
      }

   }

   public static ItemInfo3 getCityStats() {
      return session.getItemInfo();
   }

   public static boolean hasPositiveStat() {
      return GameState.session.getItemInfo().getType() > 0;
   }

   public static boolean canAffordMax() {
      return GameState.session.getItemInfo().getType() >= CacheManager.vipTable.getMaxLevel();
   }

   public static boolean isOperationDue() {
      // The stored seconds are scaled to milliseconds before the day is compared with today.
      return DateUtil.isSameDayAsNow((long)session.getLastCheckinTime().intValue() * 1000L);
   }

   public static List getSortedItems() {
      // The non-empty entries of fiefData are preferred, and cityInfo's resources are used when
      // fiefData is absent; the chosen list is then sorted in place by id.
      List list = fiefData != null?fiefData.removeEmpty():cityInfo.getResources();
      if(list != null) {
         Collections.sort(list, new ByIdComparator());
      }

      return list;
   }

   public static boolean isIgnored(Long id) {
      // A null list counts as ignoring nothing.
      return ignoredIds == null?false:ignoredIds.contains(id);
   }

   public static void addIgnored(Long id) {
      if(ignoredIds == null) {
         ignoredIds = new ArrayList(1);
      }

      if(!ignoredIds.contains(id)) {
         ignoredIds.add(id);
      }

   }

   public static void removeIgnored(Long id) {
      if(ignoredIds != null && ignoredIds.contains(id)) {
         ignoredIds.remove(id);
      }

   }

   /**
    * Returns the ignored ids that are not pending in fiefs, so fiefs must exist whenever the list
    * is non-empty.
    */
   public static ArrayList getActiveIgnored() {
      ArrayList active = new ArrayList();
      if(ignoredIds != null && !ignoredIds.isEmpty()) {
         Iterator iterator = ignoredIds.iterator();

         while(iterator.hasNext()) {
            Long id = (Long)iterator.next();
            if(!fiefs.containsPending(id.longValue())) {
               active.add(id);
            }
         }
      }

      return active;
   }

   public static void loadIgnored() throws GameException {
      if(!ignoreLoaded || ignoreDirty) {
         // A null or empty reply keeps the current list, yet the flags are still set, so the
         // server is not asked again until ignoreDirty is set.
         ArrayList inbox = (ArrayList)ServerApi.getInstance().requestFavoriteFiefQuery();
         if(inbox != null && inbox.size() > 0) {
            ignoredIds = inbox;
         }

         ignoreLoaded = true;
         ignoreDirty = false;
      }

   }

   public static boolean hasIgnored() {
      return getActiveIgnored().size() > 0;
   }

   public static boolean hasBuildingRequirement() {
      // True when stage 11061 of chapter 5101 is cleared in that chapter's current mode.
      CampaignChapter e = buildings.getChapter(5101);
      return e.findStage(11061).isCleared(e.getCurrentMode().value);
   }

   /**
    * Copies tasks under the lock; getIdleTasks already holds that lock, which works because Java
    * monitors are reentrant.
    */
   private static List copyTasks() {
      synchronized(session) {
         return new ArrayList(tasks);
      }
   }

   public static List getIdleTasks() {
      synchronized(session) {
         List all = copyTasks();
         ArrayList res = new ArrayList();
         Iterator iterator = all.iterator();

         while(iterator.hasNext()) {
            Formation t = (Formation)iterator.next();
            // Keeps only the tasks whose template type is 0, 1, 2 or 3.
            if(t.getTemplate().getType() != 0 && t.getTemplate().getType() != 1 && t.getTemplate().getType() != 2 && t.getTemplate().getType() != 3) {
               continue;
            }

            res.add(t);
         }

         return res;
      }
   }
}
