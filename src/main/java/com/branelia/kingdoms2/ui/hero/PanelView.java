/*
 * Main castle screen. It inflates the castle layout into the castle window, fills the top bar,
 * resource readout and castle details from GameState on each refresh, and routes button taps to
 * the matching screens and dialogs. initViews() must run before refresh() or onClick(), because it
 * binds every view field and builds both slide-in animations. refresh() also starts a LayDownTask
 * when a player at level 10 or above has no built city, and sets the novice tip from the first
 * task. It also defers a pending guide step by three seconds through GuideStepRunnable.
 */
package com.branelia.kingdoms2.ui.hero;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CastleProgressBar;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ResourceHelper;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.ItemInfo3;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.ui.DownloadProgressView;
import com.branelia.kingdoms2.ui.DragLayout;
import com.branelia.kingdoms2.ui.MapLayout;
import com.branelia.kingdoms2.ui.NoviceHelpView;
import com.branelia.kingdoms2.ui.WorldMessageView;
import com.branelia.kingdoms2.ui.dialog.RechargeAlertDialog;
import com.branelia.kingdoms2.ui.dialog.RechargeScreen;
import com.branelia.kingdoms2.ui.dialog.VipListDialog;
import com.branelia.kingdoms2.ui.guide.Step1001;
import com.branelia.kingdoms2.ui.guide.StepMgr;
import com.branelia.kingdoms2.ui.listeners.EventDispatcher;

/**
 * 主城信息与菜单界面
 */
public final class PanelView extends BaseScreen implements View.OnClickListener {

	private ViewGroup castleView;
	private ImageView vipIcon;
	private TextView nameText;
	private TextView guildNameText;
	private TextView levelText;
    private TextView armCountText;
	private TextView moneyText;
	private TextView currencyText;
	private TextView foodText;
	private TextView vipLevelText;
	private CastleProgressBar resourceBar;
	private ViewGroup vipLayout;
	private ViewGroup ownBtnLayout;
	private ViewGroup otherBtnLayout;
	private ImageView iconView;
	private MapLayout dragPanel;

	private View armyButton;
	private View shopButton;
	private View chargeButton;
	private View chatButton;
	private View guildButton;
	private View moreButton;
	private View actButton;
	private View friendButton;
	private View bounsButton;
	private View mainMenuButton;
	private View attackButton;
	private View storeButton;

	private Animation topInfoAnim;
	private Animation ownBtnAnim;

	/**
	 * Created lazily on first use by getCastleInfoPanel().
	 */
	private DownloadProgressView castleInfoPanel = null;
	/**
	 * Created lazily inside refresh() and reused on later refreshes.
	 */
	private NoviceHelpView statusTip = null;

	/**
	 * Shared with GuideStepRunnable, which either runs the step or unsuppresses it once the delay
	 * set in refresh() has passed.
	 */
	Step1001 guideStep = new Step1001();

	@Override
	protected View getRootView() {
		return castleView;
	}

	@Override
	protected int getRefreshInterval() {
		return 30 * 1000;
	}

	public MapLayout getDragPanel() {
		return dragPanel;
	}

