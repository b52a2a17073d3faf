/*
 * Handles taps on an enhance button in an EnhanceScreen row. It reads the BuildingView that
 * refresh stored in the button's tag. If that prop has visible bonus entries, the first entry is
 * reported as a shortage through a message or a LackItemDialog, and nothing is enhanced. If it has
 * none, it starts an EnhanceTask for that prop and row.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.proto.AttrType;
import com.branelia.kingdoms2.frame.ThrottledClickListener;
import com.branelia.kingdoms2.model.AttrSource;
import com.branelia.kingdoms2.model.BuildingView;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.ui.dialog.LackItemDialog;

import java.util.List;

final class EnhanceClickListener extends ThrottledClickListener {
    /**
     * The row that owns the button; EnhanceTask uses its screen position to place the floating
     * effect icon.
     */
    private ViewGroup row;
    private BuildingView selected;
    final EnhanceScreen screen;

    public EnhanceClickListener(EnhanceScreen screen, ViewGroup row) {
        this.screen = screen;
        this.row = row;
    }

    @Override
    protected final int getIntervalMillis() {
        return 500;
    }

    @Override
    public final void onSingleClick(View view) {
        // The tag is null until refresh has bound a prop to this button, so early taps are
        // ignored.
        if (view.getTag() == null) {
            return;
        }

        selected = (BuildingView) view.getTag();
        List<ItemView> bonusList = selected.getBonuses().getVisibleEntries();
        if (bonusList.isEmpty() == false) {
            int attrType = bonusList.get(0).getAttrType();
            boolean needNotice = attrType == AttrType.ATTR_TYPE_FOOD.number
                    || attrType == AttrType.ATTR_TYPE_MONEY.number;

            // Food, money and material types open the dialog for that type; any other type only
            // shows a text message naming the entry.
            if (needNotice == false && AttrSource.isMaterial(bonusList.get(0).getAttrType()) == false) {
                screen.context.showMessage("您的"
                        + bonusList.get(0).getName() + "数量不足");
                return;
            }

            LackItemDialog dialog = new LackItemDialog((bonusList
                    .get(0)).getAttrType());
            dialog.bindDialog();
            return;
        } else {
            EnhanceTask task = new EnhanceTask(screen, selected, row);
            task.start();
            return;
        }
    }
}
