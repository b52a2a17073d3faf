/*
 * Runs after the verification-success confirm. If the VerifyPanel was opened from login, it resets
 * the views. Otherwise it reloads the context and the main view.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.MainView;

final class VerifyTaskCallback implements Refreshable {
    final VerifyTask owner;
    
    VerifyTaskCallback(VerifyTask owner) {
       super();
       this.owner = owner;
    }
    
    public final void refresh() {
       // fromLogin is read from the VerifyPanel through VerifyTask's owner field.
       if(this.owner.owner.fromLogin) {
          this.owner.owner.context.resetViews();
       } else {
          this.owner.owner.context.onReload();
          GameContext.getInstance().getMainView().reload();
       }
    }
 }
