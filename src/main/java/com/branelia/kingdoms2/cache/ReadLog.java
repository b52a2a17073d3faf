/*
 * Holds per-account read flags and counters, which load restores from a private file named
 * "readLog" plus the session's cache key and save writes back to it.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;

import com.branelia.kingdoms2.core.GameContext;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ReadLog implements Serializable {
   public boolean battleRead = false;
   public boolean tradeRead = false;
   public boolean mailRead = false;
   public boolean allianceRead = false;
   public boolean reportRead = false;
   /**
    * The system channel starts as read, while every other flag starts as unread.
    */
   public boolean systemRead = true;
   public boolean chatRead = false;
   public boolean noticeRead = false;
   public boolean giftRead = false;
   public List entries = new ArrayList();
   public int logCount = 0;
   public int logId = 0;
   public int mapGuideCount = 0;
   public int lastLogId = 0;
   public int lastLogTime = 0;
   public long lastReadTime = 0L;

   /**
    * The constructor is private, so instances come only from load, either built fresh or
    * deserialized.
    */
   private ReadLog() {
   }

   public static ReadLog load() {
      ReadLog log;
      try {
         // The file name depends on the current session's cache key, so each account has its own
         // log and GameState.session must be set before loading.
         ObjectInputStream stream = new ObjectInputStream(GameContext.getContext().openFileInput("readLog" + GameState.session.getCacheKey()));
         log = (ReadLog)stream.readObject();
         // A deserialized log can carry a null list, and replacing it lets callers add entries
         // without a null check.
         if(log.entries == null) {
            log.entries = new ArrayList();
         }

         stream.close();
      } catch (Exception e) {
         // missing or unreadable file: start with a fresh log
         log = new ReadLog();
      }

      return log;
   }

   /**
    * MODE_PRIVATE overwrites the file; failures are only printed, so a failed save is lost silently.
    */
   public final void save() {
      try {
         ObjectOutputStream stream = new ObjectOutputStream(GameContext.getContext().openFileOutput("readLog" + GameState.session.getCacheKey(), Context.MODE_PRIVATE));
         stream.writeObject(this);
         stream.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
