package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.global.Account;
import com.branelia.kingdoms2.global.CacheMgr;
import com.branelia.kingdoms2.invoker.AddFriendCheckedInvoker;

final class ActionClickListener implements View.OnClickListener {
	
	final ActionPage page;
	
	ActionClickListener(ActionPage page){
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		// A target whose id is already in completedIds only gets a notice; otherwise the
		// add-friend request starts.
		if(Account.completedIds.contains(page.target.getId().intValue())){
			page.host.toast(CacheMgr.propCache.getProp((short) 47));
		}else{
			new AddFriendCheckedInvoker(page.target,null).start3();
		}
	}

}
