/*
 * Holds references to a set of text and image views as plain package-private fields, with no
 * behaviour.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

final class ResetItemHolder
{
    TextView desc;
    TextView status;
    TextView level;
    TextView count;
    TextView cost;
    TextView time;
    TextView name;
    ImageView badge;
    ImageView icon;
}
