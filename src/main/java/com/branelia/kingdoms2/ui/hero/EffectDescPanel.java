/*
 * Page titled 效果说明 that loads the web address read from the dictionary cache under keys 1001 and
 * 40.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;

public final class EffectDescPanel extends WebViewPage {
    @Override
    protected void initViews() {
        super.initFrame("效果说明");
    }

    @Override
    public String getUrl() {
        return CacheManager.dictCache.getName(1001, 40);
    }
}
