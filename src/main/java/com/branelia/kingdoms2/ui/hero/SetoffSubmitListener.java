/*
 * Footer button handler that asks the game context to show the stage view for the page's current
 * stage and mode.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class SetoffSubmitListener implements View.OnClickListener {
    SetoffSubmitListener(SetoffPage page) {
        this.page = page;
    }

    final SetoffPage page;

    @Override
    public final void onClick(View view) {
        page.context.showStage(page.army, page.target);
    }
}
