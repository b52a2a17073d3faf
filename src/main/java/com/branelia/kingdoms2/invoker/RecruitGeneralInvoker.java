/*
 * Recruits heroes through requestHeroRefresh with the given hero id and level. On success it shows
 * the result reward, then passes the result items and the hero list to a RecruitView.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.net.HeroListResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.RecruitView;

public final class RecruitGeneralInvoker extends BaseInvoker {
	private int heroId;
	private int level;
	private HeroListResponse response;
	
	public RecruitGeneralInvoker(int heroId, int level) {
		this.heroId = heroId;
		this.level = level;
	}

	@Override
    protected final void execute() throws GameException {
        response = ServerApi.getInstance().requestHeroRefresh(heroId, level);
	}
	
	@Override
    protected final void onSuccess() {
		SoundEffects.playById(R.raw.sfx_recruit);
        context.showReward(response.getResult());
        // If the current tool view is already a RecruitView, it is updated in place. Otherwise a
        // new RecruitView receives the same data through setResultData.
        if(context.getToolView() instanceof RecruitView)
            ((RecruitView)context.getToolView()).updateResults(
                    response.getResult().getItems(), response.getHeroes(), heroId, level);
        else
            new RecruitView().setResultData(response.getResult().getItems(), response.getHeroes(), heroId, level);
	}

	@Override
    protected final String getFailMessage() {
		return "招募将领失败";
	}

	@Override
    protected final String getLoadingMessage() {
		return "招募将领";
	}
}
