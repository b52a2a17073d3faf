/*
 * Handles the fight button of a campaign row; the stage comes from the button's tag. First it
 * selects the row, or selects it again after it has scrolled away, and records the row (two
 * parents up) for applyExpand. Then, in order: exhausted times in a type-one or type-two chapter
 * give a toast and stop. The first unavailable reason gives a toast. A non-null
 * checkTimesExhausted opens the reset dialog with a FightCallback. Only when none of these apply
 * is the stage shown.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.ui.dialog.ResetConfirmDialog;

import java.util.ArrayList;

final class FightClickListener implements OnClickListener {
	final CampaignAdapter adapter;
	
	FightClickListener(CampaignAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CampaignStage item = (CampaignStage)v.getTag();
		if (adapter.selectedId != item.getStageId()) {
			adapter.expanded = false;
			adapter.selectedId = item.getStageId();
			adapter.expandedView = (View)v.getParent().getParent();
		} else if(adapter.page.isScrolledAway((View)v.getParent().getParent())) {
			adapter.expanded = false;
			adapter.selectedId = item.getStageId();
			adapter.expandedView = (View)v.getParent().getParent();
		}
		if(adapter.page.chapter.isTypeOne() && item.isTimesExhausted(adapter.page.mode.value)){
			adapter.page.context.showToast("抱歉,新手战役只能通关一次,请继续挑战后面的战役.");
			return;
		} else if(adapter.page.chapter.isTypeTwo() && item.isTimesExhausted(adapter.page.mode.value)){
			adapter.page.context.showToast(CacheManager.errCodeCache.getErrorMessage((short) 420));
			return;
		} 
		ArrayList<String> reasons = item.getUnavailableReasons(adapter.page.mode.value);
		if (reasons != null && reasons.size() != 0) {
			GameContext.getInstance().showToast(reasons.get(0));
		} else if(item.checkTimesExhausted(
				GameState.countFor(adapter.page.chapter),
				adapter.page.mode.value) != null){
			ResetConfirmDialog rcd = new ResetConfirmDialog(adapter.page.chapter, 
			item, adapter.page.chapter.getChapterId(),
			adapter.page.mode.getNumber(), new FightCallback(this));
			rcd.bindDialog();
		} else {
			adapter.page.context.showStage(item, adapter.page.mode);
		}
	}
}
