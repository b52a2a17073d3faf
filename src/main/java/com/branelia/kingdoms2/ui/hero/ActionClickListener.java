/*
 * On click, refuses with the error message cached under code 47 when the chat page's targetId is
 * in GameState.completedIds. Otherwise it starts the friend-add invoker with the page's selfInfo.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.invoker.AddFriendCheckedInvoker;

final class ActionClickListener implements View.OnClickListener {
	
	final GuildChat page;
	
	ActionClickListener(GuildChat page){
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		if(GameState.completedIds.contains(page.targetId)){
			page.context.showToast(CacheManager.errCodeCache.getErrorMessage((short) 47));
		}else{
			new AddFriendCheckedInvoker(page.selfInfo,null).start();
		}
	}

}