	@Override
	public void refresh() {
		// When a task is ready, the bonus text and background are layered over the bonus drawable;
		// otherwise the plain drawable is used.
		if (GameState.hasReadyTask()) {
			String res = "bonus_txt";
			String pannelRes = "bonus_bg";
			Drawable d = ViewUtils.overlayResourceDrawables(res, pannelRes);
			Drawable bp = context.getDrawable(R.drawable.bouns);
			bp = ViewUtils.overlayDrawables(d, bp);
			bounsButton.setBackgroundDrawable(bp);
		} else {
			bounsButton.setBackgroundResource(R.drawable.bouns);
		}

		// isShown() is read before super.refresh(), so the slide-in animations play only when the
		// panel was hidden before this refresh.
		boolean animate = !isShown();
		super.refresh();

		dragPanel.setData(GameState.cityInfo);
		WorldMessageView worldMsgView = context.getWorldMessageView();
		if (worldMsgView != null) {
			worldMsgView.setTopOffset(175);
		}

		// The avatar is loaded at 81 px scaled by GameContext.density, e.g. 121.5 px at scale 1.5.
		new AvatarIconLoader(GameState.session.toSnapshot(), iconView, 81f
				* GameContext.density, 81f * GameContext.density);
		ViewUtils.setViewText(nameText, GameState.session.getTitle());

		String country = GameState.session.toSnapshot().getTargetName();
        // A null, empty or all-whitespace country name leaves the country field blank.
        boolean countrnIsNull = null == country || country.trim().length() == 0 ? true : false;
		if (countrnIsNull) {
			ViewUtils.setChildText(castleView, R.id.country, "");
		} else {
			ViewUtils.setChildText(castleView, R.id.country, GameState
					.session.toSnapshot().getTargetName());
		}
		updateGuildName();
		{
			TextView tv = levelText;
			String levelStr = String.valueOf(GameState.session.getLevel());
			String color = GameContext.getInstance().getColorString(R.color.k7_color4);
			// Only the number is colored. For example, level 12 becomes "LV <font
			// color='…'>12</font>".
			levelStr = "<font color='" + color + "'>" + levelStr + "</font>";
			levelStr = "LV " + levelStr;
			ViewUtils.setPlainHtmlText(tv, levelStr);
		}
		ViewUtils.setViewText(armCountText, GameState.fiefData.getTotal());
		ViewUtils.setViewText(moneyText, GameState.session.getMoney());
		ViewUtils.setViewText(currencyText, GameState.session.getCurrency());
		ViewUtils.setViewText(foodText, GameState.session.getFood());
		ItemInfo3 city = GameState.getCityStats();
		// A city type above 0 shows the VIP level in full color; otherwise the icon is grayed and
		// the level text is hidden.
		if (city != null && city.getType() > 0) {
			ImageUtil.clearColorFilter(vipIcon);
			ViewUtils.show(vipLevelText);
			ViewUtils.setPlainHtmlText(vipLevelText,
					CsvReader.formatNumber(city.getType()));
		} else {
			ImageUtil.applyGrayFilter(vipIcon);
			ViewUtils.hide(vipLevelText);
		}
		ViewUtils.drawProgressBar(resourceBar, GameState.session.getExp(),
				GameState.session.getMaxExp());
		updateCastleInfo();
		context.showMap(false);
		if (animate) {
			castleView.findViewById(R.id.topInfo).startAnimation(topInfoAnim);
			castleView.findViewById(R.id.ownBtnLayout).startAnimation(
					ownBtnAnim);
		}
		// Every refresh that finds the city unbuilt at level 10 or higher starts a new
		// LayDownTask.
		if (!GameState.cityInfo.isBuilt()
				&& GameState.session.getLevel() >= 10) {
			new LayDownTask(this).start();
		}
		// Tip state mapping: no task gives 3, an active first task gives 2, and an inactive first
		// task gives 1. The tip view is built at most once.
		Formation formation = GameState.findFirstTask();
		if (formation == null) {
			if (statusTip == null) {
				statusTip = new NoviceHelpView(castleView);
			}
			statusTip.setState(3);
		} else {
			if (formation.isActive()) {
				if (statusTip == null) {
					statusTip = new NoviceHelpView(castleView);
				}
				statusTip.setState(2);
			} else {
				if (statusTip == null) {
					statusTip = new NoviceHelpView(castleView);
				}
				statusTip.setState(1);
			}
		}
		// If no pending step ran, the guide step is held back now and handed to GuideStepRunnable
		// after 3000 ms.
		if (!StepMgr.runPendingSteps() && guideStep.isPending()) {
			guideStep.suppress();
			castleView.postDelayed(new GuideStepRunnable(this), 3 * 1000);
		}
	}

	@Override
	public void onHide() {
		super.onHide();
	}

	public DownloadProgressView getCastleInfoPanel() {
		if (castleInfoPanel == null) {
			castleInfoPanel = new DownloadProgressView(castleView);
		}
		return castleInfoPanel;
	}

