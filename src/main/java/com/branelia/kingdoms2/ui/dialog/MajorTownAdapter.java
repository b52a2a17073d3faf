/*
 * A list adapter for MajorTownDialog that shows one bold row per Group. getView creates a row, its
 * MajorTownHolder and its click listener only when no view is recycled. bindView then stores the
 * current Group in the holder. onClick reads that Group back, loads its holyFiefTable segment, and
 * starts LoadRealmInfoTask with the owning dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Group;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class MajorTownAdapter extends ListAdapter implements OnClickListener {
	final MajorTownDialog owner;

	MajorTownAdapter(MajorTownDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void bindView(View view, Object data, int position) {
		// The data argument is ignored; the item is fetched again by position.
		Group group = (Group) getItem(position);
		MajorTownHolder holder = (MajorTownHolder) view.getTag();
		// A recycled row keeps its old holder, so holder.item must be overwritten here or a click
		// would report the previous Group.
		holder.item = group;
		StringBuilder labelBuilder = new StringBuilder(group.getTitle());
		ViewUtils.setBoldObjectText(holder.nameView, labelBuilder.toString());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		MajorTownHolder holder;
		// The tag and the listener are set only on new rows. A reused row already carries both.
		if (result == null) {
			result = GameContext.getInstance().inflate(R.layout.province_item);
			holder = new MajorTownHolder(this);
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
		// The holder is the one that getView attached as the tag, so holder.item is the Group the
		// row last bound.
		MajorTownHolder holder = (MajorTownHolder) view.getTag();
		Group group = holder.item;
		// The Group id is the original 1-based city id, so it is used directly for the holyFiefTable
		// lookup before the background load starts.
		new LoadRealmInfoTask(owner,
				CacheManager.holyFiefTable.loadSegment(group.getId()), group).start();
	}
}
