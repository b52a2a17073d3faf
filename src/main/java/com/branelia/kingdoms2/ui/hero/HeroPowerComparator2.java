/*
 * Orders ProgressCursor entries ascending by their source's unit id; for example, ids 7 and 3 give
 * 4, so 3 sorts first. SetoffPage uses it to sort the city's own entries.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.model.ProgressCursor;

import java.util.Comparator;

final class HeroPowerComparator2 implements Comparator {
    final SetoffPage page;

    @Override
    public final int compare(Object a, Object b) {
        ProgressCursor progressCursor1 = (ProgressCursor) a;
        ProgressCursor progressCursor2 = (ProgressCursor) b;
        return progressCursor1.getSource().getUnitId()
                - progressCursor2.getSource().getUnitId();
    }

    HeroPowerComparator2(SetoffPage page) {
        this.page = page;
    }
}
