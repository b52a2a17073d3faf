/*
 * Shows a fixed four-row list of war log categories, whose adapter reads each row's data and click
 * handler from these arrays by position.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

public final class BattleLogPage extends BaseListFrame {
    /**
     * These four arrays are parallel: index i of each describes the same row, so they must keep
     * the same length and order.
     */
    int[] icons = { R.drawable.log_atk, R.drawable.log_beaten,
            R.drawable.log_troop, R.drawable.log_battle };
    String[] titles = { "进攻日志", "遇袭日志", "部队日志", "大战役日志" };
    String[] descriptions = { "记录大军开拔、征讨敌军的战果", "记录将士保家卫国的英勇身姿", "记录部队将士的变化情况",
            "记录圣都、名城和重镇的战斗" };
    View.OnClickListener[] listeners = new View.OnClickListener[] {
            new AttackLogClick(this), new BeatenLogClick(this),
            new TroopLogClick(this), new BattleLogClick(this) };

    @Override
    protected void initViews() {
        initFrame("战争日志");
    }

    @Override
    protected ListAdapter createAdapter() {
        BattleLogAdapter adapter = new BattleLogAdapter(this);
        // Only the titles fill the item list, which sets the row count for all four arrays.
        adapter.addAll(titles);
        return adapter;
    }
}