	@Override
	protected void initViews() {
		// The inflated layout is attached to the castle window here, and recycleRoot() detaches it
		// again.
		castleView = (ViewGroup) GameContext.getInstance().inflate(R.layout.castle);
		ViewGroup root = (ViewGroup) GameContext.getInstance().findViewById(
				R.id.castleWindow);
		root.addView(castleView);
		// The Y offset goes from -1 to 0 times the view's own height, so the top info slides down
		// from one height above. It takes 500 ms and overshoots with tension 3.
		this.topInfoAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		this.topInfoAnim.setDuration(500);
		this.topInfoAnim.setInterpolator(new OvershootInterpolator(3));

		// The Y offset goes from 1 to 0 own heights, so the button row rises from one height below
		// and accelerates with factor 4.
		this.ownBtnAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		this.ownBtnAnim.setDuration(500);
		this.ownBtnAnim.setInterpolator(new AccelerateInterpolator(4));
		ownBtnLayout = (ViewGroup) castleView.findViewById(R.id.ownBtnLayout);
		// Only this player's button row is shown; the other row stays hidden.
		ViewUtils.show(ownBtnLayout);
		otherBtnLayout = (ViewGroup) castleView.findViewById(R.id.otherBtnLayout);
		ViewUtils.hide(otherBtnLayout);
		iconView = (ImageView) castleView.findViewById(R.id.icon);
		iconView.setOnClickListener(this);
		nameText = (TextView) castleView.findViewById(R.id.name);
		levelText = (TextView) castleView.findViewById(R.id.level);
		armCountText = (TextView) castleView.findViewById(R.id.armCnt);
		moneyText = (TextView) castleView.findViewById(R.id.money);
		currencyText = (TextView) castleView.findViewById(R.id.currency);
		foodText = (TextView) castleView.findViewById(R.id.food);
		resourceBar = new CastleProgressBar(castleView);
		vipLayout = (ViewGroup) castleView.findViewById(R.id.vipLayout);
		vipLayout.setOnClickListener(this);
		vipIcon = (ImageView) castleView.findViewById(R.id.vip);
		vipLevelText = (TextView) castleView.findViewById(R.id.vipLevel);
		guildNameText = (TextView) castleView.findViewById(R.id.guildName);

		armyButton = castleView.findViewById(R.id.armyBt);
		armyButton.setOnClickListener(this);
		shopButton = castleView.findViewById(R.id.shopBt);
		shopButton.setOnClickListener(this);
		chargeButton = castleView.findViewById(R.id.chargeBt);
		chargeButton.setOnClickListener(this);
		chargeButton = castleView.findViewById(R.id.chargeBt);
		chargeButton.setOnClickListener(this);
		chatButton = castleView.findViewById(R.id.chatBt);
		chatButton.setOnClickListener(this);
		guildButton = castleView.findViewById(R.id.guildBt);
		guildButton.setOnClickListener(this);
		actButton = castleView.findViewById(R.id.actBt);
		actButton.setOnClickListener(this);
		attackButton = castleView.findViewById(R.id.attackBt);
		attackButton.setOnClickListener(this);
		storeButton = castleView.findViewById(R.id.storeBt);
		storeButton.setOnClickListener(this);
		friendButton = castleView.findViewById(R.id.firendBt);
		friendButton.setOnClickListener(this);
		bounsButton = castleView.findViewById(R.id.bounsBt);
		bounsButton.setOnClickListener(this);
		mainMenuButton = castleView.findViewById(R.id.mainMenuBt);
		mainMenuButton.setOnClickListener(this);
		moreButton = castleView.findViewById(R.id.moreBt);
		moreButton.setOnClickListener(this);
		// The drag panel wraps the castleUI view and is filled with city data on each refresh.
		dragPanel = new MapLayout((DragLayout) castleView
				.findViewById(R.id.castleUI), new EventDispatcher(), true);
	}

	@Override
	protected void recycleRoot() {
		ViewGroup root = (ViewGroup) GameContext.getInstance().findViewById(
				R.id.castleWindow);
		root.removeView(castleView);
	}

	public void updateCastleInfo() {
		if (GameState.cityInfo != null) {
			// 位置高32位为x，低32位为y
			long pos = GameState.cityInfo.getBuildingId();
			int x = (int) (pos >> 32);
			// The int cast keeps the low 32 bits as y. For example, pos 0x0000000A00000014 gives x
			// = 10 and y = 20.
			int y = (int) (pos & (~0l));
			String xy = x + "," + y;
			ViewUtils.setChildText(castleView, R.id.position, "坐标 " + xy);
			if (GameState.cityInfo.getExtra() != null) {
				ViewUtils.setChildText(castleView, R.id.scaleName, "规模 "
						+ GameState.cityInfo.getExtra().getName());
			} else {
				ViewUtils.setChildText(castleView, R.id.scaleName, "规模 未知");
			}
			ViewUtils.setChildText(castleView, R.id.curArmCount, "驻兵 "
					+ GameState.cityInfo.getResourceTotal());
			ViewUtils.showChild(castleView, R.id.costFood);
			// Food cost is computed from fief data with empty entries removed. Anything not above
			// 0 is shown as "0".
			int hour = ResourceHelper.calcFoodCost(GameState.fiefData
					.removeEmpty());
			ViewUtils.setChildText(castleView, R.id.costFood, "耗粮 "
					+ (hour > 0 ? hour : "0") + "/小时");
			ViewUtils.setChildText(castleView, R.id.curPop, "人口 "
					+ GameState.cityInfo.getCurrentDurability());
			ViewUtils.setChildText(castleView, R.id.popSpeed, "增长 "
					+ (GameState.cityInfo.getPopAdd()) + "人/小时");
			ViewUtils.setChildText(castleView, R.id.scale, GameState
					.cityInfo.getDefenseText());
			// The resource-point count is shown only once fiefs are synced; until then a loading
			// label appears.
			if (GameState.fiefs.isSynced()) {
				ViewUtils.setChildText(castleView, R.id.fiefCount, "资源点 "
						+ GameState.fiefs.pendingCount() + "/"
						+ GameState.cityInfo.getFiefTotal());
			} else {
				ViewUtils.setChildText(castleView, R.id.fiefCount, "资源点 加载中");
			}
		}
	}

