/*
 * Click handler for a battle log row: type 1 opens a BattleLogDialog for the log, and any other
 * type shows the row's description text as a message.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.BattleLog;
import com.branelia.kingdoms2.ui.dialog.BattleLogDialog;

final class BattleLogClickListener2 implements View.OnClickListener
{
    final BattleLogAdapter2 adapter;
    private int type;
    private BattleLog log;
    
    public BattleLogClickListener2(final BattleLogAdapter2 adapter, final int type, final BattleLog log) {
        this.adapter = adapter;
        this.type = type;
        this.log = log;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.type == 1) {
            new BattleLogDialog(this.log).bindDialog();
        }
        else {
            // The text is read back from the clicked row's logDesc view, so it is whatever
            // TileTextLoader has set there by the time of the click.
            GameContext.getInstance().showMessage(((TextView)view.findViewById(R.id.logDesc)).getText().toString());
        }
    }
}
