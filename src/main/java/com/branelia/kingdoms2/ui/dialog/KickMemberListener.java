/*
 * Refreshable callback whose refresh() starts a KickMemberTask for the owning GuildMemberAction
 * and makes no server call itself.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class KickMemberListener implements Refreshable {
   
   final GuildMemberAction owner;
   
   KickMemberListener(GuildMemberAction dialog) {
      this.owner = dialog;
   }

   @Override
   public void refresh() {
      (new KickMemberTask(owner)).start();
   }
   
}
