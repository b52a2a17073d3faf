/*
 * Caches one server row's icon, new-server badge, state image, id and name texts, and chosen
 * marker.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ServerItemHolder {
	ImageView icon;
	ImageView newServer;
	ImageView state;
	TextView serverId;
	TextView serverName;
	ImageView choose;
}
