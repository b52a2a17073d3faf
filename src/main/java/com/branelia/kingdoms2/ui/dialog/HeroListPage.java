/*
 * Merges both sides' loss groups, attacker's first, into one list and shows them through
 * ExpandableHeroList on the dialog's content. bindDialog reloads the list before the base class
 * binds.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.ExpandableListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.model.BattleData;

import java.util.ArrayList;
import java.util.List;

/**
 * The losses of a finished battle, the attacker's loss groups before the defender's, each group
 * labelled with its owner once loaded.
 */
public final class HeroListPage extends CustomDialog {
	private ExpandableHeroList list;

	public HeroListPage(BattleData battle) {
		super("损失详情", 2);
		setupCloseButton();
		List groups = new ArrayList();
		groups.addAll(battle.getAttackArmy().getSummary().getGroups());
		groups.addAll(battle.getDefendArmy().getSummary().getGroups());
		// The layout root must be an ExpandableListView for this cast to work; the final true
		// keeps unit rows shown under each group.
		list = new ExpandableHeroList(this, (ExpandableListView) contentView, null, null, groups, true);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.review_enemy_expand_list);
	}

	@Override
	public void bindDialog() {
		// The list is reloaded before the base class binds, so the dialog opens with the rows
		// already filled.
		list.reload();
		super.bindDialog();
	}
}
