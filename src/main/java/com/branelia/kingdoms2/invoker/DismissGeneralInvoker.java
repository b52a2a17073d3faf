/*
 * Dismisses a hero. execute sends the dismissal request and then drops the hero from
 * GameState.armies and sets its troop id to 0. onSuccess plays a sound, shows what the dismissal
 * returned and calls onResume on GameContext.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.net.PlayerRefreshResponse;
import com.branelia.kingdoms2.server.ServerApi;

public final class DismissGeneralInvoker extends BaseInvoker {
	protected Hero hero;
	protected PlayerRefreshResponse response;
	
	public DismissGeneralInvoker(Hero hero) {
		this.hero = hero;
	}

	@Override
    protected final void execute() throws GameException {
        // If this request throws, the local removal below does not run, so local state only
        // changes after the server has answered.
        response = ServerApi.getInstance().requestHeroDismiss(hero.getId());
		
		GameState.armies.removeHero(hero.getId());
		hero.setTroopId(0L);
	}
	
	@Override
    protected final void onSuccess() {
		SoundEffects.playById(R.raw.sfx_break);
	    RewardBundle reward = response.getPlayer();
        // An empty reward gets an extra dialog saying nothing was gained, but it is still passed
        // to showReward. A non-empty reward only gets a title first.
        if(reward.isZero())
            context.showDialog("分解将领", "分解将领成功，可惜你什么也没得到。再接再厉，下次会好运", false);
        else
            reward.setTitle("将领分解成功");

        context.showReward(reward);
        GameContext.getInstance().onResume();
	}

	@Override
    protected final String getFailMessage() {
		return "将领分解失败";
	}

	@Override
    protected final String getLoadingMessage() {
		return "将领分解…";
	}
}
