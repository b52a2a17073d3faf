package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

final class TransferLeaderTask extends BaseInvoker {
   
   final GuildMemberAction owner;

   TransferLeaderTask(GuildMemberAction dialog) {
      this.owner = dialog;
   }

   @Override
   protected void execute() throws GameException {
      // Nothing local changes here, so a failure leaves the cached leader as it was.
      ServerApi.getInstance().requestGuildLeaderAssign(owner.clan.getId(), owner.member.getKindId());
   }

   @Override
   protected void onSuccess() {
      // The new leader is written into the cached family and pushed to clanCache, so views
      // reading that cache see the same leader. The member is also stored in
      // GameState.pendingTech.
      owner.clan.getHero().setLeaderId(owner.member.getKindId().intValue());
      CacheManager.clanCache.putClan(owner.clan.getHero());
      GameState.pendingTech = owner.member;
      owner.cancel();
      String memberText = "<font color='" + context.getColorString(R.color.k7_color5) + "'>"
            + owner.member.getLabel() + "</font>";
      context.showMessage(memberText + "已成为" + owner.clan.getHero().getName() + "家族的族长了");
   }

   @Override
   protected String getFailMessage() {
      return "转让族长失败";
   }

   @Override
   protected String getLoadingMessage() {
      return "转让族长";
   }
}
