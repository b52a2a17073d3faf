/*
 * Shows one row per enhancement option, with a name, a description, a price and a button labelled
 * with the option name. The hero passed to the constructor stays package-visible so the button
 * listener and the task it starts can check and update it. Prices are written with inline image
 * markers through setTextWithImages.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroEnhancePrice;

/**
 * Lists HeroEnhancePrice options for one hero. The click listener and StrengthenTask both read
 * strengthenItem.
 */
public final class StrengthenAdapter extends ListAdapter {
    Hero strengthenItem;

    public StrengthenAdapter(Hero item) {
        strengthenItem = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.strengthen_item;
    }

    /**
     * Empty because getView below binds each row itself.
     */
    @Override
    public void bindView(View v, Object item, int position) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrengthenHolder holder = null;
        if (convertView == null) {
            convertView = GameContext.getInstance().inflate(getLayoutId());
            holder = new StrengthenHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.button = (Button) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (StrengthenHolder) convertView.getTag();
        }
        HeroEnhancePrice item = (HeroEnhancePrice) getItem(position);
        ViewUtils.setViewText(holder.name, item.getName());
        ViewUtils.setViewText(holder.desc, item.getDescription());
        ViewUtils.setViewText(holder.button, item.getName());
        // A non-zero exploit price takes precedence even if an rmb price is set; for example,
        // exploit 50 with rmb 10 shows only 50.
        if (item.getExploitPrice() != 0) {
            ViewUtils.setTextWithImages(holder.price, "单价:#exploit#x" + item.getExploitPrice());
        } else {
            ViewUtils.setTextWithImages(holder.price, "单价:#rmb#x" + item.getRmbPrice());
        }
        // The listener goes on the button, not the row, and is replaced on every bind so a
        // recycled row acts on the option it now shows.
        holder.button.setOnClickListener(new StrengthenClickListener(this,item));
        return convertView;
    }
}
