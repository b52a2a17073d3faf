/*
 * Keeps the player's heroes in one list and offers lookups by id or troop, insert-or-merge,
 * removal and bulk changes. Server-sent ListChange arrays are applied straight to the list, either
 * passed in or fetched through ServerApi in loadUpdates. Mission loot and bonus lists update
 * matching heroes in place. Only addHero and removeHero lock the list; lookups and the other
 * updates iterate it without a lock.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.model.Loadout;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.model.UnitGroup;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HeroList {

   private List heroes;

   public HeroList() {
      this.heroes = new ArrayList();
   }

   /**
    * Linear scan by id; returns the first match, or null when none matches.
    */
   public final Hero findHero(long heroId) {
      if (this.heroes == null) {
         return null;
      } else {
         Iterator ite = this.heroes.iterator();

         Hero hero;
         do {
            if (!ite.hasNext()) {
               return null;
            }

            hero = (Hero)ite.next();
         } while (hero.getId() != heroId);

         return hero;
      }
   }

   public final Hero addHero(Hero hero) {
      if (hero == null) {
         return null;
      } else {
         // Locks on the list object itself, the same monitor removeHero uses, so an insert and a
         // remove do not interleave.
         synchronized(this.heroes) {
            if (this.heroes == null) {
               return hero;
            } else {
               Iterator ite = this.heroes.iterator();

               Hero old;
               do {
                  if (!ite.hasNext()) {
                     this.heroes.add(hero);
                     return hero;
                  }

                  old = (Hero)ite.next();
               } while (old.getId() != hero.getId());

               // An existing hero with the same id is merged through update, and that result is
               // returned instead of adding a second entry.
               return old.update(hero);
            }
         }
      }
   }

   public final List getHeroes() {
      return this.heroes;
   }

   /**
    * Each loot item's id is treated as a hero id, and every matching hero is tagged with the
    * mission's id; items with no matching hero are skipped.
    */
   public final void applyEffects(MissionState mission) {
      Loadout loadout = mission.getLoot();
      if (loadout != null) {
         List cities = loadout.getAllItems();
         Iterator cityIte = cities.iterator();

         while(cityIte.hasNext()) {
            CityState city = (CityState)cityIte.next();
            long heroId = city.getId();
            long uid = mission.getId();
            Hero hero = this.findHero(heroId);
            if (hero != null) {
               hero.setMissionId(uid);
            }
         }

      }
   }

    public final void applyBonuses(List bonuses) {
        if (heroes != null && bonuses != null) {
            for (Iterator ite = heroes.iterator(); ite.hasNext();) {
                Hero hero = (Hero) ite.next();
                for (Iterator bonusIte = bonuses.iterator(); bonusIte.hasNext();) {
                    UnitGroup bonus = (UnitGroup) bonusIte.next();
                    if (hero.getId() == bonus.getId()) {
                        // Points and exp are added, but the level is overwritten with the bonus
                        // value; a hero matched by several bonuses gets each sum and the last
                        // level.
                        hero.setPoint(hero.getPoint() + bonus.getPoint());
                        hero.setExp(hero.getExp() + bonus.getExp());
                        hero.setLevel(bonus.getLevel());
                    }
                }
            }
        }
    }

   public final void applyUpdates(ListChange[] updates) {
      // Changes are applied in array order, each to the live list.
      for(int i = 0; i < updates.length; ++i) {
         updates[i].applyTo(this.heroes);
      }

   }

   public final Hero removeHero(long heroId) {
      synchronized(this.heroes) {
         if (this.heroes == null) {
            return null;
         } else {
            Iterator ite = this.heroes.iterator();

            Hero hero;
            do {
               if (!ite.hasNext()) {
                  return null;
               }

               hero = (Hero)ite.next();
            } while (hero.getId() != heroId);

            // Removing through the iterator avoids a ConcurrentModificationException during the
            // scan.
            ite.remove();
            return hero;
         }
      }
   }

    public final void loadUpdates() throws GameException {
        ChangeBundle cb = ServerApi.getInstance().requestUserHeroData();
        // Only the tail changes are applied; an absent tail leaves the list unchanged.
        if (cb.tailList != null) {
            ListChange[] changes = cb.tailList;
            for (int i = 0; i < changes.length; ++i) {
                changes[i].applyTo(this.heroes);
            }
        }

    }

    public final int getHeroCount() {
        return this.heroes == null ? 0 : this.heroes.size();
    }

   public final List findHeroesByGroup(long groupId) {
      List heroes = new ArrayList();
      Iterator ite = this.heroes.iterator();

      while(ite.hasNext()) {
         Hero hero = (Hero)ite.next();
         // Collects heroes whose troop id equals groupId, in the list's current order.
         if (groupId == hero.getTroopId()) {
            heroes.add(hero);
         }
      }

      // The sort reorders the hero list itself by quality, star and exp; the returned list was
      // filled before sorting and keeps the earlier order.
      Collections.sort(this.heroes, new HeroOrderComparator(this));
      return heroes;
   }

}
