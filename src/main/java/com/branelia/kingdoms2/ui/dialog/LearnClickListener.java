/*
 * Learn button handler that checks the material bundle before any request is sent.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;

final class LearnClickListener implements View.OnClickListener {
	final HeroSkillAlert dialog;
	LearnClickListener(HeroSkillAlert dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		// A non-empty getVisibleEntries list shows the cached message for error code 49 and sends
		// no request; only an empty list starts LearnSkillTask.
		if (dialog.getMaterials().getVisibleEntries().size() > 0) {
			dialog.context.showToast(CacheManager.errCodeCache
					.getErrorMessage((short) 49));
		} else {
			new LearnSkillTask(dialog).start();
		}
	}
}
