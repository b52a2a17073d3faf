/*
 * Caches the two chat containers and their frames for a recycled chat row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

final class ChatItemHolder {
	ViewGroup toContainer;
	ViewGroup fromContainer;
	View toFrame;
	View fromFrame;
}
