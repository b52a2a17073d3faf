/*
 * Exit-game confirmation dialog. Its confirm button hands off to ExitGameConfirmClickListener,
 * which closes the dialog and runs the callback stored in exitCallback. The cancel button uses the
 * inherited closeListener. The body is a single TextView that shows the fief duration text from
 * GameState.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class ExitGameDialog
        extends
        CustomDialog {
    /**
     * Package-visible so that ExitGameConfirmClickListener can read it; it may be null.
     */
    Refreshable exitCallback;

    public ExitGameDialog( Refreshable callback ) {
        super("退出游戏",
                0);
        this.exitCallback = callback;
        addButton(0,
                "确认",
                new ExitGameConfirmClickListener(this));
        addButton(1,
                "取消",
                closeListener);
    }

    @Override
    protected final View createContent() {
        // The text appearance and padding are applied in code because this view is built directly
        // rather than inflated from a layout.
        TextView view = new TextView(GameContext.getInstance()
                .getActivity());
        view.setTextAppearance(GameContext.getInstance()
                .getActivity(),
                R.style.k7_color6_14);
        view.setGravity(Gravity.LEFT);
        // When GameState.fiefData is null, the view gets an empty string instead, so the dialog
        // still opens.
        ViewUtils.setPlainHtmlText(view,
                ( GameState.fiefData != null
                        ? GameState.fiefData.describeDuration()
                        : "" ));
        // Padding is given in dp and scaled by density, then truncated to int: at density 1.5 this
        // yields 15, 30, 15 and 0 pixels for left, top, right and bottom.
        view.setPadding(
                (int) ( 10.0F * GameContext.density ),
                (int) ( 20.0F * GameContext.density ),
                (int) ( 10.0F * GameContext.density ),
                (int) ( 0.0F * GameContext.density ));
        return view;
    }
}
