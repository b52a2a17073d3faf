/*
 * Frees local storage by clearing stored images and removing the named battle-log file from the
 * cache directory, then confirms with a toast.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.core.GameContext;

public final class DeleteSDCardImgInvoker extends BaseInvoker{
	@Override
	protected void execute() {
		// Both removals run in the same execute call, so both have finished before onSuccess shows
		// the toast.
		GameContext.getFileStorage().clearImages();
		GameContext.getFileStorage().removeFile(AppConfig.cacheDir, "_battlelog_v1_"); // 删除缓存目录中特定类型的文件, 如战报
	}
	@Override
	protected void onSuccess() {
		context.showToast(context.getString(R.string.DeleteSDCardImgInvoker_onOK));
	}
	@Override
	protected String getFailMessage() {
		return context.getString(R.string.DeleteSDCardImgInvoker_failMsg);
	}
	@Override
	protected String getLoadingMessage() {
		return context.getString(R.string.DeleteSDCardImgInvoker_loadingMsg);
	}
}
