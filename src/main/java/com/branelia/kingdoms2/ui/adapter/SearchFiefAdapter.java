package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.app.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.EntryView;

/**
 * Lists fiefs from EntryView items. Tapping a row refreshes the callback and moves the map to that
 * fief.
 */
public final class SearchFiefAdapter extends ListAdapter {

    Refreshable callback;

    public SearchFiefAdapter(Refreshable callback) {
        this.callback = callback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.search_fief_item;
    }

    /**
     * Left empty because all binding happens in getView.
     */
    @Override
    public final void bindView(View v, Object o, int pos) {

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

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
        EntryView item = (EntryView) getItem(position);
        // The icon is 80 dp square converted to pixels, e.g. 160 × 160 at density 2.0.
        new FixedSizeIconLoader(item.getName(), h.icon,
                80.0F * GameContext.density, 80.0F
                        * GameContext.density);
        ViewUtils.setViewText(h.scaleName, item.getDescription());
        ViewUtils.setViewText(h.name, item.getIcon() + " ("
                + item.getTitle() + ")");

        StringBuilder builder = new StringBuilder();
        builder.append("兵力:" + item.getLevel() + "  ");
        builder.append("(将:" + item.getPower() + ")");
        ViewUtils.setViewText(h.lord, builder.toString());

        String fiefState = item.getSubtitle();
        // A null subtitle means no state icon. It is hidden explicitly because a recycled row may
        // still show one.
        if (fiefState != null) {
            ViewUtils.show(h.stateIcon);
            ViewUtils.setBackground(h.stateIcon, fiefState);
        } else {
            ViewUtils.hide(h.stateIcon);
        }
        ViewUtils.setTextWithImages(h.troop, item.getRewardText());

        // A new listener is attached on every bind, so a recycled row always targets the fief it
        // currently shows.
        convertView.setOnClickListener(new SearchFiefClickListener(this, item.getEntry()));
        return convertView;
    }

}
