/*
 * Per-row click handler that starts a TerritoryInfoTask with the adapter and the tile id the row
 * was bound with; the field named logId holds that tile id.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

final class BattleLogClickListener implements View.OnClickListener {
    private long logId;
    final BattleLogAdapter adapter;

    public BattleLogClickListener(BattleLogAdapter adapter, long logId) {
        this.adapter = adapter;
        this.logId = logId;
    }

    @Override
    public void onClick(View v) {
        new TerritoryInfoTask(adapter, logId).start();
    }
}
