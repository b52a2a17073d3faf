/*
 * Quest detail frame. bind() stores a Formation, opens the frame, then fills the icon, title and
 * description from the formation's Quest template. It adds target rows built from the missions and
 * reward rows built from the skills to the containers found in initViews. The claim button is
 * grayed while the formation is inactive.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Counters;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.Mission;
import com.branelia.kingdoms2.model.Quest;
import com.branelia.kingdoms2.model.Requirement;
import com.branelia.kingdoms2.model.RewardBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class QuestDetailWindow extends BaseFrame {

	private View targetLayout;
	private View rewardLayout;
	private View typeLayout;
	private ViewGroup targetView;
	private ViewGroup rewardView;
	private ImageView iconView;
	private TextView nameView;
	private TextView descView;
	/**
	 * Set by bind(), and package-visible so the claim click handler can test it and pass it on.
	 */
	Formation formation;

	/**
	 * Type one shows an attribute icon and name looked up from the reward's value. Types two, four
	 * and five load a 35dp icon and a name from the linked target, building or unit. Any other
	 * type leaves the cell as inflated.
	 */
	private static void bindRewardRow(ViewGroup rowView, Requirement reward) {
		ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
		TextView name = (TextView) rowView.findViewById(R.id.name);
		TextView value = (TextView) rowView.findViewById(R.id.value);

		if (reward.isTypeOne()) {
			ViewUtils
					.setBackground(
							icon,
							Integer.valueOf(RewardBundle.attrIcon(reward
									.getValue())));
			ViewUtils.setViewText(name,
					RewardBundle.attrName(reward.getValue()));
			ViewUtils.setViewText(value, "+" + reward.getAmount());
		} else if (reward.isTypeTwo()) {
			new FixedSizeIconLoader(reward.getTarget().getIcon(), icon,
					GameContext.density * 35.0F,
					GameContext.density * 35.0F);
			ViewUtils.setViewText(name, reward.getTarget().getName());
			ViewUtils.setViewText(value, "+" + reward.getAmount());
		} else if (reward.isTypeFour()) {
			new FixedSizeIconLoader(reward.getBuilding().getIcon(), icon,
					GameContext.density * 35.0F,
					GameContext.density * 35.0F);
			ViewUtils.setViewText(name, reward.getBuilding().getName());
			ViewUtils.setViewText(value, "+" + reward.getAmount());
		} else if (reward.isTypeFive()) {
			new FixedSizeIconLoader(reward.getUnit().getIconName(), icon,
					GameContext.density * 35.0F,
					GameContext.density * 35.0F);
			ViewUtils.setViewText(name, reward.getUnit().getName());
			ViewUtils.setViewText(value, "+" + reward.getAmount());
		}
	}

	/**
	 * Valid rewards are split into two lists: the left list is shown two per row, then the right
	 * list one per row. A null or empty skill list hides the section.
	 */
	private void buildRewardRows() {
		List allRewards = this.formation.getSkills();
		if (allRewards != null && !allRewards.isEmpty()) {
			List leftRewards = new ArrayList();
			List rightRewards = new ArrayList();
			for (int i = 0; i < allRewards.size(); i++) {
				Requirement r = (Requirement) allRewards.get(i);
				// Rewards with a negative value or amount are dropped; if all are dropped, the
				// section stays visible with no rows.
				if (r.getValue() >= 0 && r.getAmount() >= 0) {
					// Placement alternates, starting on the right. With rewards r0 to r4, right
					// gets r0, r2 and r4 and left gets r1 and r3, which gives one paired row r1|r3
					// and then three single rows.
					if (rightRewards.size() == leftRewards.size())
						rightRewards.add(r);
					else
						leftRewards.add(r);
				}
			}

			// Steps by two, so an odd-length left list ends on a row whose second column is
			// hidden.
			for (int i = 0; i < leftRewards.size(); i += 2) {
				ViewGroup rowView = (ViewGroup) this.context
						.inflate(R.layout.mission_reward);
				ViewGroup leftCol = (ViewGroup) rowView
						.findViewById(R.id.reward1);
				ViewGroup rightCol = (ViewGroup) rowView
						.findViewById(R.id.reward2);

				bindRewardRow(leftCol, (Requirement) leftRewards.get(i));

				if (i + 1 < leftRewards.size()) {
					bindRewardRow(rightCol, (Requirement) leftRewards.get(i + 1));
				} else {
					ViewUtils.hide(rightCol);
				}

				rewardView.addView(rowView);
			}

			// Each right-list reward gets its own row with the second column hidden.
			for (int i = 0; i < rightRewards.size(); i++) {

				ViewGroup rowView = (ViewGroup) this.context
						.inflate(R.layout.mission_reward);
				ViewGroup leftCol = (ViewGroup) rowView
						.findViewById(R.id.reward1);
				ViewGroup rightCol = (ViewGroup) rowView
						.findViewById(R.id.reward2);

				Requirement reward = (Requirement) rightRewards.get(i);
				ViewUtils.hide(rightCol);
				bindRewardRow(leftCol, reward);

				rewardView.addView(rowView);
			}

		} else {
			ViewUtils.hide(this.rewardLayout);
		}
	}

	public final void bind(Formation f) {

		this.formation = f;
		open();
		TextView belowBtn = (TextView) this.rootView
				.findViewById(R.id.belowBtn);
		// Graying marks an inactive formation; the claim handler also ignores clicks then.
		if (!this.formation.isActive())
			ImageUtil.applyGrayFilter(belowBtn);
		else
			ImageUtil.clearColorFilter(belowBtn);

		Quest q = this.formation.getTemplate();
		// Without a template nothing below runs, so neither target rows nor reward rows are added.
		if (q != null) {

			new FixedSizeIconLoader(q.getHint(), this.iconView,
					80.0F * GameContext.density, 80.0F
							* GameContext.density);
			ViewUtils.setViewText(this.nameView, q.getTitle());
			ViewUtils.setTextWithImages(this.descView, q.getIcon());

			List missions = this.formation.getUnits();
			List counters = this.formation.getExtras();

			if ((missions == null) || (missions.isEmpty())) {
				ViewUtils.hide(this.targetLayout);
			} else {
				// The in-place sort fixes the order of the kind split and of the rows added.
				Collections.sort(missions, new ItemRankComparator(this));
				List cis = new ArrayList();
				List nonCis = new ArrayList();

				for (Iterator it = missions.iterator(); it.hasNext();) {
					Mission m = (Mission) it.next();
					if (m.getKind() == 1)
						cis.add(m);
					else {
						nonCis.add(m);
					}
				}

				// When every mission is kind 1, each one takes its progress from matching
				// counters. Otherwise only the kind 1 missions are shown, and their progress
				// depends only on whether the formation is active.
				if (nonCis.isEmpty()) {
					for (Iterator it = missions.iterator(); it.hasNext();) {
						Mission m = (Mission) it.next();
						ViewGroup targetView = (ViewGroup) this.context
								.inflate(R.layout.mission_target);
						new FixedSizeIconLoader(m.getName(),
								targetView.findViewById(R.id.icon),
								30.0F * GameContext.density, 30.0F
										* GameContext.density);
						ViewUtils.setChildHtml(targetView, R.id.desc,
								m.getDescription());
						// This 0/duration default remains for any mission that no counter matches.
						ViewUtils.setChildText(targetView, R.id.progress, "0/"
								+ m.getDuration());
						ViewUtils.hideChild(targetView, R.id.confirm);
						for (Iterator iti = counters.iterator(); iti.hasNext();) {
							Counters c = (Counters) iti.next();
							// A counter matches when its count equals the mission level and its
							// capacity equals the mission cost. If several match, the last one
							// written wins.
							if ((m.getLevel() == c.getCount())
									&& (m.getCost() == c.getCapacity())) {
								// Reaching the duration colors the text: a limit of 7 against a
								// duration of 5 shows a colored 7/5, and a limit of 3 shows a
								// plain 3/5.
								if (c.getLimit() >= m.getDuration()) {
									String text = c.getLimit() + "/"
											+ m.getDuration();
									ViewUtils.setChildHtml(targetView,
											R.id.progress, "<font color='"
													+ this.context.getColorString(R.color.k7_color12)
													+ "'>" + text + "</font>");
								} else {
									ViewUtils.setChildText(targetView,
											R.id.progress, c.getLimit() + "/"
													+ m.getDuration());
								}
							}
						}
						this.targetView.addView(targetView);
					}
				} else {
					for (Iterator it = cis.iterator(); it.hasNext();) {
						Mission m = (Mission) it.next();
						ViewGroup targetView = (ViewGroup) this.context
								.inflate(R.layout.mission_target);
						ViewUtils.setChildBackground(targetView, R.id.icon,
								m.getName());
						ViewUtils.setChildHtml(targetView, R.id.desc,
								m.getDescription());
						// An active formation shows duration/duration in color (for example 4/4);
						// an inactive one shows 0/4.
						if (this.formation.isActive()) {
							String text = m.getDuration() + "/"
									+ m.getDuration();
							ViewUtils.setChildHtml(targetView, R.id.progress,
									"<font color='"
											+ this.context.getColorString(R.color.k7_color12)
											+ "'>" + text + "</font>");
						} else {
							ViewUtils.setChildText(targetView, R.id.progress,
									"0/" + m.getDuration());
						}
						this.targetView.addView(targetView);
					}

				}

			}

			buildRewardRows();
		}
	}

	@Override
	protected final void initViews() {
		super.initFrame("任务详情");

		setContentLayout(R.layout.quest_detail);

		this.targetLayout = this.rootView.findViewById(R.id.targetLayout);
		this.rewardLayout = this.rootView.findViewById(R.id.rewardLayout);
		this.typeLayout = this.rootView.findViewById(R.id.typeLayout);

		// Nothing in this window fills the type section, so it stays hidden.
		ViewUtils.hide(this.typeLayout);

		this.targetView = ((ViewGroup) this.rootView
				.findViewById(R.id.targetView));
		this.rewardView = ((ViewGroup) this.rootView
				.findViewById(R.id.rewardView));
		this.iconView = ((ImageView) this.rootView.findViewById(R.id.icon));
		this.nameView = ((TextView) this.rootView.findViewById(R.id.name));
		this.descView = ((TextView) this.rootView.findViewById(R.id.desc));

		setBelowButton("领奖", new ClaimRewardClickListener(this));
	}
}
