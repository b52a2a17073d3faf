/*
 * Province list adapter for CitySearchDialog. Rows are built and reused as in MajorTownAdapter. A
 * click on a province switches the owner's list to that province's cities. The owner's
 * cityAdapter, backHeader, listView and dialogView are all changed in place.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Group;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class ProvinceChoiceAdapter extends ListAdapter implements OnClickListener {
	final CitySearchDialog owner;

	ProvinceChoiceAdapter(CitySearchDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void bindView(View view, Object data, int position) {
		Group group = (Group) getItem(position);
		ProvinceChoiceHolder holder = (ProvinceChoiceHolder) view.getTag();
		holder.item = group;
		StringBuilder labelBuilder = new StringBuilder(group.getTitle());
		ViewUtils.setBoldObjectText(holder.nameView,
				labelBuilder.toString());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		ProvinceChoiceHolder holder;
		if (result == null) {
			result = GameContext.getInstance().inflate(R.layout.province_item);
			holder = new ProvinceChoiceHolder(this);
			holder.nameView = ((TextView) result.findViewById(R.id.province));
			result.setTag(holder);
			result.setOnClickListener(this);
		}
		
		bindView(result, getItem(position), position);
		return result;
	}

	@Override
	public int getLayoutId() {
		return R.layout.province_item;
	}

	@Override
	public void onClick(View view) {
		ProvinceChoiceHolder holder = (ProvinceChoiceHolder) view.getTag();
		Group group = holder.item;
		ViewUtils.setChildText(owner.dialogView, R.id.mode,
				"--请选择城市--");
		ViewUtils.setChildText(owner.backHeader, R.id.province, group.getTitle());
		// The adapter is cleared before refilling, so cities from a province picked earlier do not
		// stay in the list.
		owner.cityAdapter.clear();
		owner.cityAdapter.addAll(group.getItems());
		// The adapter is detached before the header is added, because older Android ListViews
		// throw if addHeaderView runs after an adapter is set. The adapter is then attached again.
		owner.listView.setAdapter(null);
		owner.listView.addHeaderView(owner.backHeader);
		owner.listView.setAdapter(owner.cityAdapter);
		owner.cityAdapter.notifyDataSetChanged();
	}
}
