/*
 * Reads check-in reward rows of five integers into Bounds records, keyed by the left column and
 * then the top column. It turns the rows matching a left/top pair into a RewardBundle and reports
 * the largest top value under a left key. It also decides, from the session's stored check-in time
 * and day count, whether a given epoch already counts as checked in.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.model.Bounds;
import com.branelia.kingdoms2.model.RewardBundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class CheckinRewardTable extends CsvTable {
   public static String fileName = "checkin_rewards.csv";

   @Override
   public final long getPrimaryKey(Object data) {
      return ((Bounds)data).getLeft();
   }

   @Override
   public final long getSecondaryKey(Object data) {
      return ((Bounds)data).getTop();
   }

   @Override
   public final Object find(long key, long subKey) {
      return this.listByGroup(key, subKey);
   }

   /**
    * Narrows the rows under the primary key to those whose top equals subKey, returning a fresh
    * list that is empty when nothing matches.
    */
   private List listByGroup(long key, long subKey) {
      ArrayList list = new ArrayList();
      List all = this.findList(key);

      for(int i = 0; i < all.size(); ++i) {
         if(((Bounds)all.get(i)).getTop() == subKey) {
            list.add((Bounds)all.get(i));
         }
      }

      return list;
   }

   @Override
   public final Object parseLine(String row) {
      StringBuilder line = new StringBuilder(row);
      Bounds r = new Bounds();
      r.setLeft(CsvReader.readInt(line));
      r.setTop(CsvReader.readInt(line));
      r.setRight(CsvReader.readInt(line));
      r.setBottom(CsvReader.readInt(line));
      r.setDepth(CsvReader.readInt(line));
      return r;
   }

   @Override
   public final String getFileName() {
      return fileName;
   }

   public final int maxRewardValue(int level) {
      if(this.entries.size() == 0) {
         return 0;
      } else {
         // Starting at 0 means negative top values never win; for tops 1, 3 and 2 the result is 3.
         int max = 0;
         Iterator iterator = this.findList((long)level).iterator();

         while(iterator.hasNext()) {
            Bounds pair = (Bounds)iterator.next();
            max = pair.getTop() > max?pair.getTop():max;
         }

         return max;
      }
   }

   public final RewardBundle buildReward(int level, int id) {
      RewardBundle reward = new RewardBundle();

      Bounds r;
      // Each matching row adds its right, bottom and depth as one entry, and no match leaves the
      // bundle empty.
      for(Iterator iterator = this.listByGroup((long)level, (long)id).iterator(); iterator.hasNext(); reward.addEntry(r.getRight(), r.getBottom(), r.getDepth())) {
         r = (Bounds)iterator.next();
      }

      return reward;
   }

   public static boolean isRecentlyCheckedIn(int epoch) {
      // The stored check-in time is in seconds, so it is scaled to milliseconds before being
      // truncated to the start of that day.
      long checkinTime = DateUtil.startOfDay(new Date((long)GameState.session.getLastCheckinTime().intValue() * 1000L)).getTime();
      // the cycle lasts two days from the start of the stored day
      boolean isCurrentCycle = checkinTime + 172800000L > GameContext.currentTimeMillis();
      // Outside the window the answer is false; inside it, an epoch up to the stored day count is
      // checked in, so with 3 days stored epoch 2 gives true and epoch 4 gives false.
      return !isCurrentCycle?false:epoch <= GameState.session.getCheckinDays().intValue();
   }
}
