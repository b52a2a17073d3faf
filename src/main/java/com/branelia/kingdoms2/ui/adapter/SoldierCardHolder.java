/*
 * Groups the count text, icon and name views of one soldier card.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SoldierCardHolder {
   TextView countText;
   ImageView icon;
   TextView nameText;
}
