/*
 * Holds the views of one army record row together with the record that row currently shows.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.model.ArmyRecord;

final class ItemHolder {
        ViewGroup iconLayout;
        TextView nameText;
        TextView levelText;
        TextView stateText;
        ArmyRecord record;
}
