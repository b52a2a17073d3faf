/*
 * Adapter that gives the wheel one cell per reward entry. It inflates a new cell or reuses one,
 * then fills in the cell's icon and count.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.GradeInfo;
import com.branelia.kingdoms2.model.RewardEntry;
import com.branelia.kingdoms2.ui.wheel.BaseWheelAdapter;

final class WheelAdapter extends BaseWheelAdapter {
	final LuckyWheelScreen owner;

	private WheelAdapter(LuckyWheelScreen luckyWheelScreen) {
		this.owner = luckyWheelScreen;
	}

	WheelAdapter(LuckyWheelScreen luckyWheelScreen, byte b) {
		this(luckyWheelScreen);
	}

	@Override
	public int getItemCount() {
		// A missing reward list gives an empty wheel instead of a null dereference.
		return owner.rewardItems != null ? owner.rewardItems.size() : 0;
	}

	@Override
	public View getView(int index, View view) {
		if (view == null)
			view = owner.context.inflate(R.layout.gamble_content);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		TextView cnt = (TextView) view.findViewById(R.id.cnt);
		GradeInfo grade;
		RewardEntry e = owner.rewardItems.get(index);
		// Type 2 with an item loads the item's icon, and type 1 looks up a grade by id and loads
		// its title as the icon. Any other type keeps the image the cell already holds.
		if (2 == e.getType() && e.getItem() != null) {
			new UrlIconLoader(e.getItem().getIcon(), img);
		} else if (1 == e.getType()) {
			try {
				grade = (GradeInfo) CacheManager.weightTable.get(e.getId());
				new UrlIconLoader(grade.getTitle(), img);
			} catch (GameException e1) {
				e1.printStackTrace();
			}
		}

		// The count is shown after a multiplication sign, so a count of 5 appears as ×5.
		cnt.setText("×" + e.getCount());
		return view;
	}
}
