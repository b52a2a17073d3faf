/*
 * Builds the scrollable list of the user's fiefs and armies and responds to taps on it. refresh()
 * merges the cached fief orders with the armies of active battle records and sorts them with
 * FiefComparator. It then binds each one to a reused or newly inflated row, registers it as a
 * territory on the map controller and tags the row with its Army2. onClick() reads that tag back
 * to highlight the tapped row and asks the map controller to load the area around that army.
 * refresh() also fills the user info strip with the total army size and food.
 */
package com.branelia.kingdoms2.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.BattleStateUtil;
import com.branelia.kingdoms2.helper.NumberFormats;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.SavedArmy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class MyFiefPanel extends BaseView implements View.OnClickListener {
   /**
    * Rebuilt on every refresh; its order after sorting is the row order in fiefScroll.
    */
   private ArrayList fiefList = new ArrayList();
   private FiefComparator fiefOrder = new FiefComparator(this, (byte)0);
   /**
    * Looked up once during construction; refresh() reuses the children of fiefScroll as rows
    * instead of recreating them.
    */
   private ViewGroup fiefScroll = (ViewGroup)context.findViewById(R.id.myFiefScroll);
   private View userInfoView = context.findViewById(R.id.fiefUserInfo);

   public final void refresh() {
      this.fiefList.clear();
      Iterator iterator = GameState.fiefs.getItems().iterator();

      while(iterator.hasNext()) {
         MarchOrder order = (MarchOrder)iterator.next();
         this.fiefList.add(order.toPacket());
      }

      iterator = GameState.battleInfoCache.takeActiveRecords().iterator();

      while(iterator.hasNext()) {
         SavedArmy saved = (SavedArmy)iterator.next();
         // contains() relies on Army2 equality, so an army already added from the fief orders is
         // not listed twice.
         if(!this.fiefList.contains(saved.getArmy())) {
            this.fiefList.add(saved.getArmy());
         }
      }

      Collections.sort(this.fiefList, this.fiefOrder);
      int count = this.fiefList.size();

      int index;
      for(index = 0; index < count; ++index) {
         View itemView;
         // Rows past the current child count are inflated and appended, while existing rows keep
         // whatever an earlier refresh set, which is why each branch below explicitly shows or
         // hides every badge.
         if(index < this.fiefScroll.getChildCount()) {
            itemView = this.fiefScroll.getChildAt(index);
         } else {
            itemView = context.inflate(R.layout.my_fief_item);
            ViewUtils.setBackground(itemView.findViewById(R.id.itemLayout), Integer.valueOf(R.drawable.fief_scroll_cell));
            this.fiefScroll.addView(itemView);
         }

         Army2 fief = (Army2)this.fiefList.get(index);
         int battleState = BattleStateUtil.getState(fief.getState(), fief.getPosition());
         TextView battleDesc = (TextView)itemView.findViewById(R.id.battleDesc);
         // States 0 and 4 get no battle badge; any other state shows the stat badge, whose
         // background depends on the matching battle record.
         if(0 != battleState && 4 != battleState) {
            ViewUtils.showChild(itemView, R.id.stat);
            View statView = itemView.findViewById(R.id.stat);
            Iterator armies = GameState.battleInfoCache.takeActiveRecords().iterator();

            SavedArmy saved;
            // find the alliance entry that belongs to this fief, or null
            while(true) {
               if(armies.hasNext()) {
                  saved = (SavedArmy)armies.next();
                  // A record matches when its due time equals this fief's army id; if none
                  // matches, saved is null and the badge keeps the background it already had.
                  if(saved.getDueTime() != fief.getArmyId()) {
                     continue;
                  }
               } else {
                  saved = null;
               }

               if(saved != null) {
                  // Sender equal to the user means attack, receiver equal to the user means
                  // defend, otherwise reinforce.
                  if(saved.getSenderId() == GameState.session.getUserId()) {
                     ViewUtils.setBackground(statView, Integer.valueOf(R.drawable.battle_state_attack));
                  } else if(saved.getReceiverId() == GameState.session.getUserId()) {
                     ViewUtils.setBackground(statView, Integer.valueOf(R.drawable.battle_state_defend));
                  } else {
                     ViewUtils.setBackground(statView, Integer.valueOf(R.drawable.battle_state_reinforce));
                  }
               }

               ViewUtils.hideChild(itemView, R.id.resStat);
               // Only state 3 shows the description text, drawn with a red shadow.
               if(battleState == 3) {
                  ViewUtils.show(battleDesc);
                  ViewUtils.setViewText(battleDesc, (Object)"围城结束");
                  battleDesc.setShadowLayer(2.0F, 0.0F, 0.0F, Color.RED);
               } else {
                  ViewUtils.hideChild(itemView, R.id.battleDesc);
               }
               break;
            }
         } else {
            ViewUtils.hide(battleDesc);
            ViewUtils.hideChild(itemView, R.id.stat);
            ViewUtils.hideChild(itemView, R.id.resStat);
            // The resource badge is considered only for the user's own fiefs that are flagged as
            // debuff and have a building.
            if(fief.getSide() == GameState.session.getUserId() && fief.isDebuff()) {
               Building building = fief.getBuilding();
               if(building != null) {
                  int accumulated = building.calcAccumulated(fief.getConfig().getStatusType(), GameContext.currentTimeSeconds());
                  // Integer division halves the capacity: capacity 1000 shows the badge from 500
                  // accumulated, capacity 7 from 3.
                  if(accumulated >= building.getCapacity() / 2) {
                     ViewUtils.showChild(itemView, R.id.resStat);
                     ViewUtils.setChildBackground(itemView, R.id.resIcon, Integer.valueOf(RewardBundle.attrIcon(building.getUpgradeType())));
                  }
               }
            }
         }

         ViewUtils.setChildText(itemView, R.id.fiefName, (Object)fief.getDescription());
         ViewUtils.setChildHtml(itemView, R.id.arminfo, NumberFormats.formatTenThousands(fief.getTroopCount()) + " #hero_limit#" + fief.getBonus());
         new FixedSizeIconLoader(fief.getName(), itemView.findViewById(R.id.fiefIcon), GameContext.iconWidth, GameContext.iconHeight);
         context.getMapController().addTerritory(fief);
         // onClick() reads this tag to know which army the row shows.
         itemView.setTag(fief);
         itemView.setOnClickListener(this);
      }

      // Without fief data the army total shows 0.
      if(GameState.fiefData == null) {
         ViewUtils.setChildText(this.userInfoView, R.id.arm, Integer.valueOf(0));
      } else {
         ViewUtils.setChildText(this.userInfoView, R.id.arm, (Object)NumberFormats.formatTenThousands(GameState.fiefData.getTotal()));
      }

      ViewUtils.setChildText(this.userInfoView, R.id.food, Integer.valueOf(GameState.session.getFood()));

      // drop the rows that are no longer needed
      index = this.fiefList.size();
      // removeViewAt shifts later children down, so index stays fixed and the loop ends once the
      // child count equals the list size.
      while(index < this.fiefScroll.getChildCount()) {
         this.fiefScroll.removeViewAt(index);
      }

   }

   @Override
   public final void onClick(View view) {
      // Rows are matched by army id, so every row whose tagged army has the selected id gets the
      // selected background and all others get the plain one.
      Army2 selected = (Army2)view.getTag();
      if(this.fiefScroll != null) {
         int childCount = this.fiefScroll.getChildCount();

         int i;
         for(i = 0; i < childCount; ++i) {
            Army2 child = (Army2)this.fiefScroll.getChildAt(i).getTag();
            if(child != null && child.getArmyId() == selected.getArmyId()) {
               ViewUtils.setChildBackground(this.fiefScroll.getChildAt(i), R.id.itemLayout, Integer.valueOf(R.drawable.fief_scroll_cell_selected));
            } else {
               ViewUtils.setChildBackground(this.fiefScroll.getChildAt(i), R.id.itemLayout, Integer.valueOf(R.drawable.fief_scroll_cell));
            }
         }
      }

      // After the highlight, the map controller is asked to fetch the area around the selected
      // army.
      GameContext.getInstance().getMapController().fetchAround(selected.getArmyId(), true);
   }
}
