/*
 * Holds the views of one friend row so a reused row skips repeated view lookups.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

final class FriendHolder
{
    ViewGroup iconLayout;
    TextView name;
    TextView level;
    TextView guild;
    TextView country;
    Button chatButton;

}
