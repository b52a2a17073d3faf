/*
 * Caches the avatar container, the three text fields and the delete button of an invite row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

final class InviteItemHolder {
	ViewGroup iconContainer;

	TextView nameText;

	TextView levelText;

	TextView timeText;

	Button deleteButton;
}
