/*
 * The constructor stores the dispatch data in fields, writes the summary text and adds the confirm
 * and cancel buttons; show() then displays the dialog. The confirm listener receives the tip
 * itself and reads its mode. All the text is built once in the constructor, so later changes to
 * troopInfo or heroInfo do not update the message.
 */
package com.branelia.kingdoms2.ui.alert;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.util.TroopUtil;

import java.util.List;

/**
 * Last check before troops leave: shows the target, the soldiers and the general, and on confirm
 * sends the order of the dispatch mode (1 occupy, 2 plunder, 3 assist, 4 move).
 */
public final class DispatchConfirmTip extends CustomDialog {
	public Army2 origin;
	public Army2 target;
	public LevelCache commander;
	public List troopInfo;
	public Hero heroInfo;
	final int mode;

	public DispatchConfirmTip(int mode, Army2 origin, Army2 target, LevelCache commander,
			List troopInfo, Hero heroInfo) {
		super("确认出征", 0);
		this.mode = mode;
		this.origin = origin;
		this.target = target;
		this.commander = commander;
		this.troopInfo = troopInfo;
		this.heroInfo = heroInfo;
		// An invalid hero, like a missing one, is listed as "无".
		String heroName = heroInfo != null && heroInfo.isValid() ? heroInfo.getName() : "无";
		// contentView already exists here because super has created it. The lines are separated by
		// <br> in the text; for example, a dispatch of 120 soldiers shows "士兵：120".
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, "目标：" + target.getBattleTitle()
				+ CsvReader.formatLocation(target.getArmyId()) + "<br>士兵：" + getSelectedAmount()
				+ "<br>将领：" + heroName);
		// The confirm button is at index 0 and the cancel button at index 2; cancel uses the
		// shared closeListener.
		addButton(0, "确定", new DispatchClickListener(this));
		addButton(2, "取消", closeListener);
	}

	public final void show() {
		bindDialog();
	}

	/**
	 * The number of soldiers chosen for this dispatch.
	 */
	public final int getSelectedAmount() {
		// The count is recomputed from troopInfo on each call; the constructor calls it once to
		// build the text.
		return TroopUtil.countSoldiers(troopInfo);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom, dialogView);
	}
}
