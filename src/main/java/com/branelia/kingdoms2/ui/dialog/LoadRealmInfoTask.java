/*
 * Fetches brief data for a list of fief ids and loads it into MajorTownDialog's list. execute
 * stores the server result in regionList, and onSuccess reads it afterwards. onSuccess resets the
 * mode prompt, puts the province title in the header and replaces the adapter's contents.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Group;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.exception.GameException;

import java.util.List;

final class LoadRealmInfoTask extends BaseInvoker {
	private List regionList;
	private List idList;
	private Group province;
	final MajorTownDialog parent;

	public LoadRealmInfoTask(MajorTownDialog parent, List idList, Group province) {
		this.parent = parent;
		this.idList = idList;
		this.province = province;
	}
	
	@Override
	protected String getLoadingMessage() {
		return "获取重镇信息中";
	}

	@Override
	protected String getFailMessage() {
		return "获取重镇信息失败";
	}

	@Override
	protected void onSuccess() {
		ViewUtils.setChildText(parent.dialogView, R.id.mode, "--请选择重镇--");
		ViewUtils.setChildText(parent.headerView, R.id.province, province.getTitle());
		parent.dataAdapter.clear();
		parent.dataAdapter.addAll(regionList);
		// The adapter is detached and the old header removed before the header is re-added. This
		// keeps a single header across repeated loads and adds it while no adapter is set, as
		// older ListView versions require.
		parent.listView.setAdapter(null);
		parent.listView.removeHeaderView(parent.headerView);
		parent.listView.addHeaderView(parent.headerView);
		parent.listView.setAdapter(parent.dataAdapter);
		parent.dataAdapter.notifyDataSetChanged();
	}

	@Override
	protected void execute() throws GameException {
		regionList = ServerApi.getInstance().requestFiefBriefs(idList);
	}

}
