/*
 * Refreshable callback whose refresh() starts a TransferLeaderTask for the owning
 * GuildMemberAction and makes no server call itself.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class TransferLeaderListener implements Refreshable {
   
   final GuildMemberAction owner;
   
   TransferLeaderListener(GuildMemberAction dialog) {
      this.owner = dialog;
   }

   @Override
   public void refresh() {
      (new TransferLeaderTask(owner)).start();
   }
   
}
