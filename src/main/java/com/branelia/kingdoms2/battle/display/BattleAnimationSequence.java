/*
 * Feeds battle steps from a BattleView into the base sequence in batches: start() pulls the next
 * non-empty batch, and advance() calls start() again whenever a batch runs out, until the view
 * reports the battle finished.
 */
package com.branelia.kingdoms2.battle.display;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.hero.BattleResultWindow;

import java.util.List;

public final class BattleAnimationSequence extends AnimationSequence {
	
	private BattleView source;
	private Refreshable endCallback;
	private Refreshable startCallback;
	private boolean cancelled = false;
	
	public BattleAnimationSequence(BattleView source, Refreshable startCallback, Refreshable endCallback) {
		this.source = source;
		this.startCallback = startCallback;
		this.endCallback = endCallback;
	}
	
	@Override
	public final void start() {
		List next;

		// Null or empty batches are skipped; when the source is finished, endCallback fires here
		// only for a result, since finishBattle fires it otherwise, so it runs once either way.
		do {
			next = source.nextSteps();
			if (source.isFinished()){
					finishBattle();
					if (endCallback != null && source.getState().hasResult())
						endCallback.refresh();
					return;
			}

		} while (next == null || next.size() == 0);
		
		steps.clear();
		steps.addAll(next);

		super.start();
	}

	@Override
	protected final void advance() {
		super.advance();
		// cancel() takes effect only when the current step ends; steps are then cleared so nothing
		// more plays.
		if (isFinished() && !cancelled)
			start();
		else if (cancelled)
			steps.clear();
	}
	
	public final void finishBattle(){	
		if (source.getState().hasResult()) {
			BattleResultWindow dialog = new BattleResultWindow();
			dialog.setData(source.getState(), null, false);
			if(source.getState().isWin())
				SoundEffects.playByName("battle_win.ogg");
			else
				SoundEffects.playByName("battle_lose.ogg");
		} else {
			if(endCallback!= null)
				endCallback.refresh();
			GameContext.getInstance().onBack();
		}
	}
	
	public final void cancel(){
		cancelled = true;
	}
}
