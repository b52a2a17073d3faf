/*
 * Fetches detailed battle info for a target, then decides on the UI thread whether to open the
 * attack notice dialog or only refresh the list item.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.net.RichBattleInfoResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.battle.AttackKind;
import com.branelia.kingdoms2.ui.dialog.AttackNoticeDialog;

public final class LoadDataInvoker extends BaseInvoker{
	private RichBattleInfoResponse loadedData;
	private long targetId;
	private AttackKind dialog;
	/**
	 * This is the caller's list entry, which refreshFrom changes in place rather than replacing.
	 */
	private BattleInfo2 cityInfo;
	private Refreshable callback;

	public LoadDataInvoker(long targetId, AttackKind dialog, BattleInfo2 battleListItem, Refreshable callback){
		this.targetId = targetId;
		this.dialog = dialog;
		this.cityInfo = battleListItem;
		this.callback = callback;
	}
	
	@Override
	protected final void execute() throws GameException {
		loadedData = ServerApi.getInstance().requestRichBattleInfo(targetId);
	}

	@Override
	protected final void onSuccess() {
		BattleInfo2 detailInfo = loadedData.getResult();
		// A null result or an id of 0 means there is no detail to merge, so the dialog opens
		// without touching cityInfo.
		if (detailInfo == null || 0 == detailInfo.getId() ) {
			new AttackNoticeDialog(dialog,  targetId).bindDialog();
		}else{
			if (detailInfo.getCountdown() <= 0) {		//倒计时没有了 改为详细界面
				// Both branches merge the result and items into the passed list item before any UI
				// step, so the dialog or the callback sees the updated entry.
				cityInfo.refreshFrom(loadedData.getResult(),loadedData.getItems());
				new AttackNoticeDialog(dialog,  targetId).bindDialog();
			}else{
				//刷新主界面,不弹出dialog
				 cityInfo.refreshFrom(loadedData.getResult(),loadedData.getItems());
				if(callback != null)
					callback.refresh();
			}
		}
	}
	@Override
	protected final String getFailMessage() {
		return "加载数据失败";
	}

	
	@Override
	protected final String getLoadingMessage() {
		return "加载中…";
	}

}
