/*
 * Keeps StatusTier records from the ss_v1 data keyed by id. Loading tries the bytes already held,
 * then the primary stored copy, then the backup. After parsing, it picks the starting tier, resets
 * the session and passes the tier to GameContext.selectServer. uploadData writes the held bytes
 * through GameContext's file storage.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.StatusTier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SoldierSkillStore extends CsvCache {
   private void loadWithFallback() {
      // The held bytes are tried first; a success returns without reading storage, and any
      // exception falls through to the stored copies.
      if(this.cachedData != null) {
         try {
            this.readLines(this.cachedData);
            this.selectInitial();
            return;
         } catch (Exception e) {
            // fall through to the stored copies
         }
      }

      try {
         this.cachedData = this.fileStorage.readPrimary();
         this.readLines(this.cachedData);
         this.selectInitial();
      } catch (Exception e) {
         // The backup is read only when reading or parsing the primary throws; if both fail,
         // nothing is selected and no exception escapes.
         try {
            this.cachedData = this.fileStorage.readBackup();
            this.readLines(this.cachedData);
            this.selectInitial();
         } catch (Exception backupError) {
            // no usable data
         }
      }
   }

   private void selectInitial() {
      StatusTier none = null;
      List tiers = this.getSkills();
      int savedId = this.fileStorage.readSavedId();
      StatusTier tier;
      // A saved id of -1, or one not in the map, falls back to the first tier in sorted order;
      // with no tiers, null is passed to selectServer.
      if(savedId != -1 && this.dataMap.containsKey(Integer.valueOf(savedId))) {
         tier = (StatusTier)this.dataMap.get(Integer.valueOf(savedId));
      } else {
         tier = none;
      }

      if(tier == null && !tiers.isEmpty()) {
         tier = (StatusTier)tiers.get(0);
      }

      GameState.session = new LevelCache2(0, "");
      GameContext.selectServer(tier);
   }

   private byte[] cachedData = null;

   public final StatusTier loadSegment(int id) {
      return this.dataMap.containsKey(Integer.valueOf(id))?(StatusTier)this.dataMap.get(Integer.valueOf(id)):null;
   }

   @Override
   public final Object toKey(Object item) {
      return ((StatusTier)item).getId();
   }

   @Override
   public final Object parseLine(String line) {
      return StatusTier.parse(line);
   }

   @Override
   public final String getFileName() {
      return "ss_v1";
   }

   public final synchronized StatusTier getFirstSkill() {
      // Needs at least one tier, because an empty list makes get(0) throw
      // IndexOutOfBoundsException.
      return (StatusTier)this.getSkills().get(0);
   }

   public final void setData(byte[] data) {
      this.cachedData = data;
      this.loadWithFallback();
   }

   @Override
   public final synchronized void load() {
      // The map is created or emptied first, so a reload keeps no tiers from earlier data.
      if(this.dataMap == null) {
         this.dataMap = new HashMap();
      } else {
         this.dataMap.clear();
      }

      this.loadWithFallback();
   }

   public final List getSkills() {
      ArrayList list = new ArrayList();
      if(!this.dataMap.isEmpty()) {
         list.addAll(this.dataMap.values());
      }

      // Sorted by the natural ordering of StatusTier, so index 0 is the tier that selectInitial
      // falls back to.
      Collections.sort(list);
      return list;
   }

   public final void uploadData() {
      if(this.cachedData != null) {
         GameContext.getFileStorage().write(this.cachedData);
      }

   }
}
