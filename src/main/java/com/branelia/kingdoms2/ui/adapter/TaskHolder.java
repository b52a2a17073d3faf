/*
 * Caches one task row's views and keeps a reference to the adapter that built it.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskHolder
{
    ImageView icon;
    TextView  title;
    TextView  subtitle;
    TextView  detail;
    final TaskAdapter owner;

    TaskHolder(TaskAdapter owner)
    {
        this.owner = owner;
    }
}
