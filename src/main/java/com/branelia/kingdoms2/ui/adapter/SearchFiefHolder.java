/*
 * Holds the views of one EntryView fief row for reuse.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchFiefHolder {
    ImageView icon;
    TextView scaleName;
    TextView name;
    TextView lord;
    TextView troop;
    ImageView stateIcon;
}
