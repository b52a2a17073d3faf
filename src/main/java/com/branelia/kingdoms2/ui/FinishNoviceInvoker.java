/*
 * Handles a successful claim of novice relief. Once the base quest-finish step succeeds, it looks
 * up the first task again to set the help view's next state. It then plays a sound, shows the
 * reward, and lists this formation's reward items in an alert.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.FinishQuestInvoker;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.ui.dialog.MessageAlert;

import java.util.List;

final class FinishNoviceInvoker extends FinishQuestInvoker {

	final NoviceHelpView owner;

	public FinishNoviceInvoker(NoviceHelpView owner, Formation f) {
		super(f);
		this.owner = owner;
	}

	@Override
	protected void onSuccess() {
		// The state follows the next task: none gives 3, which hides the entry; an active task
		// gives 2, which shows the blinking finish mark; an inactive task gives 1.
		Formation nextMission = GameState.findFirstTask();
		if (nextMission == null)
			owner.setState(3);
		else if (nextMission.isActive())
			owner.setState(2);
		else
			owner.setState(1);
		SoundEffects.playById(R.raw.sfx_receive);
		context.showReward(reward, false, true);
		// The items come from the formation just claimed, not from nextMission. Each item becomes
		// one line, so an item described as Sword with count 2 gives "#Sword#x2<br/>".
		List<ItemView> nextMissionItems = formation.getRewardItems(true);
		StringBuffer sb = new StringBuffer();
        for(ItemView iv: nextMissionItems) {
            sb.append("#"+ iv.getDescription()+ "#x" +iv.getRequiredCount()+ "<br/>");
        }
        new MessageAlert("你成功领取了新手救济，继续加油", sb.toString(), "", "").fillView();
	}
}