	@Override
	public boolean consumesBack() {
		// Back is always consumed here and handed to the context.
		context.onBack();
		return true;
	}

	public void updateGuildName() {
		// With a selected squad, the hero's name is shown underlined in parentheses and becomes
		// clickable. Otherwise the text is cleared and the click listener removed.
		Squad squad = GameState.reinforcements.getSelected();
		if(squad != null){
			String name = squad.getHero().getName();
			ViewUtils.setPlainHtmlText(guildNameText, "<U>("+name+")</U>");
			guildNameText.setOnClickListener(new GuildNameClickListener(this));
		}else{
			ViewUtils.setPlainHtmlText(guildNameText, "");  
			guildNameText.setOnClickListener(null);
			
		}
		
	}

	public Step1001 getGuideStep() {
		return guideStep;
	}

	@Override
	public void onClick(View v) {
		// The main-menu button toggles the popup menu, and a tap on any other view closes it.
		if (v == mainMenuButton) {
			ViewUtils.toggleVisibility(castleView.findViewById(R.id.popupMenu));
		} else {
			ViewUtils.hide(castleView.findViewById(R.id.popupMenu));
		}

		if (v == iconView) {
			context.openUserInfo();
		}
		if (v == vipLayout) {
			new VipListDialog().bindDialog();
		}
		if (v == shopButton) {
			context.openShop();
		}
		if (v == chargeButton) {
			new RechargeScreen().open();
		}
		if (v == chatButton) {
			context.openChat();
		}
		if (v == guildButton) {
			LevelCache2 playerSnapshot = GameState.session;
			// If a reinforcement is selected, its detail dialog opens; otherwise the guild list is
			// refreshed.
			if (GameState.reinforcements.hasSelection()) {
				new DetailDialog().open(
						GameState.reinforcements.getSelectedId());
			} else {
				new GuildListPage().refreshList();
			}
		}
		if (v == actButton) {
			context.openEvents();
		}
		if (v == attackButton) {
			// Below level 10, a city type above 0 gets a plain message and anything else gets the
			// recharge alert.
			if (GameState.session.getLevel() < 10) {
				if (GameState.getCityStats() != null && GameState.getCityStats().getType() > 0) {
					context.showMessage("出征功能10级开启");
				} else {
					new RechargeAlertDialog("出征功能10级开启",
							"充值<param0>元立刻成为VIP会员，打副本享受双倍经验，帮你快速升级，早日进入世界征战！").bindDialog();
				}
			} else if (!GameState.cityInfo.isBuilt()
					|| ((GameState.session.getGuideFlags() >> 4) & 0x1) != 1) {
				// Shown when the city is unbuilt or bit 4 of the guide flags is clear. For
				// example, flags 0x10 give (0x10 >> 4) & 1 = 1 and open the map, while 0x0F gives
				// 0 and shows this message.
				context.showMessage("建立主城失败<br/><br/>建议尝试退出游戏后重新进入<br/>如问题仍然存在，请及时与游戏客服联系");
			} else {
				context.getMapWindow().show();
			}
		}
		if (v == storeButton) {
			context.openStore();
		}
		if (v == friendButton) {
			context.openFriends();
		}
		if (v == moreButton) {
			new FuncPanel().open();
		}
		if (v == bounsButton) {
			new RechargeBonusPanel().open();
		}
		if(v == armyButton){
			new HeroListWindow().open();
		}
	}

}
