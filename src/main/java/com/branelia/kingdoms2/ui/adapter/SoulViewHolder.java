/*
 * Holds the views of one StoreSoulAdapter row, so they are looked up once per inflated row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

final class SoulViewHolder {
	View nameView;
	View countView;
	ViewGroup iconLayout;
	View soulButton;
	View convertButton;
	View convertDescView;
	View typeNameView;

}
