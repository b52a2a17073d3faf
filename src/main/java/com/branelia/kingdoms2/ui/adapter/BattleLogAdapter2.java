/*
 * Lists battle log entries, each row showing the entry's time, title and description. A click
 * either opens a full battle dialog or shows the description as a message, depending on the entry
 * type. getView inflates a row and caches its views in a BattleLogViewHolder on first use, then
 * reuses them.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.BattleLog;
import com.branelia.kingdoms2.background.TileTextLoader;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.Date;

public final class BattleLogAdapter2 extends ListAdapter
{
    @Override
    public int getLayoutId() {
        return R.layout.battle_log_item;
    }
    
    /**
     * Left empty because getView binds every row itself and never calls this.
     */
    @Override
    public void bindView(final View view, final Object o, final int n) {
    }
    
    @Override
    public View getView(final int n, View view, final ViewGroup viewGroup) {
        BattleLogViewHolder tag;
        if (view == null) {
            view = GameContext.getInstance().inflate(R.layout.battle_log_item);
            tag = new BattleLogViewHolder((byte)0);
            tag.title = (TextView)view.findViewById(R.id.logTitle);
            tag.desc = (TextView)view.findViewById(R.id.logDesc);
            tag.time = (TextView)view.findViewById(R.id.time);
            view.setTag(tag);
        }
        else {
            tag = (BattleLogViewHolder)view.getTag();
        }
        final BattleLog battleLog = (BattleLog)this.getItem(n);
        // The value is treated as seconds and scaled to milliseconds in long arithmetic, so a
        // large seconds value does not overflow int.
        final Date date = new Date(battleLog.getTime() * 1000L);
        ViewUtils.setViewText((View)tag.time, (Object)DateUtil.dashMinuteFormat.format(date));
        // Titles with arguments go through TileTextLoader; titles without them are set as plain
        // HTML.
        if (battleLog.getTitleArgs() != null && battleLog.getTitleArgs().length > 0) {
            new TileTextLoader(battleLog.getTitleArgs(), tag.title, battleLog.getTitle());
        }
        else {
            ViewUtils.setPlainHtmlText(tag.title, battleLog.getTitle());
        }
        // The description always goes through TileTextLoader, whatever its argument array holds.
        new TileTextLoader(battleLog.getDescArgs(), tag.desc, battleLog.getDesc());
        // A fresh listener is attached on every bind, so a reused row acts on the log it currently
        // shows.
        view.setOnClickListener(new BattleLogClickListener2(this, battleLog.getType(), battleLog));
        return view;
    }
}
