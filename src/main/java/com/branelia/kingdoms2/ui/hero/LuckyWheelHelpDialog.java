/*
 * Web-view help page for the wheel, whose address is read from dictionary cache entry 1001, 9.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;

public final class LuckyWheelHelpDialog extends WebViewPage {

	@Override
	protected void initViews() {
		initFrame("幸运轮盘说明");
	}

	@Override
	public String getUrl() {
		return CacheManager.dictCache.getName(1001, 9);
	}
}
