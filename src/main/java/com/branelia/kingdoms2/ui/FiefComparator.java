/*
 * Orders Army2 rows for the fief list: active armies first, then armies whose side equals the
 * logged-in user's id, then beneficial ones, and last by ascending army id.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Army2;

import java.util.Comparator;

final class FiefComparator implements Comparator {
   final MyFiefPanel panel;

   private FiefComparator(MyFiefPanel panel) {
      this.panel = panel;
   }

   FiefComparator(MyFiefPanel panel, byte unused) {
      this(panel);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      Army2 first = (Army2)o1;
      Army2 second = (Army2)o2;
      int result;
      if(first.isActive() && !second.isActive()) {
         result = -1;
      } else if(!first.isActive() && second.isActive()) {
         result = 1;
      } else if(first.getSide() == GameState.session.getUserId() && second.getSide() != GameState.session.getUserId()) {
         result = -1;
      } else if(first.getSide() != GameState.session.getUserId() && second.getSide() == GameState.session.getUserId()) {
         result = 1;
      } else if(first.isBeneficial() && !second.isBeneficial()) {
         result = -1;
      } else if(!first.isBeneficial() && second.isBeneficial()) {
         result = 1;
      } else {
         // Ties fall back to army id order; for example ids 5 and 9 give 5 - 9 = -4, so id 5 comes
         // first.
         long diff = first.getArmyId() - second.getArmyId();
         result = (int)diff;
      }

      return result;
   }
}
