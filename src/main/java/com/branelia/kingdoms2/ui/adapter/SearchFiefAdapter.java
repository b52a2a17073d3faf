/*
 * Adapter for fief search and territory lists that supports two row kinds through two holder
 * types. Army2 rows take a ListItemHolder2 in getView and are filled in bindView, with the adapter
 * itself as the click listener. EntryView rows take a SearchFiefHolder filled inline and get a
 * SearchFiefClickListener. The mode field and the two Refreshable references shape Army2 rows
 * only.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.EntryView;

/**
 * Lists fiefs from EntryView or Army2 items. Tapping a row refreshes the callbacks and moves the
 * map to that fief.
 */
public final class SearchFiefAdapter extends ListAdapter implements View.OnClickListener {

    /**
     * Package visible so SearchFiefClickListener can refresh it too.
     */
    Refreshable callback;
    private Refreshable refreshable;
    /**
     * Stays 0 until setMode runs, which keeps the country text hidden.
     */
    private int mode;

    public SearchFiefAdapter(Refreshable callback) {
        this.callback = callback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.search_fief_item;
    }

    /**
     * Modes 1 and 2 show the country holding the fief.
     */
    public final void setMode(final int mode) {
        this.mode = mode;
    }

    /**
     * Binds an Army2 row; EntryView rows are bound in getView.
     */
    @Override
    public final void bindView(final View view, final Object data, final int position) {
        // The row is fetched by position, not taken from the data argument.
        Army2 army = (Army2) getItem(position);
        // The tag must be the ListItemHolder2 that getView attached for Army2 rows.
        ListItemHolder2 h = (ListItemHolder2) view.getTag();

        new FixedSizeIconLoader(army.getIconName(), h.icon, 80f * GameContext.density, 80f * GameContext.density);
        ViewUtils.setViewText(h.name, army.getName());
        ViewUtils.setViewText(h.level, army.getDescription());
        // The country text appears only when the mode allows it and a title exists. Otherwise it
        // is hidden, so reused rows never show a stale title.
        if (mode == 1 || mode == 2) {
            if(army.getBattleInfo() != null && army.getBattleInfo().getTitle() != null){
                ViewUtils.show(h.state);
                ViewUtils.setViewText(h.state, "(" + army.getBattleInfo().getTitle() + ")");
            }else
                ViewUtils.hide(h.state);
        } else {
            ViewUtils.hide(h.state);
        }
        ViewUtils.setViewText(h.guild, "领主: " + army.getOwnerInfo().getLabel());
        int troop = army.getTroopCount();
        int level = army.getBonus();
        // Troop count 1200 with bonus 3 reads "兵力:1200(将:3)".
        ViewUtils.setViewText(h.country, "兵力:" + troop + "(将:" + level + ")");

        // Kept on the holder because onClick reads the army from it.
        h.data = army;
        // The key names the background drawn behind the state icon, and a null key hides the icon.
        String iconkey = army.getBattleStateKey();
        if(iconkey != null){
            ViewUtils.show(h.vipIcon);
            ViewUtils.setBackground(h.vipIcon, iconkey);
        }else
            ViewUtils.hide(h.vipIcon);

        view.setOnClickListener(this);
    }

    public final void setRefreshable(final Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Army2 rows (territory lists) bind through bindView; EntryView rows are bound below.
        if (getItem(position) instanceof Army2) {
            // The holder fields map to other view ids, so the name is shown in scaleName, the
            // description in name and the country text in country.
            ListItemHolder2 holder;
            if (convertView == null) {
                convertView = GameContext.getInstance().inflate(getLayoutId());
                holder = new ListItemHolder2();
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.scaleName);
                holder.level = (TextView) convertView.findViewById(R.id.name);
                holder.state = (TextView) convertView.findViewById(R.id.country);
                holder.guild = (TextView) convertView.findViewById(R.id.lord);
                holder.country = (TextView) convertView.findViewById(R.id.troop);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.fiefState);
                convertView.setTag(holder);
            } else {
                holder = (ListItemHolder2) convertView.getTag();
            }
            bindView(convertView, getItem(position), position);
            return convertView;
        }

        SearchFiefHolder h = null;

        if (null == convertView) {
            convertView = GameContext.getInstance()
                    .inflate(R.layout.search_fief_item);
            h = new SearchFiefHolder();
            h.icon = (ImageView) convertView.findViewById(R.id.icon);
            h.scaleName = (TextView) convertView.findViewById(R.id.scaleName);
            h.name = (TextView) convertView.findViewById(R.id.name);
            h.lord = (TextView) convertView.findViewById(R.id.lord);
            h.troop = (TextView) convertView.findViewById(R.id.troop);
            h.stateIcon = (ImageView) convertView.findViewById(R.id.fiefState);
            convertView.setTag(h);
        } else {
            h = (SearchFiefHolder) convertView.getTag();
        }
        // Any item that is not an Army2 is treated as an EntryView.
        EntryView item = (EntryView) getItem(position);
        new FixedSizeIconLoader(item.getName(), h.icon,
                80.0F * GameContext.density, 80.0F
                        * GameContext.density);
        ViewUtils.setViewText(h.scaleName, item.getDescription());
        ViewUtils.setViewText(h.name, item.getIcon() + " ("
                + item.getTitle() + ")");

        // Level 500 with power 2 gives "兵力:500  (将:2)".
        StringBuilder builder = new StringBuilder();
        builder.append("兵力:" + item.getLevel() + "  ");
        builder.append("(将:" + item.getPower() + ")");
        ViewUtils.setViewText(h.lord, builder.toString());

        // The subtitle is used as the state icon's background key, and a null subtitle hides the
        // icon.
        String fiefState = item.getSubtitle();
        if (fiefState != null) {
            ViewUtils.show(h.stateIcon);
            ViewUtils.setBackground(h.stateIcon, fiefState);
        } else {
            ViewUtils.hide(h.stateIcon);
        }
        ViewUtils.setTextWithImages(h.troop, item.getRewardText());

        // A fresh listener is set on each bind and carries the item's entry.
        convertView.setOnClickListener(new SearchFiefClickListener(this, item.getEntry()));
        return convertView;
    }

    @Override
    public final void onClick(final View v) {
        // Only row roots reach this point, and their tag must be a ListItemHolder2 with data set
        // by bindView.
        if (v instanceof ViewGroup) {
            // Both callbacks run before the dialogs close, each only when set.
            if (callback != null) {
                callback.refresh();
            }
            if (refreshable != null) {
                refreshable.refresh();
            }
            ListItemHolder2 holder = (ListItemHolder2) v.getTag();
            Army2 army = holder.data;
            // The card and the page the list came from close, and the map window shows the fief.
            GameContext.getInstance().closeDialogs();
            GameContext.getInstance().getToolView().close();
            GameContext.getInstance().getMapWindow().show();
            // The army id locates the fief region on the map.
            GameContext.getInstance().getMapController().fetchRegion(army.getArmyId(), true, true);
        }
    }

}
