package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;

final class RecruitClick implements View.OnClickListener {

    final
	FuncPanel owner;
	
	RecruitClick(FuncPanel ownerParam){
		owner = ownerParam;
	}
	
    @Override
    public void onClick(View v) {
    	// Opens the guide page whose address is the cache entry for the fixed arguments 1001 and 1.
    	new TextInfoPanel().setTitleAndSubtitle("游戏攻略", CacheManager.dictCache.getName(1001, 1));
    }
}
