/*
 * Image dialog showing the level-up picture, which simply closes itself when finished.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;

public final class LevelUpBadgeDialog extends ImageDialog {
    @Override
    protected final void onFinish() {
        close();
    }

    @Override
    protected final int getImageResource() {
        return R.drawable.user_level_up;
    }
}
