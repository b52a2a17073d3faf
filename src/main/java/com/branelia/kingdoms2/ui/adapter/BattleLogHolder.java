/*
 * Caches one battle log row's four text views; BattleLogAdapter keeps it in the row's tag for
 * reuse.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.TextView;

final class BattleLogHolder{
    final BattleLogAdapter adapter;
    TextView time;
    TextView name;
    TextView result;
    TextView logDesc;
    public BattleLogHolder(BattleLogAdapter adapter) {
        this.adapter = adapter;
    }
}
