/*
 * Caches the icon background, icon, name and description views of one skill row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SkillViewHolder
{
    View iconBg;
    ImageView icon;
    TextView skillName;
    TextView desc;

    private SkillViewHolder() {
    }

    /**
     * The byte argument is ignored.
     */
    SkillViewHolder(final byte b) {
        this();
    }
}
