package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

final class ItemHolder {
        ViewGroup iconLayout;
        TextView nameText;
        TextView levelText;
        TextView stateText;
}
