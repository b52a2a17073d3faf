/*
 * Fills each row of a list of config entries with an icon, a bold name and full-width description
 * text, and opens the tapped entry. getView inflates and tags a row only once, then always calls
 * bindView. The row's click goes to onClick, which reads the entry back from the row's holder. The
 * entry opens only when it is enabled and GameState.buildings has at least one item for its index.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ConfigEntry;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.List;

final class ActTypeAdapter extends ListAdapter implements OnClickListener{
	final CopyListPanel page;
	ActTypeAdapter(CopyListPanel page){
		this.page = page;
	}
	@Override
	public int getLayoutId() {
		return R.layout.act_type_item;
	}

	@Override
	public void bindView(View v, Object item, int pos) {
		ConfigEntry ad = (ConfigEntry) getItem(pos);
		ViewHolder2 vh = (ViewHolder2) v.getTag();
		vh.item = ad;
		// The entry's title string, not its icon field, is what UrlIconLoader gets as the icon
		// source; the icon field is shown as the description text below.
		new UrlIconLoader(ad.getTitle(), vh.iconView);
		
		ViewUtils.setBoldObjectText(vh.nameView, ad.getDesc());
		// The text is turned to full-width characters before it is set as HTML text in the
		// description view.
		String descTxt = ViewUtils.toFullWidth(ad.getIcon());
		
		ViewUtils.setPlainHtmlText(vh.descView, descTxt);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has its holder and click listener, so only new rows are inflated
		// and wired. The holder's item is refreshed for every row in bindView.
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.act_type_item);
			ViewHolder2 viewHolder = new ViewHolder2(this);
			viewHolder.iconView = (ImageView)convertView.findViewById(R.id.img);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.name);
			viewHolder.descView = (TextView)convertView.findViewById(R.id.desc);
			viewHolder.item = (ConfigEntry)getItem(position);
			convertView.setTag(viewHolder);
			// Each row shares this adapter as its listener, so onClick must find the entry through
			// the row's tag and not through a position.
			convertView.setOnClickListener(this);
		}
		bindView(convertView, getItem(position), position);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		// Only the row root, a ViewGroup, carries the holder tag, so a click from any other view
		// is ignored.
		if (!(v instanceof ViewGroup))
			return;
		
		ViewHolder2 vh = (ViewHolder2)v.getTag();
		ConfigEntry ad = vh.item;
		List<?> al = GameState.buildings.getByType(ad.getIndex());
		boolean empty = al == null || al.size() == 0;
		// A disabled entry shows its own toast even when it has no buildings. The chapter list
		// opens only when the entry is enabled and the list is neither null nor empty.
		if(!ad.isEnabled()){
			page.context.showToast("暂未开放!");
		}else if(empty){
			page.context.showToast("暂时没有章节!");
		} else {
			page.context.showConfig(ad);
		}
	}

}
