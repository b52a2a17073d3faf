/*
 * Lists a province's cities as rows and moves the map to the tapped city. getView inflates a row
 * once, keeps a CityViewHolder in its tag and sends every fill through bindView. bindView also
 * stores the row's TierInfo in the holder, so onClick can read it back from the tapped view.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.TierInfo;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.map.MapController;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class CityAdapter extends ListAdapter implements View.OnClickListener {

    final CitySearchDialog dialog;

    public CityAdapter(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_item;
    }

    @Override
    public void bindView(View view, Object item, int index) {
        // The tier is 1-based: tier 1 picks index 0 of the kind's name array, so a tier below 1 or
        // past the array's end throws.
        TierInfo city = (TierInfo) getItem(index);
        String name = GameContext.getTierNames(city.getKind())[city.getTier() - 1];
        CityViewHolder holder = (CityViewHolder) view.getTag();
        holder.city = (TierInfo) getItem(index);
        ViewUtils.setPlainHtmlText(holder.provinceText, "<font color='"
                + GameContext.getInstance().getColorString(R.color.k7_color6) + "'>"
                + name + "</font>");
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        if (view == null) {
            view = GameContext.getInstance().inflate(R.layout.city_item);
            CityViewHolder holder = new CityViewHolder(this);
            holder.provinceText = (TextView) view.findViewById(R.id.province);
            view.setTag(holder);
            view.setOnClickListener(this);
        }
        bindView(view, getItem(index), index);
        return view;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
        CityViewHolder holder = (CityViewHolder) v.getTag();
        TierInfo city = holder.city;
        MapController map = GameContext.getInstance().getMapController();
        // Worked example: getCount 30000000 becomes 30.0 × 3600 = 108000, then 27000 as the high
        // half; getTotal 120000000 gives 432000, then 108000 as the low half.
        int yPos = city.getCount();
        int xPos = city.getTotal();
        // 微度换算为角秒，每4秒一格，高32位为y，低32位为x
        long tileId = (long) ((int) (yPos / 1E06F * 3600.0F) / 4) << 32
                | (int) (xPos / 1E06F * 3600.0F) / 4;
        // The tile id is split again, each half is integer-divided by TILE_SIZE, and the halves
        // are repacked the same way, so the region passed on keeps y in the high 32 bits and x in
        // the low 32 bits.
        map.fetchRegion((long) ((int) (tileId >> 32) / GameContext.TILE_SIZE) << 32
                | (int) (tileId & ~0L) / GameContext.TILE_SIZE, false, true);
    }
}
