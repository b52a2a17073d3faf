/*
 * Caches the avatar container and description text of a log row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

final class GuildLogItemHolder {
	ViewGroup iconContainer;
	TextView descText;
}
