/*
 * Fills a grid of BattleInfo entries with an icon, a quality rank icon and a name. Each cell's
 * quality id is looked up in CacheManager.heroQualityTable. Only a found quality shows the rank
 * and makes the cell open a HeroDialog through HeroStatisticsClickListener. The star layout is
 * hidden on every bind, and the icon is loaded at 81 times the display density on each side.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.IconViewRequest;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.HeroQuality;

public final class HeroStatisticsAdapter extends ListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.hero_statistics_grid;
	}

	@Override
	public void bindView(View v, Object item, int position) {

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		HeroStatisticsHolder holder = null;
		if (v == null) {
			v = GameContext.getInstance().inflate(getLayoutId());
			holder = new HeroStatisticsHolder();
			holder.starLayout = v.findViewById(R.id.starLayout);
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.rank = (TextView) v.findViewById(R.id.rank);
			holder.name = (TextView) v.findViewById(R.id.name);
			v.setTag(holder);
		} else {
			holder = (HeroStatisticsHolder) v.getTag();
		}

		BattleInfo info = (BattleInfo) getItem(position);
		ViewUtils.hide(holder.starLayout);
		new FixedSizeIconLoader(info.getIcon(), holder.icon, GameContext.density * 81,
				GameContext.density * 81);
		try {
			HeroQuality type = (HeroQuality) CacheManager.heroQualityTable.get(info.getQualityId());
			// A null quality clears the listener so a recycled cell does not keep the previous
			// entry's click.
			if (type != null) {
				ViewUtils.show(holder.rank);
				new IconViewRequest(type.getIcon(), holder.rank);
				v.setOnClickListener(new HeroStatisticsClickListener(this, info,type));
			} else {
				v.setOnClickListener(null);
			}
		} catch (GameException e) {
			// A quality id missing from the table throws: the earlier item's rank and click go.
			ViewUtils.hide(holder.rank);
			v.setOnClickListener(null);
		}

		// The name is set after the try, so it is shown whether or not the quality lookup throws.
		ViewUtils.setViewText(holder.name, info.getName());
		return v;
	}
}
