package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Consumes every group click on ReviewEnemyFrame's expandable list by returning true, so the
 * groups it expanded stay open.
 */
final class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ReviewEnemyFrame frame;

    ExpandGroupClickListener(ReviewEnemyFrame frame) {
        this.frame = frame;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
