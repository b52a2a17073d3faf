/*
 * Avatar container and text view of one lucky result row, kept on the row's tag.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

final class LuckyListHolder {
	ViewGroup iconLayout;
	TextView info;
}
