/*
 * Shows store entries in a grid, padding the list after each data reset so its size is a multiple
 * of four. Padding entries are new RecordEntry objects without info, and they render as blank,
 * unclickable cells. The adapter itself is the click listener for every filled cell. The cell's
 * entry travels to onClick through the name view's tag. isEmpty ignores padding and reports true
 * when no entry has info.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.ui.dialog.StoreItemDialog2;

import java.util.List;

public final class StoreGridAdapter extends ListAdapter implements OnClickListener{

	@Override
	public int getLayoutId() {
		return R.layout.store_grid;
	}

	@Override
	public void bindView(View v, Object data, int pos) {

	}

	// pads the list with empty entries so that the last row of 4 is full
	@Override
	public void onDataReset() {
		if (items.size() != 0) {
			// With 6 items, col is 2 and two blanks are added to reach 8. With 8 items, col is 0
			// and nothing is added. An empty list gets no padding.
			int col = items.size() % 4;
			int col2 = col != 0 ? 4 - col : 0;
			for (int i = 0; i < col2; i++) {
				addItem(new RecordEntry());
			}
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			holder = new GridViewHolder();
			holder.nameView = convertView.findViewById(R.id.itemName);
			holder.iconView = convertView.findViewById(R.id.itemIcon);
			holder.countView = convertView.findViewById(R.id.itemCount);
			holder.newBadge= convertView.findViewById(R.id.item_new);
			holder.shadowView= convertView.findViewById(R.id.itemShadow);
			convertView.setTag(holder);
		}
		else {
			holder = (GridViewHolder) convertView.getTag();
		}
		RecordEntry bi = (RecordEntry) getItem(position);
		// The new badge is hidden for every cell.
		ViewUtils.hide(holder.newBadge);
		// Padding and info-less entries clear the name and hide the icon, count and shadow. Their
		// click listener is also removed, so a recycled cell cannot open the previous entry.
		if (bi.getInfo() == null) {
			ViewUtils.setViewText(holder.nameView, "");
			ViewUtils.hide(holder.iconView);
			ViewUtils.hide(holder.countView);
			ViewUtils.hide(holder.shadowView);
			convertView.setOnClickListener(null);
		}
		else {
			// The name is passed through CsvReader.truncate with a limit of 4.
			ViewUtils.setViewText(holder.nameView, CsvReader.truncate(bi.getInfo().getName(),4));
			ViewUtils.show(holder.shadowView);
			ViewUtils.show(holder.iconView);
			ViewUtils.show(holder.countView);
			new FixedSizeIconLoader(bi.getInfo().getIcon(), holder.iconView, GameContext.iconWidth, GameContext.iconHeight);
			ViewUtils.setViewText(holder.countView, "X"+bi.getKind());
			// onClick reads the entry back from this tag, so the tag must be set on each bind.
			holder.nameView.setTag(bi);
			convertView.setOnClickListener(this);
		}
		return convertView;
	}

	/**
	 * Padding entries have no info, so a list made only of padding counts as empty.
	 */
	public boolean isEmpty() {
		for (RecordEntry b : (List<RecordEntry>) items) {
			if (b.getInfo() != null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// The entry comes from the name view inside the clicked cell. Its dirty flag is cleared
		// before StoreItemDialog2 opens.
		RecordEntry re =(RecordEntry)v.findViewById(R.id.itemName).getTag();
		re.setDirty(false);
		if (re != null && re.getInfo() != null) {
			new StoreItemDialog2(re).bindDialog();
		} 
	}

}
