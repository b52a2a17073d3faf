package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.app.GameContext;

final class MenuResultRunnable implements Runnable {
    final MenuView owner;
    final int resultCode;
    final int requestCode;

    MenuResultRunnable(MenuView argOwner, int res, int req) {
        owner = argOwner;
        resultCode = res;
        requestCode = req; 
    }

    @Override
    public void run() {
        switch (resultCode) {
        // Literals -1 and 0 match the RESULT_OK and RESULT_CANCELED values they are labelled with.
        case -1: //Activity.RESULT_OK:
            // Acts only when the request is not the last one sent, or the owner is still busy.
            if (requestCode != owner.lastRequestCode || owner.isBusy()) {
                if (requestCode == owner.closeRequestCode)
                    owner.notifyFinish();    
                if (owner.listener != null)
                    owner.listener.onComplete();    
            }
            break;
        case 0: //Activity.RESULT_CANCELED:
            break;
        // Any code other than OK or cancelled shows the return alert.
        default:
            GameContext.getInstance().alert(
                        GameContext.getInstance().getString(R.string.PhotoTaker_onReturn));
            break;
        }
    }
}
