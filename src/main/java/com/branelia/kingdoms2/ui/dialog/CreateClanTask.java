/*
 * Background task that asks the server to create a clan with the given name. On success it shows
 * the player reward from the response, closes the CreateClanScreen, refreshes the views and
 * confirms with a message naming the clan. When GameState.reinforcements exists, the response code
 * becomes its selection and a DetailDialog opens for the selected entry.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.GuildActionResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.DetailDialog;

final class CreateClanTask extends BaseInvoker {

   private String clanName;

   private GuildActionResponse response;

   final CreateClanScreen owner;

   public CreateClanTask(CreateClanScreen owner, String name) {
      this.owner = owner;
      this.clanName = name;
   }

   @Override
   protected void execute() throws GameException {
      // Kept in a field so that onSuccess can read the player from the same response.
      response = ServerApi.getInstance().requestGuildCreate(clanName);
      // reinforcements is only touched when present; the new clan is selected and fetched at once.
      if (GameState.reinforcements != null)
      {
               GameState.reinforcements.setSelectedId(response.getCode());
               GameState.reinforcements.updateSelection(true);
      }
   }

   @Override
   protected void onSuccess() {
      context.showReward(response.getPlayer());
      // The creation screen is closed before the views refresh and the confirmation appears.
      owner.cancel();
      context.refresh();
      // The panel view may be absent, so it is refreshed only when present.
      if (context.getPanelView() != null)
         context.getPanelView().refresh();

      if (GameState.reinforcements != null)
         new DetailDialog().setData(
               GameState.reinforcements.getSelected());
      // The clan name is coloured with k7_color5 inside HTML, because showConfirmDialog is given markup.
      String clanText = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color5) + "'>"
            + clanName + "</font>";
      context.showConfirmDialog("创建家族成功！", "您创建了 " + clanText
            + " 家族", "您可以在成员列表中邀请好友加入家族", null, true);
   }

   @Override
   protected String getFailMessage() {
      return "创建家族失败";
   }

   @Override
   protected String getLoadingMessage() {
      return "创建家族…";
   }

}
