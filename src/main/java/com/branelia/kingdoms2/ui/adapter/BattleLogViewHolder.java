/*
 * Caches the title, description and time views of one battle log row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.TextView;

final class BattleLogViewHolder
{
    TextView title;
    TextView desc;
    TextView time;

    private BattleLogViewHolder() {
    }

    /**
     * The byte argument is ignored.
     */
    BattleLogViewHolder(final byte b) {
        this();
    }
}
