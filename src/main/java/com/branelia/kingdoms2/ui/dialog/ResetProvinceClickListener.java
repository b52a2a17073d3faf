/*
 * Returns CitySearchDialog from a city list to the province list: the mode label gets its prompt
 * back, the back header row is removed, and the province adapter is set again and redrawn.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

final class ResetProvinceClickListener implements View.OnClickListener {

    final CitySearchDialog dialog;

    ResetProvinceClickListener(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.setChildText(dialog.dialogView, R.id.mode, "--请选择省份--");
        dialog.listView.removeHeaderView(dialog.backHeader);
        dialog.listView.setAdapter(dialog.groupAdapter);
        dialog.groupAdapter.notifyDataSetChanged();
    }
}
