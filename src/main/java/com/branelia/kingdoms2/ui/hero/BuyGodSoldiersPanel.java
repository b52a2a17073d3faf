/*
 * Shows a paged grid of soldier cards for the troop passed to setTroopInfo. loadData builds one
 * Config per entry of pokerConfigTable. When the troop already has units, each card is filled from
 * the matching unit and enabled; otherwise every card gets a count scaled by the troop's power.
 * loadData also picks soldierSpec from pokerPriceTable, and applyData passes it to the adapter.
 * The start button runs BuyGodSoldiersInvoker, and onResult shows the reply and plays a fade
 * animation followed by a hide animation. The static refreshBuyRecords acts only while this panel
 * is the current tool view.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AddressCallback;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.model.Config;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.Range;
import com.branelia.kingdoms2.model.Reward;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.model.Stats;
import com.branelia.kingdoms2.ui.adapter.RecruitAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.battle.AttackKind;
import com.branelia.kingdoms2.ui.dialog.AttackNoticeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BuyGodSoldiersPanel extends PagedGridScreen implements
		OnClickListener, AddressCallback {
	/**
	 * Built in initViews from troopInfo, so setTroopInfo must run before the views are created.
	 */
	private RecruitAdapter adapter2;
	private View smallLayer;
	View requestAnimLayout;
	TextView requestAnimView;
	View startButton;
	BattleInfo2 troopInfo;
	/**
	 * Stays null unless the troop's military info has a units list.
	 */
	private Range soldierSpec = null;
	private TextView descView;
	private RaisedButtonView rmbLabel;
	private Animation fadeAnim;
	Animation hideAnim;
	/**
	 * Row 0 holds back_scale and row 1 front_scale, nine of each, loaded anew in loadData.
	 */
	Animation[][] scaleAnims = new Animation[2][9];
	private ViewGroup root;

	public BuyGodSoldiersPanel() {
	}

	/**
	 * Accelerates over 200 ms, and fillAfter leaves the view at its end position.
	 */
	static Animation createMoveAnimation(float fromX, float toX, float fromY,
			float toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX,
				fromY, toY);
		animation.setFillAfter(true);
		animation.setDuration(200L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	public static void refreshBuyRecords(List<SavedArmy> updated, List<SavedArmy> deprecated) {
		ToolView view = GameContext.getInstance().getToolView();
		// When another view is showing, both lists are ignored.
		if (view instanceof BuyGodSoldiersPanel) {
			BuyGodSoldiersPanel panel = (BuyGodSoldiersPanel) view;
			for (SavedArmy army : updated) {
				// Only armies whose id equals the panel's troop id are handled.
				if (army.getArmyId() != panel.troopInfo.getId())
					continue;
				// The attack side gets a sally notice, the defense side an attack notice, and any
				// other side ohter. Each matching updated army opens one dialog with the military
				// info's timestamp.
				if(panel.troopInfo.isAttackSide()) {
					new AttackNoticeDialog(AttackKind.sally, panel
							.troopInfo.getSideHolder().getMilitaryInfo().getTimestamp()).bindDialog();
				}else if(panel.troopInfo.isDefenseSide()) {
					new AttackNoticeDialog(AttackKind.attack, panel
							.troopInfo.getSideHolder().getMilitaryInfo().getTimestamp()).bindDialog();
				}else{
					new AttackNoticeDialog(AttackKind.ohter, panel
							.troopInfo.getSideHolder().getMilitaryInfo().getTimestamp()).bindDialog();
				}
			}
			for (SavedArmy army : deprecated) {
				if (army.getArmyId() != panel.troopInfo.getId())
					continue;
				// When progress and slot count still equal the troop's attacker and defender
				// counts, the army is skipped; otherwise the adapter is notified.
				if (army.getProgress() == panel.troopInfo.getAttackerCount()
						&& army.getSlotCount() == panel.troopInfo
								.getDefenderCount())
					continue;
				panel.adapter.notifyDataSetChanged();
			}
		}
	}

	// moves every grid item towards the fifth (center) item
	void playScaleAnimations() {
		// An empty grid starts no animations.
		if (gridView.getChildCount() > 0) {
			int[] center = new int[2];
			// Child 4 is the fifth item, and its screen position is the target every item moves
			// toward.
			gridView.getChildAt(4).getLocationOnScreen(center);
			for (int i = 0; i < gridView.getCount(); i++) {
				int[] location = new int[2];
				gridView.getChildAt(i).getLocationOnScreen(location);
				// Each listener gets the item's index, its own screen position and the centre
				// position.
				scaleAnims[0][i].setAnimationListener(new ItemAnimationListener(
						this, i, location[0], location[1], center[0], center[1]));
				gridView.getChildAt(i).startAnimation(scaleAnims[0][i]);
			}
		}
	}

	protected void onPrepare() {

	}

	@Override
	public void loadData(PagedList list) throws GameException {
		List<Config> configs = new ArrayList<Config>();
		List<Stats> statList = CacheManager.pokerConfigTable
				.getAll();

		// Fills 2 × 9 = 18 animation slots on every load.
		for (int x = 0; x < 2; x++)
			for (int y = 0; y < scaleAnims[x].length; y++) {
				scaleAnims[x][y] = x == 0 ? AnimationUtils.loadAnimation(
						context.getContext(), R.anim.back_scale) : AnimationUtils
						.loadAnimation(context.getContext(), R.anim.front_scale);
			}

		if (troopInfo.getSideHolder().getMilitaryInfo().getUnits() != null) {
			// next is 1 for an empty units list and size + 1 otherwise, capped back to size past
			// the table. With a table count of 5, five units give 6, which is cut to 5; two units
			// give 3.
			int next = 1;
			if (!troopInfo.getSideHolder().getMilitaryInfo().getUnits()
					.isEmpty()) {
				next = troopInfo.getSideHolder().getMilitaryInfo()
						.getUnits().size() + 1;
				if (next > CacheManager.pokerPriceTable.count())
					next = troopInfo.getSideHolder().getMilitaryInfo()
							.getUnits().size();
			}
			soldierSpec = (Range) CacheManager.pokerPriceTable
					.get(next);
		}

		// Power is floored at 1000, so 600 counts as 1000.
		double available = troopInfo.getTotalPower();
		available = available < 1000. ? 1000. : available;

		for (int i = 0; i < statList.size(); i++) {
			Config config = new Config();
			// Cards are numbered from 1, and a unit whose id equals i + 1 fills card i.
			if (troopInfo.getSideHolder().getMilitaryInfo().getUnitCount() > 0) {
				boolean found = false;
				for (Reward b : troopInfo
						.getSideHolder().getMilitaryInfo().getUnits()) {
					// The unit's amount keys pokerConfigTable, that stat's max value keys
					// troopTable, and the unit's rate becomes the count.
					if (i + 1 != b.getId())
						continue;
					Stats stat = (Stats) CacheManager.pokerConfigTable
							.get(b.getAmount());
					ItemData soldier = (ItemData) CacheManager.troopTable
							.get(stat.getMaxValue());
					config.detail.setKind(stat.getKind());
					config.detail.setIcon(soldier.getDescription());
					config.detail.setLabel(stat.getLabel());
					config.detail.setName(soldier.getName());
					config.detail.setRate(stat.getRate());
					config.detail.setCount(b.getRate());
					config.detail.setRate(stat.getRate());
					found = true;
					break;
				}
				// A card with no matching unit is disabled and keeps its default detail.
				config.setEnabled(found);
				config.setValue(i + 1);

			} else {
				Stats stat = statList.get(i);
				config.setValue(i + 1);
				ItemData soldier = (ItemData) CacheManager.troopTable
						.get(stat.getMaxValue());
				config.detail.setKind(stat.getKind());
				config.detail.setIcon(soldier.getDescription());
				config.detail.setLabel(stat.getLabel());
				config.detail.setName(soldier.getName());
				config.detail.setRate(stat.getRate());
				// the rate is given per 1000 power and scaled by the troop's power
				int amount = (int) ((config.detail.getRate() / 1000.) * available);
				config.detail.setCount(amount);
			}
			configs.add(config);
		}

		// Values are ascending by value, which is the 1..n order the loop already built.
		Collections.sort(configs, new Comparator<Config>() {

			@Override
			public int compare(Config lhs, Config rhs) {
				return lhs.getValue() - rhs.getValue();
			}

		});

		list.setItems(configs);
	}

	/**
	 * loadData and initViews both read troopInfo, so it is stored before open().
	 */
	public void setTroopInfo(BattleInfo2 u) {
		troopInfo = u;
		open();
	}

	@Override
	public void onResult(Object data) {
		// Non-string data leaves the description text unchanged.
		if (data instanceof String) {
			ViewUtils.setPlainHtmlText(descView, (String) data);
		}
		if (ViewUtils.isGone(smallLayer))
			ViewUtils.show(smallLayer);
		// The summary text is set and the currency label refreshed before the fade starts. When
		// the fade ends, its listener starts hideAnim on this layout.
		ViewUtils.show(requestAnimLayout);
		requestAnimView.clearAnimation();
		ViewUtils.setPlainHtmlText(requestAnimView, adapter2
				.getSummaryText());
		rmbLabel.setName("#rmb# " + GameState.session.getCurrency());
		requestAnimView.startAnimation(fadeAnim);
	}

	@Override
	protected View getRootView() {
		return root;
	}

	@Override
	protected ListAdapter createAdapter() {
		return adapter2;
	}

	@Override
	protected void applyData() {
		// soldierSpec is the cards' price tier, set before the base class applies the data.
		adapter2.setPriceRate(soldierSpec);
		super.applyData();
		// Once the troop holds any units, the start button is hidden.
		if (troopInfo.getSideHolder().getMilitaryInfo().getUnitCount() > 0) {
			ViewUtils.hide(startButton);
		} else {
			ViewUtils.show(startButton);
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// Data is reloaded on every show.
		reload();
	}

	@Override
	protected void initViews() {
		// Added to the context here and removed again in recycleRoot.
		root = (ViewGroup) context.inflate(R.layout.buy_god_soldiers);
		context.addView(root);

		ViewUtils.setChildText(root, R.id.title, "购买神兵");

		startButton = root.findViewById(R.id.start);

		rmbLabel = new RaisedButtonView("#rmb# " + GameState.session.getCurrency());
		ViewUtils.replaceChild((ViewGroup) root.findViewById(R.id.leftBtn),
				rmbLabel.getRootView());
		descView = (TextView) root.findViewById(R.id.desc);
		requestAnimView = (TextView) root.findViewById(R.id.requestAnim);
		smallLayer = root.findViewById(R.id.layerSmall);
		requestAnimLayout = root.findViewById(R.id.requestAnimLayout);
		adapter2 = new RecruitAdapter(troopInfo, this);

		hideAnim = AnimationUtils.loadAnimation(context.getContext(),
				R.anim.gradually_hide);
		fadeAnim = AnimationUtils.loadAnimation(context.getContext(),
				R.anim.gradually_fade);

		ViewUtils.setChildText(root, R.id.desc, "正在加载数据");

		fadeAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				requestAnimLayout.startAnimation(hideAnim);
			}

		});

		// onClick reacts only to this button.
		startButton.setOnClickListener(this);

		// gridView is touched only after this call.
		super.initViews();

		// Spacing is 8 units, scaled by GameContext.density.
		gridView.setVerticalSpacing((int) (8 * GameContext.density));
		gridView.setHorizontalSpacing((int) (8 * GameContext.density));

		// Returning true for ACTION_MOVE consumes drag events, so the grid does not scroll; other
		// events pass through.
		gridView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return MotionEvent.ACTION_MOVE == event.getAction();
			}

		});
	}

	@Override
	protected void recycleRoot() {
		context.removeView(root);
	}

	@Override
	public void onClick(View v) {
		if (v == startButton) {
			// Starts the invoker with this panel and byte 0.
			new BuyGodSoldiersInvoker(this, (byte) 0).start();
		}
	}

}
