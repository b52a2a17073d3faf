/*
 * A list dialog of major towns. The constructor turns each id from holyFiefTable.getSortedRanks()
 * into a Group. Its title is a province name plus a country title, and it goes into
 * MajorTownAdapter. The header view, HeaderClickListener and the SearchFiefAdapter in mode 5 are
 * prepared but not attached here. Fields are package-private so these helper classes can change
 * the list.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.ListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Group;
import com.branelia.kingdoms2.model.RankedTitle;
import com.branelia.kingdoms2.ui.adapter.SearchFiefAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MajorTownDialog extends CustomDialog
{
	MajorTownAdapter adapter;
	SearchFiefAdapter dataAdapter;
	ListView listView;
	View headerView;
	/**
	 * When refresh() runs, this calls dialog.dismiss() through DismissCallback3.
	 */
	Refreshable callback = new DismissCallback3(this);

	public MajorTownDialog() {
		super("重镇", 2);
		ViewUtils.setChildText(dialogView, R.id.mode, "重镇信息");
		super.setupCloseButton();
		listView = ((ListView) super.dialogView.findViewById(R.id.listView));
		ArrayList groupList = new ArrayList();
		for(Integer i : (List<Integer>) CacheManager.holyFiefTable.getSortedRanks())
		{
			// This lookup runs for every id, including ids that the range check below then skips.
			RankedTitle rankedTitle =  CacheManager.countryPropTable.getCountry(i.intValue());
			int provinceIdx = i-1;
			// only ids that have an entry in the province name table
			if((provinceIdx >= 0) && (provinceIdx <= 31))
			{
				Group group = new Group();
				group.setId(provinceIdx + 1);
				group.setTitle(GameContext.PROVINCE_NAMES[provinceIdx] + " (" + rankedTitle.getTitle() + ")");
				groupList.add(group);
			}
		}
		adapter = new MajorTownAdapter(this);
		adapter.addAll(groupList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		headerView = context.inflate(R.layout.city_item);
		// The arrow is shown on the header; clicking the header brings back this list through
		// HeaderClickListener.
		ViewUtils.showChild(headerView, R.id.arrow);
		headerView.setOnClickListener(new HeaderClickListener(this));
		dataAdapter = new SearchFiefAdapter(new MajorTownCallback(this));
		dataAdapter.setMode(5);
	}

	@Override
	public View createContent() {
		return GameContext.getInstance().inflate(R.layout.alert_search_city);
	}
}
