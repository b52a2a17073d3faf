/*
 * Holds the container and four text views of one profile row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

final class ProfileHolder{
    ViewGroup container;
    TextView name;
    TextView level;
    TextView country;
    TextView guild;
}
