/*
 * Handles the open-gate button. It shows the open-gate dialog when no gate config is loaded or the
 * entry's troop count meets the required count. Otherwise a confirm dialog says there are too few
 * soldiers and shows the required count, colored and grouped in ten-thousands.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.alert.OpenGateDialog;
import com.branelia.kingdoms2.helper.NumberFormats;

final class UnlockGateClickListener implements View.OnClickListener {
    final DemonGateDetail page;

    UnlockGateClickListener(DemonGateDetail page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.gateData == null
                || page.gateEntry.getTroopCount() >= page.gateData
                        .getRequiredCount()) {
            new OpenGateDialog(page.gateEntry)
                    .show();
        } else {
            page.context.showConfirmDialog("开启恶魔之门失败", "你的士兵太少了，开启恶魔之门至少需要" + "<font color='"
                    + GameContext.getContext().getResources().getColor(R.color.k7_color5)
                    + "'>"
                    + NumberFormats.formatTenThousands(page.gateData.getRequiredCount())
                    + "</font>名士兵", "", null, true);
        }
    }

}
