/*
 * Shows a recruitment screen for one troop type, with three panels: recruit with resources, buy
 * with currency, and restore city population. setCity finds the draft entry whose building stands
 * in the city and loads that building's cost rows before opening the page. onShow refetches the
 * building slot, redraws every panel through refreshView, and binds the header rows. refreshView
 * works out each cap from population, a ratio and the remaining army room, and enables or greys
 * out each button by attaching or removing this page as its click listener. onClick starts
 * RecruitTask, RecruitDialog or RecoverTask; RecruitTask calls back into onShow when it succeeds.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.ManorDraftResourceTable;
import com.branelia.kingdoms2.proto.AttrType;
import com.branelia.kingdoms2.proto.UnitStats;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CostFormatter;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.model.AttrSource;
import com.branelia.kingdoms2.model.BattleStats;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.model.ManorDraftResource;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;
import com.branelia.kingdoms2.ui.dialog.PlantAmountDialog;
import com.branelia.kingdoms2.ui.dialog.RechargeAlertDialog;
import com.branelia.kingdoms2.ui.dialog.LackItemDialog;
import com.branelia.kingdoms2.ui.dialog.RecruitDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ArmTrainPage extends com.branelia.kingdoms2.frame.BaseFrame implements View.OnClickListener {
   private View iconGroup;
   private TextView armNameText;
   private TextView armCountText;
   private TextView titleText;
   private View moneyGroup;
   private View currencyGroup;
   private View recoverGroup;
   private View moneyTrainButton;
   private View currencyTrainButton;
   private View recoverButton;
   /**
    * The troop chosen in setCity. It is package-private because RecruitTask reads its id and name.
    */
   com.branelia.kingdoms2.model.ItemData city;
   private BuildingLevel arm;
   private com.branelia.kingdoms2.model.Building hero;
   /**
    * Cost rows for this troop at the matched building. They are set only when the building slot
    * exists, and buildCosts iterates them without a null check.
    */
   private List costItems;
   /**
    * The matched draft entry. getAttack gives the building prop id, getLuck the percent of
    * population that can be recruited with resources, and getSpeed the per-unit currency price
    * before division by PRICE_BASE.
    */
   com.branelia.kingdoms2.model.BattleStats recruitConfig;
   /**
    * This default is replaced in setCity by getLuck / 100, so a luck of 30 gives 0.3.
    */
   private float moneyRatio = 0.3F;
   /**
    * Nothing in this class reassigns it, so currency recruiting is capped by the whole current
    * population.
    */
   private float currencyRatio = 1.0F;

   /**
    * Call this before the page is shown: refreshView and onClick dereference city, arm and
    * recruitConfig.
    */
   public final void setCity(com.branelia.kingdoms2.model.ItemData city) {
      this.city = city;

      try {
         // The troop id selects the candidate draft entries. The first one whose building exists
         // in the city wins.
         Iterator it = CacheManager.manorDraftTable.findList((long)city.getId()).iterator();

         while(it.hasNext()) {
            BattleStats stats = (BattleStats)it.next();
            BuildingLevel level = (BuildingLevel)CacheManager.buildingPropTable.get(Integer.valueOf(stats.getAttack()));
            com.branelia.kingdoms2.model.Building building = GameState.cityInfo.findSlotByType(level);
            // The slot found by level must also match the draft entry's building id exactly, or
            // the entry is skipped.
            if(building != null && building.getDefinition().getId() == stats.getAttack()) {
               this.recruitConfig = stats;
               this.arm = level;
               break;
            }
         }

         // With no match, the GameException is caught below and shown as a toast, and the page is
         // never opened.
         if(this.recruitConfig == null) {
            throw new GameException("不能招募该士兵");
         }

         this.moneyRatio = (float)this.recruitConfig.getLuck() / 100.0F;
         // Reloads arm and the slot from the chosen entry; the slot drives the cost lookup and the
         // cooldown check.
         this.arm = (BuildingLevel)CacheManager.buildingPropTable.get(Integer.valueOf(this.recruitConfig.getAttack()));
         this.hero = GameState.cityInfo.findSlotByType(this.arm);
         if(this.hero != null) {
            this.costItems = CacheManager.manorDraftResourceTable.findList(ManorDraftResourceTable.combineKeys(city.getId(), this.hero.getId()));
         }
      } catch (GameException e) {
         context.showToast(e.getDisplayMessage());
         return;
      }

      this.open();
      ViewUtils.setViewText((View)this.titleText, (Object)"招募士兵");
      // Loads the troop icon into an 80 by 80 box, scaled by screen density.
      new FixedSizeIconLoader(this.city.getDescription(), this.iconGroup.findViewById(R.id.icon), GameContext.density * 80.0F, GameContext.density * 80.0F);
      ViewUtils.setViewText((View)this.armNameText, (Object)this.city.getName());
      ViewUtils.setChildTextWithImages(this.rootView, R.id.price, CostFormatter.formatPrice(this.city.getId(), this.arm.getId()));
      // While a draft cooldown is running, a city whose stats are missing or at level 0 or below
      // also gets the recharge prompt.
      if(this.hero.getDraftRemaining() > 0 && (GameState.getCityStats() == null || GameState.getCityStats().getLevel() <= 0)) {
         (new RechargeAlertDialog("暂时无法使用资源招兵", "充值<param0>元立刻成为VIP会员，立刻获得10000名西施侍女，更有美女名将西施相赠，助你轻松虐怪推平副本！")).bindDialog();
      }

   }

   @Override
   protected final int getRefreshInterval() {
      return 1000;
   }

   /**
    * Refetches the slot so the cooldown shown is current. Then it redraws and binds header rows
    * pairing type codes with money, current durability, currency and the fief total, and calls
    * super.onShow last.
    */
   @Override
   public final void onShow() {
      this.hero = GameState.cityInfo.findSlotByType(this.arm);
      this.refreshView();
      ViewGroup root = this.rootView;
      List rows = new ArrayList();
      IntPair3 row = new IntPair3();
      row.setFirst(1);
      row.setSecond(GameState.session.getMoney());
      rows.add(row);
      row = new IntPair3();
      row.setFirst(5);
      row.setSecond(GameState.cityInfo.getCurrentDurability());
      rows.add(row);
      row = new IntPair3();
      row.setFirst(2);
      row.setSecond(GameState.session.getCurrency());
      rows.add(row);
      row = new IntPair3();
      row.setFirst(4);
      row.setSecond(GameState.fiefData.getTotal());
      rows.add(row);
      ViewUtils.bindAttributeRows(root, rows, true, GameState.session);
      super.onShow();
   }

   /**
    * Fills the money, currency and recover panels in that order. Within the money panel, later
    * checks overwrite earlier text: the army-cap note replaces the description, and an active
    * cooldown replaces the count and cost and hides the description.
    */
   final void refreshView() {
      boolean canBuy = false;
      ViewUtils.setViewText((View)this.armCountText, (Object)("x" + GameState.fiefData.getAmountOf(this.city.getId())));
      // Example: durability 1000 at ratio 0.3 gives 300; with capacity 500 and 420 troops held the
      // room is 80, so 80 can be recruited.
      int maxRecruit = this.getMaxRecruit();
      boolean canTrain = maxRecruit > 0;

      ViewUtils.setChildTextWithImages(this.moneyGroup, R.id.count, "可招: #arm#" + maxRecruit);
      ViewUtils.showChild(this.moneyGroup, R.id.desc);
      // The ratio times population is truncated, so a durability of 3 at ratio 0.3 gives 0 and
      // shows the no-population note.
      if((int)(this.moneyRatio * (float)GameState.cityInfo.getCurrentDurability()) <= 0) {
         ViewUtils.setChildHtml(this.moneyGroup, R.id.desc, "<font color=\'" + context.getColorString(R.color.k7_color15) + "\'>(主城已无人口)</font>");
      } else {
         ViewUtils.setChildText(this.moneyGroup, R.id.desc, (Object)("(主城人口的" + this.recruitConfig.getLuck() + "%)"));
      }

      String costText = CostFormatter.formatCost(this.city.getId(), this.arm.getId(), maxRecruit);
      // A non-empty list from buildCosts is treated as a resource shortfall, and a red marker is
      // appended to the cost text.
      List missing = this.buildCosts(maxRecruit);
      if(!missing.isEmpty()) {
         ViewUtils.setChildHtml(this.moneyGroup, R.id.cost, costText + "<font color=\'" + context.getColorString(R.color.k7_color15) + "\'>(缺资源)</font>");
      } else {
         ViewUtils.setChildTextWithImages(this.moneyGroup, R.id.cost, costText);
      }

      if(GameState.cityInfo.getArmTotal() - GameState.fiefData.getTotal() <= 0) {
         ViewUtils.setChildTextWithImages(this.moneyGroup, R.id.desc, "<font color=\'" + context.getColorString(R.color.k7_color15) + "\'>(兵力已达上限)</font>");
         canTrain = false;
      }

      // A running cooldown disables resource recruiting regardless of caps, and the cost line
      // shows the remaining time.
      if(this.hero != null) {
         int remaining = this.hero.getDraftRemaining();
         if(remaining > 0) {
            ViewUtils.setChildText(this.moneyGroup, R.id.count, (Object)"居民们正在休养生息...");
            ViewUtils.hideChild(this.moneyGroup, R.id.desc);
            ViewUtils.setChildTextWithImages(this.moneyGroup, R.id.cost, "<font color=\'" + context.getColorString(R.color.k7_color15) + "\'>" + DateUtil.formatDuration(remaining) + "后才可继续训练" + "</font>");
            canTrain = false;
         }
      }

      // Enabling needs both a cleared filter and the listener. A greyed button has no listener, so
      // taps do nothing.
      if(canTrain) {
         ImageUtil.clearColorFilter(this.moneyTrainButton);
         this.moneyTrainButton.setOnClickListener(this);
      } else {
         ImageUtil.applyGrayFilter(this.moneyTrainButton);
         this.moneyTrainButton.setOnClickListener((View.OnClickListener)null);
      }

      // Same cap rule as getMaxRecruit but with currencyRatio. Negative room, when troops exceed
      // capacity, is clamped to 0.
      int byPopulation = (int)(this.currencyRatio * (float)GameState.cityInfo.getCurrentDurability());
      int room = GameState.cityInfo.getArmTotal() - GameState.fiefData.getTotal();
      int maxCurrencyRecruit = Math.min(byPopulation, room < 0 ? 0 : room);
      boolean currencyAvailable = maxCurrencyRecruit > 0;

      ViewUtils.setChildTextWithImages(this.currencyGroup, R.id.count, "可招: #arm#" + maxCurrencyRecruit);
      ViewUtils.showChild(this.currencyGroup, R.id.desc);
      if((int)(this.currencyRatio * (float)GameState.cityInfo.getCurrentDurability()) <= 0) {
         ViewUtils.setChildTextWithImages(this.currencyGroup, R.id.desc, "<font color=\'" + context.getColorString(R.color.k7_color15) + "\'>(主城已无人口)</font>");
      } else {
         ViewUtils.setChildText(this.currencyGroup, R.id.desc, (Object)"(主城全部人口)");
      }

      // total price, rounded up
      float total = maxCurrencyRecruit * (this.recruitConfig.getSpeed() / GameContext.PRICE_BASE);
      int totalInt = (int)total;
      // A total of 20.8 displays as 21, while an exact 20.0 stays 20.
      ViewUtils.setChildTextWithImages(this.currencyGroup, R.id.cost, "总价: #rmb#" + (total > (float)totalInt ? totalInt + 1 : totalInt));
      // The currency button is enabled only when army room remains and the cap is above zero.
      if(GameState.cityInfo.getArmTotal() - GameState.fiefData.getTotal() <= 0) {
         ViewUtils.setChildHtml(this.currencyGroup, R.id.desc, "<font color=\'" + context.getColorString(R.color.k7_color15) + "\'>(兵力已达上限)</font>");
      } else {
         canBuy = currencyAvailable;
      }

      if(canBuy) {
         ImageUtil.clearColorFilter(this.currencyTrainButton);
         this.currencyTrainButton.setOnClickListener(this);
      } else {
         ImageUtil.applyGrayFilter(this.currencyTrainButton);
         this.currencyTrainButton.setOnClickListener((View.OnClickListener)null);
      }

      // The recover panel is active only while current durability is below its maximum.
      if(GameState.cityInfo.getMaxDurability() - GameState.cityInfo.getCurrentDurability() > 0) {
         ViewUtils.setChildText(this.recoverGroup, R.id.desc, (Object)"瞬间恢复人口至上限");
         int price = getRecoverPrice();
         ViewUtils.showChild(this.recoverGroup, R.id.cost);
         ViewUtils.setChildTextWithImages(this.recoverGroup, R.id.cost, "价格: #rmb#" + price);
         ViewUtils.showChild(this.recoverGroup, R.id.costDesc);
         ImageUtil.clearColorFilter(this.recoverButton);
         this.recoverButton.setOnClickListener(this);
      } else {
         ViewUtils.setChildText(this.recoverGroup, R.id.desc, (Object)"人口已达上限，无需恢复");
         ViewUtils.hideChild(this.recoverGroup, R.id.cost);
         ViewUtils.hideChild(this.recoverGroup, R.id.costDesc);
         ImageUtil.applyGrayFilter(this.recoverButton);
         this.recoverButton.setOnClickListener((View.OnClickListener)null);
      }

   }

   /**
    * Listeners attached here are provisional; each refreshView may remove or restore them
    * according to the current caps.
    */
   @Override
   protected final void initViews() {
      super.initFrame("训练士兵");
      this.setUpInfo(R.layout.user_info_head);
      this.setContentLayout(R.layout.arm_training);
      this.iconGroup = this.rootView.findViewById(R.id.iconGroup);
      this.iconGroup.setOnClickListener(this);
      this.moneyGroup = this.rootView.findViewById(R.id.byMoneyGroup);
      this.currencyGroup = this.rootView.findViewById(R.id.byCurrencyGroup);
      this.recoverGroup = this.rootView.findViewById(R.id.recoverPopGroup);
      this.armNameText = (TextView)this.rootView.findViewById(R.id.armName);
      this.armCountText = (TextView)this.rootView.findViewById(R.id.armCount);
      this.titleText = (TextView)this.rootView.findViewById(R.id.title);
      this.moneyTrainButton = this.moneyGroup.findViewById(R.id.moneyTrainingBtn);
      this.moneyTrainButton.setOnClickListener(this);
      this.currencyTrainButton = this.currencyGroup.findViewById(R.id.currencyTrainingBtn);
      this.currencyTrainButton.setOnClickListener(this);
      this.recoverButton = this.recoverGroup.findViewById(R.id.recoverBtn);
      this.recoverButton.setOnClickListener(this);
   }

   /**
    * Clicks are dispatched by identity against the stored views.
    */
   @Override
   public final void onClick(View view) {
      if(view == this.moneyTrainButton) {
         // Recomputes the shortfall at the current cap, because state may have changed since the
         // last redraw.
         List missing = this.buildCosts(this.getMaxRecruit());
         if(missing != null && !missing.isEmpty()) {
            int attrType = ((ItemView)missing.get(0)).getAttrType();
            boolean basicResource = true;
            // Food and money count as basic resources. A first missing item that is neither basic
            // nor a material gets a generic dialog suggesting currency recruitment; otherwise
            // LackItemDialog opens for its type.
            if(attrType != AttrType.ATTR_TYPE_FOOD.number && attrType != AttrType.ATTR_TYPE_MONEY.number) {
               basicResource = false;
            }

            if(!basicResource && !AttrSource.isMaterial(((ItemView)missing.get(0)).getAttrType())) {
               context.showDialog("<font color=\'" + context.getColorString(R.color.k7_color5) + "\'>你的资源不足，不能招募这些士兵</font>", "<font color=\'" + context.getColorString(R.color.k7_color1) + "\'>你可以使用【元宝招募】，不消耗资源，一次性招募所有人口成士兵</font>", true);
            } else {
               (new LackItemDialog(((ItemView)missing.get(0)).getAttrType())).bindDialog();
            }
         } else {
            (new RecruitTask(this, this.getMaxRecruit())).start();
         }
      } else if(view == this.currencyTrainButton) {
         // Same cap as the currency panel in refreshView, passed to RecruitDialog as the amount.
         int byPopulation = (int)(this.currencyRatio * (float)GameState.cityInfo.getCurrentDurability());
         int room = GameState.cityInfo.getArmTotal() - GameState.fiefData.getTotal();
         (new RecruitDialog(this.city, this.recruitConfig, Math.min(byPopulation, room < 0 ? 0 : room))).bindDialog();
      } else if(view == this.recoverButton) {
         // The recover price is derived from the residence rank, so recovery is refused without
         // one.
         if(GameState.cityInfo.getResidence() == null) {
            context.showToast("请先建造民居或街市");
         } else {
            int price = getRecoverPrice();
            // With too little currency, PlantAmountDialog opens with the price; otherwise
            // RecoverTask runs.
            if(GameState.session.getCurrency() < price) {
               (new PlantAmountDialog(price)).bindDialog();
            } else {
               (new RecoverTask(this, (byte)0)).start();
            }
         }
      } else if(view == this.iconGroup) {
         (new DetailDialog()).showTroopWithList(this.city, GameState.notices.getNotice(this.city.getId()));
      }

   }

   /**
    * Each cost row adds an entry of type third and id fourth, with amount fifth times count
    * divided by PRICE_BASE and truncated to int. The bundle's visible entries are returned.
    */
   private List buildCosts(int count) {
      RewardBundle bundle = new RewardBundle();

      ManorDraftResource entry;
      // The add sits in the loop update, so it runs after next() has assigned entry in the body.
      for(Iterator it = this.costItems.iterator(); it.hasNext(); bundle.addEntry(entry.getThird(), entry.getFourth(), (int)((float)entry.getFifth() * 1.0F * (float)count / GameContext.PRICE_BASE))) {
         entry = (ManorDraftResource)it.next();
      }

      return bundle.getVisibleEntries();
   }

   /**
    * Recruitable count is the lower of truncated moneyRatio times population and the remaining
    * army room, which is floored at 0.
    */
   private int getMaxRecruit() {
      int byPopulation = (int)(this.moneyRatio * (float)GameState.cityInfo.getCurrentDurability());
      int room = GameState.cityInfo.getArmTotal() - GameState.fiefData.getTotal();
      return Math.min(byPopulation, room < 0 ? 0 : room);
   }

   /**
    * Price is the missing population divided by the residence rank, rounded up, times 30. For
    * example, max 1000, current 750 and rank 100 give 2.5, which rounds up to 3, for a price of
    * 90. Without a residence the price is 0.
    */
   private static int getRecoverPrice() {
      int price = 0;
      UnitStats residence = GameState.cityInfo.getResidence();
      if(residence != null) {
         float steps = (float)(GameState.cityInfo.getMaxDurability() - GameState.cityInfo.getCurrentDurability()) / ((float)residence.getRank().intValue() * 1.0F);
         int stepsInt = (int)steps;
         if(steps > (float)stepsInt) {
            price = stepsInt + 1;
         } else {
            price = stepsInt;
         }

         price *= 30;
      }

      return price;
   }
}
