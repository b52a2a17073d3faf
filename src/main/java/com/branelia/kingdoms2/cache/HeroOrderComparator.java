/*
 * Orders heroes by quality id, then star, then exp, each descending; e.g. two heroes with equal
 * quality and star and exp 500 and 300 put the 500 first.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Hero;

import java.util.Comparator;

final class HeroOrderComparator implements Comparator {

   final HeroList owner;


   HeroOrderComparator(HeroList owner) {
      this.owner = owner;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      Hero hero1 = (Hero)o1;
      Hero hero2 = (Hero)o2;
      int quality1 = hero1.getQuality().getId();
      int quality2 = hero2.getQuality().getId();
      return quality1 == quality2?(hero1.getStar() == hero2.getStar()?hero2.getExp() - hero1.getExp():hero2.getStar() - hero1.getStar()):hero2.getQuality().getId() - hero1.getQuality().getId();
   }
}
