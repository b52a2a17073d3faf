/*
 * Holds the views of one StoreGridAdapter cell, found once per inflated cell.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

final class GridViewHolder {
	View nameView;
	View iconView;
	View countView;
	View newBadge;
	View shadowView;
}
