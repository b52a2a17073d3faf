/*
 * Orders heroes by experience, highest first, by subtracting the first hero's exp from the
 * second's; the owner field is stored but compare never reads it.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Hero;

import java.util.Comparator;

final class HeroExpComparator implements Comparator {

   final HeroList owner;


   HeroExpComparator(HeroList owner) {
      this.owner = owner;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      Hero hero1 = (Hero)o1;
      Hero hero2 = (Hero)o2;
      return hero2.getExp() - hero1.getExp();
   }
}
