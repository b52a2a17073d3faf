/*
 * Background server call that recruits count units of the page's troop type. On success it plays a
 * sound, shows the returned reward and a success dialog, copies the returned manor into shared
 * state, and refreshes the page. BaseInvoker receives the loading and failure texts from
 * getLoadingMessage and getFailMessage.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.audio.SoundEffects;

final class RecruitTask extends BaseInvoker {
   final ArmTrainPage page;
   private int count;
   private com.branelia.kingdoms2.net.ManorResponse result;

   public RecruitTask(ArmTrainPage page, int count) {
      this.page = page;
      this.count = count;
   }

   @Override
   protected final void execute() throws GameException {
      // Sends the draft entry's building id, the troop id, 1 and the count; the response is kept
      // for onSuccess.
      this.result = ServerApi.getInstance().requestManorDraft(this.page.recruitConfig.getAttack(), this.page.city.getId(), 1, this.count);
   }

   @Override
   protected final void onSuccess() {
      SoundEffects.playById(R.raw.sfx_recruit);
      this.context.showReward(this.result.getAccount());
      this.context.showDialog("招募成功", "恭喜你招募了" + "<font color=\'" + GameContext.getInstance().getColorString(R.color.k7_color5) + "\'>" + this.count + "</font>" + "名" + this.page.city.getName(), false);
      // The manor must be updated before onShow so the header and the panels show the new
      // population and troops.
      GameState.cityInfo.copyFrom(this.result.getManor());
      this.page.onShow();
   }

   @Override
   protected final String getFailMessage() {
      return "训练失败";
   }

   @Override
   protected final String getLoadingMessage() {
      return "训练中…";
   }
}
