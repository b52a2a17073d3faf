/*
 * Fetches an integer flag from the server URL and opens a web notice dialog only when the flag
 * equals 1.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpUtil;
import com.branelia.kingdoms2.ui.dialog.WebNoticeDialog;

public final class NoticeInvoker extends BaseInvoker {
	private int noticeFlag;
	
	@Override
	protected final void execute() {
		try{
			// Any exception is swallowed and the flag keeps its default of 0, so execute does not
			// fail and no dialog appears.
			noticeFlag = HttpUtil.getInstance().fetchInt(GameContext.serverUrl);
		}catch (Exception e) {}
		
	}

	@Override
	protected final void onSuccess() {
		boolean rs = noticeFlag == 1;
		if(rs){
			new WebNoticeDialog(CacheManager.dictCache.getName(1001, 6),"官方公告").bindDialog();
		}
	}

	@Override
	protected final String getFailMessage() {
		return "";
	}

	@Override
	protected final String getLoadingMessage() {
		return "";
	}

}
