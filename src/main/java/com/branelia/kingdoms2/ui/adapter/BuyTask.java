/*
 * Buys one recruit card from the server and reveals it. execute() sends the purchase for the
 * adapter's battle and card value, adds the returned troops to the battle state and picks the next
 * price tier. It also copies the first returned unit into the card's detail, records the purchase
 * in the side's unit list and builds two colored HTML messages. onSuccess() fills the card's view
 * holder from that detail and starts the flip: backAnim ends in FlipFrontListener, which runs
 * frontAnim ending in FlipBackRefreshListener. Error code 1038 leaves the screen and shows an
 * attack notice.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.model.Config;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.Range;
import com.branelia.kingdoms2.model.Reward;
import com.branelia.kingdoms2.model.Stats;
import com.branelia.kingdoms2.model.TaskRecord;
import com.branelia.kingdoms2.net.BattleUnitResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.AttackNoticeDialog;
import com.branelia.kingdoms2.ui.battle.AttackKind;

import java.util.Iterator;
import java.util.List;

final class BuyTask extends BaseInvoker {
   final RecruitAdapter adapter;
   private View cardView;
   private Config item;
   private ItemData itemData;
   private BattleUnitResponse response;
   private String resultMessage;
   private Stats stats;
   private int total;

   public BuyTask(RecruitAdapter adapter, View cardView, Config item) {
      this.adapter = adapter;
      this.cardView = cardView;
      this.item = item;
   }

   @Override
   protected final void execute() throws GameException {
      this.response = ServerApi.getInstance().requestBattleBuyUnit(this.adapter.fiefState.getId(), this.item.getValue());
      TaskRecord record = this.response.getDetail();
      // Stamps the returned record with a snapshot of the current session before it is merged into
      // the battle's troops.
      record.setOwner(GameState.session.toSnapshot());
      this.adapter.fiefState.addTroops(record);
      List entries = record.getItems();
      // The tier is the number of purchased units plus two, capped at the table size and raised to
      // 1 if it is 0. For example 3 units give 5, which a four-row table cuts to 4, and an empty
      // table gives 1.
      int level = this.adapter.fiefState.getSideHolder().getMilitaryInfo().getUnits().size() + 2;
      if(level > CacheManager.pokerPriceTable.count()) {
         level = CacheManager.pokerPriceTable.count();
      }

      if(level == 0) {
         level = 1;
      }

      // The priceRate set here is what RecruitAdapter uses to price the face-down cards on its
      // next redraw.
      this.adapter.priceRate = (Range)CacheManager.pokerPriceTable.get(Integer.valueOf(level));
      this.stats = (Stats)CacheManager.pokerConfigTable.get(Integer.valueOf(this.response.getCount()));
      Iterator iterator = entries.iterator();

      // only the first entry is applied to the card
      if(iterator.hasNext()) {
         ArmyEntry entry = (ArmyEntry)iterator.next();
         this.itemData = (ItemData)CacheManager.troopTable.get(Integer.valueOf(entry.getUnitId()));
         // total counts only this first entry's units and is reused as the reward rate and in the
         // summary text.
         this.total += entry.getCount();
         this.item.detail.setCount(entry.getCount());
         this.item.detail.setKind(this.stats.getKind());
         this.item.detail.setIcon(this.itemData.getDescription());
         this.item.detail.setLabel(this.stats.getLabel());
         this.item.detail.setName(this.itemData.getName());
      }

      Reward reward = new Reward();
      reward.setId(this.item.getValue());
      reward.setAmount(this.response.getCount());
      reward.setRate(this.total);
      // Adding the reward grows the unit list, so the next purchase computes a higher tier;
      // contains() keeps an equal reward from being added twice.
      if(!this.adapter.fiefState.getSideHolder().getMilitaryInfo().getUnits().contains(reward)) {
         this.adapter.fiefState.getSideHolder().getMilitaryInfo().getUnits().add(reward);
      }

      StringBuilder message = new StringBuilder();
      StringBuilder summary = new StringBuilder();
      message.append("共计");
      StringBuilder part = new StringBuilder();
      StringBuilder countText = new StringBuilder();
      int ownTroops;
      if(this.adapter.fiefState.isAttackSide()) {
         ownTroops = BattleInfo2.countOwnTroops(this.adapter.fiefState.getAttackers());
      } else {
         ownTroops = BattleInfo2.countOwnTroops(this.adapter.fiefState.getDefenders());
      }

      String text = countText.append(ownTroops).toString();
      // StringBuilder.append returns the same builder, so part now refers to message and the next
      // append adds the unit name to message itself.
      part = message.append(part.append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color4) + "'>" + text + "</font>").append("个").toString());
      text = this.item.detail.getName();
      part.append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color4) + "'>" + text + "</font>").append("加入队伍");
      text = "" + this.total;
      text = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color4) + "'>" + text + "</font>";
      summary = summary.append(text + "个");
      text = this.item.detail.getName();
      summary.append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color4) + "'>" + text + "</font>").append("加入队伍");
      // resultMessage is sent to the message log on success; summaryText stays on the adapter for
      // getSummaryText().
      this.resultMessage = message.toString();
      this.adapter.summaryText = summary.toString();
   }

   @Override
   protected final void onFailure(GameException exception) {
      // Code 1038 goes back two screens and opens an AttackNoticeDialog whose kind follows the user's
      // side. Other codes use the default failure handling.
      if(exception.getCode() == 1038) {
         GameContext.getInstance().onBack();
         GameContext.getInstance().onBack();
         if(this.adapter.fiefState.isAttackSide()) {
            (new AttackNoticeDialog(AttackKind.sally, this.adapter.fiefState.getSideHolder().getMilitaryInfo().getTimestamp())).bindDialog();
         } else if(this.adapter.fiefState.isDefenseSide()) {
            (new AttackNoticeDialog(AttackKind.attack, this.adapter.fiefState.getSideHolder().getMilitaryInfo().getTimestamp())).bindDialog();
         } else {
            (new AttackNoticeDialog(AttackKind.ohter, this.adapter.fiefState.getSideHolder().getMilitaryInfo().getTimestamp())).bindDialog();
         }
      } else {
         super.onFailure(exception);
      }

   }

   @Override
   protected final String getFailMessage() {
      return "获取数据失败";
   }

   @Override
   protected final String getLoadingMessage() {
      return "正在揭牌";
   }

   @Override
   protected final void onSuccess() {
      // Marking the item enabled makes RecruitAdapter draw it face-up on the next getView.
      SoundEffects.playById(R.raw.sfx_buy);
      this.item.setEnabled(true);
      SoldierGridHolder holder = (SoldierGridHolder)this.cardView.getTag();
      holder.armCountText.setText("" + this.item.detail.getCount());
      new UrlIconLoader(this.item.detail.getIcon(), holder.armIcon);
      holder.frontView.setBackgroundResource(GameContext.getInstance().getIdentifier(this.item.detail.getLabel(), "drawable"));
      holder.armNameText.setText(this.item.detail.getName());
      // The shared backAnim gets a new listener here, replacing any earlier one, so the flip
      // continues on this card's view.
      this.adapter.backAnim.setAnimationListener(new FlipFrontListener(this.adapter, this.cardView));
      this.cardView.startAnimation(this.adapter.backAnim);
      this.adapter.messageLog.onResult(this.resultMessage);
   }

   @Override
   protected final void showLoading() {
      GameContext.getInstance().showLoading("正在揭牌");
   }
}
