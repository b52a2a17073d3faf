/*
 * Removes a member from a clan on the server. It then drops the member's kindId from the local
 * clan's ids, closes the owning GuildMemberAction, and reports the kick with the member's label
 * coloured k7_color5.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

final class KickMemberTask extends BaseInvoker {
   
   final GuildMemberAction owner;
   
   KickMemberTask(GuildMemberAction dialog) {
      this.owner = dialog;
   }

   @Override
   protected void execute() throws GameException {
         ServerApi.getInstance().requestGuildMemberRemove(owner.clan.getId(),
               owner.member.getKindId());
   }

   @Override
   protected void onSuccess() {
      // getKindId() returns a boxed number, so remove takes it as an object and drops the id by
      // value, not as an index.
      owner.clan.getIds().remove(owner.member.getKindId());
      owner.cancel();
      String memberText = "<font color='" + context.getColorString(R.color.k7_color5) + "'>"
            + owner.member.getLabel() + "</font>";
      context.showMessage("你已经将" + memberText + "踢出家族");
   }

   @Override
   protected String getFailMessage() {
      return "踢出家族失败";
   }

   @Override
   protected String getLoadingMessage() {
      return "踢出家族...";
   }
}
