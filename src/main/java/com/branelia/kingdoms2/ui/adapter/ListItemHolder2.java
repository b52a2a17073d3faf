/*
 * Holds one list row's icon, text views and VIP icon, together with the Army2 shown in that row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.model.Army2;

final class ListItemHolder2{
    ImageView icon;
    TextView name;
    TextView level;
    TextView guild;
    TextView country;
    TextView state;
    Army2 data;
    ImageView vipIcon;
}
