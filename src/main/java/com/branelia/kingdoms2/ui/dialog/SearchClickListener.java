/*
 * Reads both coordinate fields. Only when both parse does it close the dialog and ask the map
 * controller for the packed region; otherwise it shows a toast and returns.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;

/**
 * Moves the map to the typed coordinates, x in the high and y in the low 32 bits as
 * LinkClickListener packs them.
 */
final class SearchClickListener implements View.OnClickListener {
	final CoordSearchDialog dialog;

	SearchClickListener(CoordSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int x;
		int y;
		try {
			x = Integer.parseInt(dialog.xInput.getText().toString().trim());
			y = Integer.parseInt(dialog.yInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			GameContext.getInstance().showToast("请输入正确的坐标!");
			return;
		}
		dialog.close();
		// Example: x 3 and y 5 pack to 0x0000000300000005.
		GameContext.getInstance().getMapController().fetchRegion((long) x << 32 | y, true, true);
	}
}
