/*
 * Builds one row per book entry. The entry's rank selects an IntTriple from bookPropTable, and the
 * triple's second value selects a cached StatusInfo. If the entry info, the triple or that
 * StatusInfo is missing, the whole row is hidden. Otherwise the icon and detail dialog use the
 * looked-up StatusInfo, while the name and description come from the entry's own info. The count
 * is shown as held over required, with the triple's third value as the requirement that enables
 * the exchange button.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.IntTriple;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.StatusInfo;

public final class StoreBookAdapter extends ListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.store_book_item;
	}

	@Override
	public void bindView(View v, Object data, int pos) {

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			holder = new BookViewHolder();
			holder.iconView = (ImageView)convertView.findViewById(R.id.icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.name);
			holder.countView = (TextView)convertView.findViewById(R.id.count);
			holder.descView = (TextView)convertView.findViewById(R.id.desc);
			holder.convertButton = (Button)convertView.findViewById(R.id.convertbt);
			convertView.setTag(holder);
		}
		else {
			holder= (BookViewHolder)convertView.getTag();
		}
		
		RecordEntry re =(RecordEntry)getItem(position);
		IntTriple triple = null;
		try {
			// A lookup failure is swallowed, which leaves triple null and hides the row below.
			triple = (IntTriple) CacheManager.bookPropTable.get(re.getRank());
		}
		catch (GameException e) {}

		StatusInfo info = null;
		if(triple!=null)
			info=CacheManager.findCachedItem(triple.getSecond());
		
		
		// Every child is hidden and every listener cleared, so a recycled row shows nothing of,
		// and does not act on, the entry it held before.
		if (re.getInfo() == null || triple==null || info==null) {
			ViewUtils.hide(holder.iconView);
			ViewUtils.hide(holder.nameView);
			ViewUtils.hide(holder.countView);
			ViewUtils.hide(holder.descView);
			ViewUtils.hide(holder.convertButton);
			holder.iconView.setOnClickListener(null);
			convertView.setOnClickListener(null);
			return convertView;
		}
		
		// Views are shown again because a recycled row may have been hidden by the branch above.
		ViewUtils.show(holder.iconView);
		ViewUtils.show(holder.nameView);
		ViewUtils.show(holder.countView);
		ViewUtils.show(holder.descView);
		ViewUtils.show(holder.convertButton);

		new UrlIconLoader(info.getIcon(), holder.iconView);
		
		holder.iconView.setOnClickListener(new BookDetailListener(info));
		ViewUtils.setViewText(holder.nameView, re.getInfo().getName());
		ViewUtils.setViewText(holder.descView, re.getInfo().getDescription());

		// With third equal to 3, a kind of 5 shows "5/3" and enables exchange, while a kind of 2
		// shows "2/3" in a colour with the button disabled and its listener removed.
		if(re.getKind()>=triple.getThird()){
			ViewUtils.setViewText(holder.countView, re.getKind()+"/"+triple.getThird());
			ViewUtils.enable(holder.convertButton);
			holder.convertButton.setOnClickListener(new BookExchangeListener(re));
		}else{
			ViewUtils.setPlainHtmlText(holder.countView, "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color15) + "'>"+re.getKind()+"/"+triple.getThird()+"</font>");
			ViewUtils.disable(holder.convertButton);
			holder.convertButton.setOnClickListener(null);
		}

		return convertView;
	}

}
