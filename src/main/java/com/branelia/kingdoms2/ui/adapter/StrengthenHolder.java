/*
 * Child views of one strengthen option row, kept on the row's tag by StrengthenAdapter.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

final class StrengthenHolder {
    TextView name;
    TextView desc;
    Button button;
    TextView price;
}
