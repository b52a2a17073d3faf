/*
 * Handles an activity result on behalf of MenuView, using the result and request codes captured at
 * construction. An OK result may start a crop after a gallery pick and refreshes the owner's
 * callback. A cancel is ignored, and any other code shows a message.
 */
package com.branelia.kingdoms2.ui;

import android.app.Activity;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;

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
        case Activity.RESULT_OK:
            // A crop result counts only when the device can crop; a gallery result goes on to the
            // crop.
            if (requestCode != owner.cropRequestCode || owner.canCrop()) {
                // A gallery pick leads straight into cropping. The callback is still refreshed
                // afterwards.
                if (requestCode == owner.galleryRequestCode)
                    owner.cropPicture();    
                // With no callback set, the result is handled without notifying anyone.
                if (owner.callback != null)
                    owner.callback.refresh();    
            }
            break;
        case Activity.RESULT_CANCELED:
            break;
        // Any code other than OK or CANCELED, such as a custom code from the launched activity,
        // shows the photo-taker message.
        default:
            GameContext.getInstance().showMessage(
                        GameContext.getInstance().getString(R.string.PhotoTaker_onReturn));
            break;
        }
    }
}
