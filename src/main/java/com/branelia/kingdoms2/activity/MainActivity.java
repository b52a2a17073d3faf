/*
 * Hosts the game's single window and is the ScreenHost that screens, dialogs and background tasks
 * call back into. A worker thread fetches the config first; the start screen then calls the set-up
 * methods in order, and a login reply reaches showChange, which builds the heartbeat before
 * refreshAll starts the castle, the map and the notices. The screens list and the dialogs list are
 * the shared state. showTool pushes screens, getToolView drops closed ones from the top, and back,
 * refresh and finishScreen all act on whatever getToolView returns. Lifecycle callbacks start and
 * stop the heartbeat and map only once a login has created them.
 */
package com.branelia.kingdoms2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.BackgroundMusic;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.background.HeartbeatManager;
import com.branelia.kingdoms2.background.ImageLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.background.SessionUpdater;
import com.branelia.kingdoms2.cache.BitmapCache;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.SoldierSkillStore;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.RechargeResultCallback;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.CityLocateInvoker;
import com.branelia.kingdoms2.invoker.CpsLogInvoker;
import com.branelia.kingdoms2.invoker.LoginInvoker;
import com.branelia.kingdoms2.invoker.NoticeInvoker;
import com.branelia.kingdoms2.invoker.RegisterInvoker;
import com.branelia.kingdoms2.invoker.UpdateCfgTask;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.ConfigEntry;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemBundle;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.SelectionList;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.model.StatusEntry;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.service.SystemNotification;
import com.branelia.kingdoms2.ui.AnnounceWindow;
import com.branelia.kingdoms2.ui.DialCallback;
import com.branelia.kingdoms2.ui.FiefScreen;
import com.branelia.kingdoms2.ui.IconPhotoTaker;
import com.branelia.kingdoms2.ui.MainView;
import com.branelia.kingdoms2.ui.MenuView;
import com.branelia.kingdoms2.ui.NoticeIconView;
import com.branelia.kingdoms2.ui.NotifyBar;
import com.branelia.kingdoms2.ui.QuestPanel;
import com.branelia.kingdoms2.ui.RewardNotifier;
import com.branelia.kingdoms2.ui.ScrollText;
import com.branelia.kingdoms2.ui.WorldMessageView;
import com.branelia.kingdoms2.ui.dialog.BaseDialog;
import com.branelia.kingdoms2.ui.dialog.CustomAlert;
import com.branelia.kingdoms2.ui.dialog.ExitGameDialog;
import com.branelia.kingdoms2.ui.dialog.FiefDetailDialog;
import com.branelia.kingdoms2.ui.dialog.MessageAlert;
import com.branelia.kingdoms2.ui.dialog.MessageDialog;
import com.branelia.kingdoms2.ui.dialog.PlayerInfoDialog;
import com.branelia.kingdoms2.ui.dialog.TerritoryListDialog;
import com.branelia.kingdoms2.ui.hero.BuildListPanel;
import com.branelia.kingdoms2.ui.hero.CampaignPage;
import com.branelia.kingdoms2.ui.hero.CopyListPanel;
import com.branelia.kingdoms2.ui.hero.DetailDialog;
import com.branelia.kingdoms2.ui.hero.FriendListPage;
import com.branelia.kingdoms2.ui.hero.GuildChat;
import com.branelia.kingdoms2.ui.hero.ItemSearchPage;
import com.branelia.kingdoms2.ui.hero.ItemStorePage;
import com.branelia.kingdoms2.ui.hero.MessageListPage;
import com.branelia.kingdoms2.ui.hero.PanelView;
import com.branelia.kingdoms2.ui.hero.QuestDetailWindow;
import com.branelia.kingdoms2.ui.hero.RechargeWindow;
import com.branelia.kingdoms2.ui.hero.ReviewEnemyFrame;
import com.branelia.kingdoms2.ui.hero.RoleListPage;
import com.branelia.kingdoms2.ui.hero.SetoffPage;
import com.branelia.kingdoms2.ui.hero.ShopPanel;
import com.branelia.kingdoms2.ui.hero.ToolView;
import com.branelia.kingdoms2.ui.hero.TroopDialog;
import com.branelia.kingdoms2.ui.hero.UserInfoView;
import com.branelia.kingdoms2.ui.hero.WarInfoView;
import com.branelia.kingdoms2.ui.map.MapController;
import com.branelia.kingdoms2.ui.map.core.MapView;
import com.branelia.pay.PayDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The game's one activity and the host of every screen. The start screen runs the set-up steps
 * and loads the config tables; the login's full sync builds the castle, the map and the
 * heartbeat. Screens shown through ToolView.show stack up; back closes the top one.
 */
public final class MainActivity extends Activity implements ScreenHost {

	/**
	 * Becomes true near the end of onCreate, after the handler, game context, layout and loading
	 * dialog exist.
	 */
	boolean MainActivityIsOnCreate = false;
	/**
	 * Null until showChange receives the login's full sync, which is why every lifecycle method
	 * checks it before starting or stopping it.
	 */
	HeartbeatManager heartBeat;
	/**
	 * Holds an IconPhotoTaker, which getMenuView hands out as the menu view.
	 */
	MenuView photoTaker;
	private Handler handler;
	private MainView mainView;
	/**
	 * The user cannot cancel it, so it closes only through hideLoading, closeDialogs,
	 * setBusy(false) or the config thread.
	 */
	private ProgressDialog loadingDialog;
	private PayDispatcher payDispatcher;
	private BitmapCache bitmapCache;
	private SoldierSkillStore soldierSkillStore;
	private NotifyBar notifyBar;
	private NoticeIconView noticeIconView;
	private QuestPanel questPanel;
	private ScrollText scrollText;
	private WorldMessageView worldMessageView;
	/**
	 * panelView, mapController and worldMessageView are created together by the first refreshAll
	 * and stay null on the start screen; getLocation and the lifecycle methods guard against that.
	 */
	private PanelView panelView;
	private MapController mapController;
	/**
	 * Created on first use by getMapWindow; getFiefScreen returns null until then.
	 */
	private FiefScreen fiefScreen;
	/**
	 * True between onResume and onPause.
	 */
	private boolean foreground;
	/**
	 * Shown screens, the current one last. Screens hidden meanwhile are dropped when reached.
	 */
	private final LinkedList<ToolView> screens = new LinkedList<ToolView>();
	/**
	 * The dialogs this host opened, for closeDialogs.
	 */
	private final List<BaseDialog> dialogs = new ArrayList<BaseDialog>();

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is created on the UI thread here, so runnables passed to post and setBusy
		// run on that thread.
		handler = new Handler();
		// The context gets this host before any view or helper is built; code such as DownloadTask
		// finds the host through GameContext.getInstance.
		GameContext.init(this);
		setContentView(R.layout.main);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setCancelable(false);
		photoTaker = new IconPhotoTaker();
		MainActivityIsOnCreate = true;
		mainView = new MainView(this);
		// The config segments missing from storage are downloaded first; the start screen then
		// runs its steps and loads the tables.
		showLoading(getString(R.string.LoadConfig_loadingMsg));
		// The config download and the update info are read off the UI thread. Only after both
		// finish does runStep(0) begin the start screen's steps, so the tables load from the fresh
		// config.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new UpdateCfgTask(loadingDialog, handler).run();
				mainView.loadUpdateInfo();
				loadingDialog.dismiss();
				mainView.runStep(0);
			}
		}).start();
	}

	/* the set-up steps of the start screen, run in this order */

	public final void initConfig() {
		// Reads gameId from the loaded config, so this step needs the config thread to have
		// finished.
		payDispatcher = new PayDispatcher(this, GameContext.getConfigInt("gameId"));
	}

	public final void initResources() {
		SoundEffects.init();
		// getCachedBitmap and the drawable helpers go through this cache, so they cannot run
		// before this step.
		bitmapCache = new BitmapCache();
		// The loader's handler belongs to the thread that first touches it: the UI thread.
		ImageLoader.getInstance();
	}

	public final void initData() {
		soldierSkillStore = new SoldierSkillStore();
		// Loaded once per activity; getSoldierSkillStore returns null before this step.
		soldierSkillStore.load();
	}

	public final void initViews() {
		notifyBar = new NotifyBar();
		noticeIconView = new NoticeIconView();
		questPanel = new QuestPanel();
		// Unlike the other overlay views created above, scrollText is taken from the layout.
		scrollText = (ScrollText) findViewById(R.id.scrollText);
		// Clicks on the castle window that miss its buttons land in handleClick.
		findViewById(R.id.castleWindow).setOnClickListener(new MainActivityClickListener(this));
	}

	public final void finishInit() {
		startService(new Intent(this, SystemNotification.class));
	}

	/**
	 * A click on the castle outside its buttons closes the popup menu.
	 */
	final void handleClick() {
		closeMenu();
	}

	/**
	 * Leaves the game for the start screen's server list.
	 */
	final void clearScreen() {
		// Background work stops first, so no heartbeat or map update reaches screens while they
		// are being closed.
		if (heartBeat != null)
			heartBeat.stop();
		if (mapController != null)
			mapController.stop();
		// Each pass closes the top screen and asks again. close must leave the screen not shown,
		// or getToolView would return the same screen forever.
		for (ToolView t = getToolView(); t != null; t = getToolView())
			t.close();
		closeDialogs();
		// The map is hidden and the start screen reloaded last, once nothing from the game is left
		// above it.
		showMap(false);
		mainView.reload();
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is handed to PhotoResultTask on a fresh thread instead of being handled on
		// the UI thread.
		new Thread(new PhotoResultTask(this, requestCode, resultCode, data)).start();
	}

	/**
	 * The back key goes to the current screen first; one that does not take it is closed.
	 */
	@Override
	public final void onBackPressed() {
		ToolView t = getToolView();
		// consumesBack lets the top screen keep the key. With no screen shown, or when the screen
		// declines the key, onBack decides.
		if (t == null || !t.consumesBack())
			onBack();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	/**
	 * Also called by screens whose data changed under them: the current screen reloads.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		// Set before the current screen refreshes below.
		foreground = true;
		// The heartbeat and map exist only after login, hence the null checks.
		if (heartBeat != null)
			heartBeat.start();
		if (mapController != null)
			mapController.start();
		// The music restarts first, then the top screen reloads its data.
		onShow();
		refresh();
	}

	@Override
	protected final void onPause() {
		super.onPause();
		// Mirrors onResume: polling stops while the activity is hidden, and the music pauses.
		foreground = false;
		if (heartBeat != null)
			heartBeat.stop();
		if (mapController != null)
			mapController.stop();
		onHide();
	}

	@Override
	public final void onDestroy() {
		if (heartBeat != null)
			heartBeat.stop();
		// State is saved while the game context still exists; GameContext.release comes after it
		// and super.onDestroy last.
		onSave();
		BackgroundMusic.getInstance().release();
		GameContext.release(this);
		super.onDestroy();
	}

	/* ScreenHost */

	public final Location getLocation() {
		// Null before the first login creates the map controller, and also whenever the controller
		// has no fix yet.
		return mapController == null ? null : mapController.getLastLocation();
	}

	public final AppConfig getAppConfig() {
		return GameContext.getFileStorage();
	}

	public final Activity getActivity() {
		return this;
	}

	public final Context getContext() {
		return this;
	}

	public final boolean hasTag(String tag) {
		// Searches the whole main layout, so a tag on any view added through addView counts.
		return findViewById(R.id.main).findViewWithTag(tag) != null;
	}

	public final ScrollText getScrollText() {
		return scrollText;
	}

	public final NotifyBar getNotifyBar() {
		return notifyBar;
	}

	public final NoticeIconView getNoticeIconView() {
		return noticeIconView;
	}

	public final WorldMessageView getWorldMessageView() {
		return worldMessageView;
	}

	public final MenuView getMenuView() {
		return photoTaker;
	}

	/**
	 * The castle's popup menu.
	 */
	public final void openMenu() {
		ViewUtils.show(findViewById(R.id.popupMenu));
	}

	public final void closeMenu() {
		ViewUtils.hide(findViewById(R.id.popupMenu));
	}

	public final void closeDialogs() {
		// Closes every tracked dialog, then empties the list; a loading message left open is
		// dismissed too.
		for (BaseDialog d : dialogs)
			d.close();
		dialogs.clear();
		hideLoading();
	}

	/**
	 * Closed screens are removed from the end only when this method is called. With [castle, shop,
	 * chat] where chat was closed, it drops chat and returns shop. A closed screen in the middle
	 * stays until it becomes last. Synchronized with showTool and getGuildWindow, which also touch
	 * the list.
	 */
	public final synchronized ToolView getToolView() {
		while (!screens.isEmpty() && !screens.getLast().isShown())
			screens.removeLast();
		return screens.isEmpty() ? null : screens.getLast();
	}

	public final PanelView getPanelView() {
		return panelView;
	}

	public final QuestPanel getQuestPanel() {
		return questPanel;
	}

	public final MapView getMapView() {
		return (MapView) findViewById(R.id.mapView);
	}

	public final MapController getMapController() {
		return mapController;
	}

	public final ToolView getMapWindow() {
		if (fiefScreen == null)
			fiefScreen = new FiefScreen();
		return fiefScreen;
	}

	public final void showMap(boolean shown) {
		// The map view and the fief map are always shown or hidden together.
		int visibility = shown ? View.VISIBLE : View.GONE;
		findViewById(R.id.mapView).setVisibility(visibility);
		findViewById(R.id.fiefMap).setVisibility(visibility);
	}

	public final void goHome() {
		// Needs the map controller and GameState.cityInfo, so it only works after login.
		mapController.fetchAround(GameState.cityInfo.getBuildingId(), false);
	}

	/**
	 * The toolbar is the castle window with its menu buttons.
	 */
	public final boolean isToolbarShown() {
		return ViewUtils.isVisible(findViewById(R.id.castleWindow));
	}

	public final void setToolbarShown(boolean shown) {
		findViewById(R.id.castleWindow).setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public final synchronized GuildChat getGuildWindow() {
		// Scans the whole list, not only the top, and checks isShown because closed screens below
		// the top are not pruned.
		for (ToolView t : screens) {
			if (t instanceof GuildChat && t.isShown())
				return (GuildChat) t;
		}
		return null;
	}

	public final MainView getMainView() {
		return mainView;
	}

	public final void hideMainView() {
		// Switches the start screen to its tab 0.
		mainView.setTab(0);
	}

	/**
	 * The notice views over the game, hidden while a battle plays.
	 */
	public final void hideOverlays() {
		setOverlays(View.GONE);
	}

	public final void showOverlays() {
		setOverlays(View.VISIBLE);
	}

	private void setOverlays(int visibility) {
		// Only these four views change; the map and castle keep their visibility.
		int[] ids = { R.id.scrollText, R.id.quest, R.id.msgNotify, R.id.notifyNotice };
		for (int id : ids)
			findViewById(id).setVisibility(visibility);
	}

	public final FiefScreen getFiefScreen() {
		return fiefScreen;
	}

	public final boolean isForeground() {
		return foreground;
	}

	public final boolean isLoading() {
		// True while any loading message is up, whether it came from setBusy, showLoading or the
		// start-up download.
		return loadingDialog.isShowing();
	}

	public final HeartbeatManager getHeartbeat() {
		return heartBeat;
	}

	public final BitmapCache getBitmapCache() {
		return bitmapCache;
	}

	public final PayDispatcher getPayDispatcher() {
		return payDispatcher;
	}

	public final SoldierSkillStore getSoldierSkillStore() {
		return soldierSkillStore;
	}

	/**
	 * A drawable resource of that name, else the stored image file; null when neither is there.
	 */
	public final Drawable getDrawable(String iconUrl) {
		// getIdentifier returns 0 when no resource has that name, so a packaged drawable wins over
		// a stored file of the same name.
		int id = getIdentifier(iconUrl, "drawable");
		if (id > 0)
			return getDrawable(id);
		Bitmap b = getCachedBitmap(iconUrl);
		return b == null ? null : new BitmapDrawable(getResources(), b);
	}

	public final Drawable getDrawable(String iconUrl, int width, int height) {
		int id = getIdentifier(iconUrl, "drawable");
		// Both sources go through createScaledBitmap; for example, a 64x64 icon asked for at 32 by
		// 32 becomes a 32x32 drawable.
		Bitmap b = id > 0 ? getBitmap(id) : getCachedBitmap(iconUrl);
		return b == null ? null : new BitmapDrawable(getResources(),
				Bitmap.createScaledBitmap(b, width, height, true));
	}

	public final Drawable loadDrawable(String iconUrl) {
		Bitmap b = loadBitmap(iconUrl);
		return b == null ? null : new BitmapDrawable(getResources(), b);
	}

	/**
	 * Like getDrawable, but downloads an image that is not stored yet.
	 */
	public final Bitmap loadBitmap(String iconUrl) {
		int id = getIdentifier(iconUrl, "drawable");
		if (id > 0)
			return getBitmap(id);
		// ensureDownloaded fetches the file from the base URL when it is not stored yet; a
		// GameException there makes the result null.
		try {
			ImageLoader.getInstance().ensureDownloaded(iconUrl, GameContext.baseUrl);
		} catch (GameException e) {
			return null;
		}
		return getCachedBitmap(iconUrl);
	}

	public final Bitmap getScaledBitmap(String imgUrl, float left, float top) {
		Bitmap b = loadBitmap(imgUrl);
		// Crops the top-left corner away rather than scaling: a 100x80 image with left 10 and top
		// 5 gives the 90x75 region that starts at (10, 5).
		return b == null ? null : Bitmap.createBitmap(b, (int) left, (int) top,
				b.getWidth() - (int) left, b.getHeight() - (int) top);
	}

	/**
	 * The stored image file, decoded once and then kept in the bitmap cache.
	 */
	public final Bitmap getCachedBitmap(String imgUrl) {
		// The cache is keyed by the URL string. A file that fails to decode is not cached, so the
		// next call tries to decode it again.
		Bitmap b = bitmapCache.getBitmap(imgUrl);
		if (b == null) {
			b = ImageUtil.loadBitmap(imgUrl);
			if (b != null)
				bitmapCache.putBitmap(imgUrl, b);
		}
		return b;
	}

	public final Bitmap getBitmap(int id) {
		// Decodes again on every call; resource bitmaps are never put in the bitmap cache.
		return BitmapFactory.decodeResource(getResources(), id);
	}

	public final String getResourceName(int resId) {
		return getResources().getResourceEntryName(resId);
	}

	public final String getLabel(int resId) {
		return getResources().getText(resId).toString();
	}

	/**
	 * The name may carry a file extension, which resource names don't.
	 */
	public final int getIdentifier(String name, String type) {
		// Only the last dot counts: "castle.bg.png" looks up "castle.bg", and a name with no dot
		// is used whole.
		int dot = name.lastIndexOf('.');
		return getResources().getIdentifier(dot < 0 ? name : name.substring(0, dot), type,
				getPackageName());
	}

	public final String getColorString(int resId) {
		// The mask drops the alpha byte and %06x pads to six hex digits: a colour of 0xFF0A0B0C
		// gives "#0a0b0c".
		return String.format("#%06x", getResources().getColor(resId) & 0xffffff);
	}

	/**
	 * The non-generic form the contract declares.
	 */
	@Override
	public final View findViewById(int id) {
		return super.findViewById(id);
	}

	public final Handler getHandler() {
		return handler;
	}

	/**
	 * The screen is visible again: its music goes on.
	 */
	public final void onShow() {
		BackgroundMusic.getInstance().restart();
	}

	public final void onHide() {
		BackgroundMusic.getInstance().pause();
	}

	public final void refresh() {
		// Only the top screen reloads; the screens below refresh when onBack or finishScreen
		// brings them back to the top.
		ToolView t = getToolView();
		if (t != null)
			t.refresh();
	}

	public final void refreshViews() {
		refresh();
	}

	/**
	 * The account is ready (logged in or just registered): the castle, the map and the heartbeat
	 * start, and the official notice shows when there is one.
	 */
	public final void refreshAll() {
		// The guard lets a later login, after clearScreen, reuse the castle, map controller and
		// world messages instead of building them again.
		if (panelView == null) {
			panelView = new PanelView();
			mapController = new MapController();
			worldMessageView = new WorldMessageView();
		}
		// The map starts here; after this, onResume and onPause start and stop it.
		mapController.start();
		setToolbarShown(true);
		panelView.show();
		panelView.refresh();
		// the login's changes (quests ready to claim, ...) go to the castle's notices once
		heartBeat.handlePendingRequest();
		scrollText.startScroll();
		new Thread(new MainActivityStartTask(this)).start();
		new NoticeInvoker().start();
	}

	public final void refreshArmy(Army2 army) {
		updateArmy(army);
		mapController.redraw();
	}

	public final void onRefresh() {
		refresh();
	}

	/**
	 * Closes the current screen; at the castle the player is asked whether to leave the game,
	 * on the start screen the activity ends.
	 */
	public final void onBack() {
		ToolView top = getToolView();
		if (top == null) {
			// No screen is shown, which means the start screen is up, so back ends the activity.
			finish();
		} else if (top == panelView) {
			// Back never closes the castle panel; it opens the exit dialog instead.
			onLogout();
		} else {
			top.close();
			// After the close, getToolView prunes the closed screen, and the one beneath refreshes
			// to show changes made while it was covered.
			top = getToolView();
			if (top != null)
				top.refresh();
		}
	}

	public final void onReload() {
		// The reload goes through the same callback that the exit dialog is given.
		new MainActivityReadyCallback(this).refresh();
	}

	public final void onSave() {
		GameState.saveState();
	}

	public final void onRestore() {
		GameState.loadState();
	}

	public final void onFinish() {
		finish();
	}

	public final void onLogin() {
		new LoginInvoker().start();
	}

	public final void onLogout() {
		openDialog(new ExitGameDialog(new MainActivityReadyCallback(this)));
	}

	public final void setBusy(final boolean busy) {
		// Called from invoker threads as well.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (busy)
					showLoading(getString(R.string.loading));
				else
					hideLoading();
			}
		});
	}

	public final void showLoading(String msg) {
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	public final void hideLoading() {
		loadingDialog.dismiss();
	}

	public final void showToast(String msg) {
		// The message is markup and is parsed by Html.fromHtml before it is shown.
		Toast.makeText(this, Html.fromHtml(msg), Toast.LENGTH_SHORT).show();
	}

	public final void showMessage(String msg) {
		// An empty title and a single button.
		showMessage("", msg, "确定");
	}

	public final void setTitle(String title) {
		super.setTitle(title);
	}

	public final void setSubtitle(String subtitle) {
		// The subtitle is appended to the app name after a space.
		super.setTitle(getString(R.string.app_name) + " " + subtitle);
	}

	public final void setLayout(int resid) {
		setContentView(resid);
	}

	public final void resetViews() {
		clearScreen();
	}

	public final void selectCity(long cid) {
		mapController.fetchAround(cid, true);
	}

	/**
	 * A toast at marginTop; the priority is not used, a later notice shows over an earlier one.
	 */
	public final void postNotice(int priority, int marginTop, int duration, String msg) {
		Toast toast = Toast.makeText(this, Html.fromHtml(msg), duration);
		// TOP gravity with a y offset of marginTop places the toast marginTop pixels below the top
		// edge.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, marginTop);
		toast.show();
	}

	/**
	 * Full-screen views go on the main layout, under the guide layer.
	 */
	public final void addView(View view) {
		ViewGroup main = (ViewGroup) findViewById(R.id.main);
		// Inserted at the guide window's index, which pushes the guide window up by one so it
		// stays drawn above every view added here. If the guide window is absent, indexOfChild
		// gives -1 and the view is appended at the end.
		main.addView(view, main.indexOfChild(findViewById(R.id.guideWindow)));
	}

	public final void removeView(View view) {
		((ViewGroup) findViewById(R.id.main)).removeView(view);
	}

	/**
	 * Puts the view back on top of the other full-screen views.
	 */
	public final void replaceView(View view) {
		// Removing first is needed because a view that still has a parent cannot be added again.
		removeView(view);
		addView(view);
	}

	/**
	 * The first fix in the game locates the player's city.
	 */
	public final void updateLocation(Location location) {
		// Checked before setLocation stores the fix, otherwise the first fix could not be told
		// apart from later ones.
		boolean first = mapController.getLastLocation() == null;
		mapController.setLocation(location);
		if (first)
			new CityLocateInvoker().start();
	}

	public final View inflate(int id) {
		// With no parent, the root's layout attributes are not applied; the two-argument form
		// takes them from parent without attaching.
		return getLayoutInflater().inflate(id, null);
	}

	public final View inflate(int id, ViewGroup parent) {
		return getLayoutInflater().inflate(id, parent, false);
	}

	public final View inflateView(int id, ViewGroup parent) {
		View v = inflate(id, parent);
		// Attached here, since inflate(id, parent) passes false for attachToRoot.
		parent.addView(v);
		return v;
	}

	/**
	 * A view of the current screen.
	 */
	public final View findView(int id) {
		// Needs a shown screen; the id is resolved inside that screen.
		return getToolView().findView(id);
	}

	public final void detachView(View view) {
		((ViewGroup) view.getParent()).removeView(view);
	}

	public final void showError(String msg) {
		// Not cancelable, so the message waits for its button.
		showDialog("", msg, false);
	}

	/**
	 * Closes the current screen, as a page's own way out does, and refreshes the screen now shown
	 * as back does: screens cover the castle, so it shows a reply's resources only once refreshed
	 * on its return.
	 */
	public final void finishScreen() {
		ToolView t = getToolView();
		if (t != null) {
			t.close();
			t = getToolView();
			if (t != null)
				t.refresh();
		}
	}

	public final void post(Runnable r) {
		handler.post(r);
	}

	public final void onChange() {
		refreshViews();
	}

	/**
	 * The event is logged, then the callback runs.
	 */
	public final void requestRefresh(String event, Refreshable callback) {
		// The log request runs on its own invoker, and the callback runs at once without waiting
		// for it.
		new CpsLogInvoker(event).start();
		callback.refresh();
	}

	public final void loadData(String event, Refreshable callback) {
		requestRefresh(event, callback);
	}

	public final void showConfirm(String title, String msg, Refreshable callback) {
		MessageDialog d = new MessageDialog(title);
		// Tracked before it is shown so that closeDialogs can reach it.
		track(d);
		d.showConfirm(msg, callback);
	}

	public final void showMessage(String title, String msg, String btnLabel) {
		openDialog(new CustomAlert(title, msg, null, null, null, null, btnLabel));
	}

	/**
	 * Without a callback, or with requestFirst, the texts only inform (the callback runs at
	 * once); otherwise the button runs it.
	 */
	public final void showConfirmDialog(String title, String msg, String btnLabel,
			Refreshable onSuccess, boolean requestFirst) {
		// With a callback and requestFirst true, the callback runs and then an alert with btnLabel
		// only informs. With requestFirst false, a two-button alert runs the callback from
		// btnLabel, and the other button only dismisses.
		if (onSuccess == null || requestFirst) {
			if (onSuccess != null)
				onSuccess.refresh();
			// Html.fromHtml(...).toString() strips the markup, since the alert shows plain text.
			MessageAlert alert = new MessageAlert(Html.fromHtml(title).toString(), Html.fromHtml(msg).toString(), btnLabel, null);
			track(alert);
			alert.fillView();
		} else {
			openDialog(new CustomAlert(title, msg, btnLabel, onSuccess, null, null, "取消"));
		}
	}

	/**
	 * A cancelable message goes at a touch; the other waits for its button. Title and message may be
	 * markup, which the touch alert shows as its text.
	 */
	public final void showDialog(String title, String msg, boolean cancelable) {
		if (cancelable) {
			MessageAlert alert = new MessageAlert(Html.fromHtml(title).toString(), Html.fromHtml(msg).toString(), null, null);
			track(alert);
			alert.fillView();
		} else {
			showMessage(title, msg, "确定");
		}
	}

	private void openDialog(CustomDialog d) {
		track(d);
		// Tracked first, so the dialog is in the list before it binds and shows.
		d.bindDialog();
	}

	/**
	 * Keeps the dialog for closeDialogs, dropping the ones already gone.
	 */
	private void track(BaseDialog d) {
		// Dialogs that are no longer showing are removed first, so the list does not keep those
		// the player already closed.
		for (Iterator<BaseDialog> it = dialogs.iterator(); it.hasNext();) {
			if (!it.next().isShowing())
				it.remove();
		}
		dialogs.add(d);
	}

	/**
	 * New private messages came in: an open message list puts their senders on top.
	 */
	public final void updateList(List<?> items) {
		ToolView t = getToolView();
		// Acts only when the message list is the top screen; otherwise the items are ignored.
		if (t instanceof MessageListPage)
			((MessageListPage) t).moveToTop(items);
	}

	public final void showArmy(Army2 army) {
		new FiefDetailDialog().loadFief(army);
	}

	public final void showArmyRecord(ArmyRecord armyRecord) {
		FriendInfo info = new FriendInfo();
		// The record is wrapped in a FriendInfo because the player dialog takes that type.
		info.setUser(armyRecord);
		openDialog(new PlayerInfoDialog(info));
	}

	public final void showPlayerInfo(ArmyRecord player) {
		new UserInfoView().loadUser(player.getKindId().intValue());
	}

	public final void startChat(ArmyRecord player) {
		new GuildChat(2, player).open();
	}

	public final void openRecharge(ArmyRecord player) {
		new RechargeWindow().setUser(player);
	}

	/**
	 * The player's territories, the main city among them.
	 */
	public final void openCastle(ArmyRecord player) {
		new TerritoryListDialog(3, player).bindDialog();
	}

	public final void openBattle(Army2 fief) {
		new WarInfoView().setBattle(fief);
	}

	public final void startPayment(int payType, int userId, int amount, String orderId) {
		// The loading message stays until something dismisses it; RechargeResultCallback receives
		// the pay result along with the amount.
		showLoading("订单提交中...");
		payDispatcher.pay(payType, userId, amount, orderId, new RechargeResultCallback(amount));
	}

	public final void search(ItemBundle condition) {
		new ItemSearchPage(condition).restart();
	}

	/**
	 * The last session is the one of the selected server.
	 */
	public final LevelCache2 findServer(int serverId) {
		// Only the selected server has a stored session here; any other id gives null.
		return serverId == GameContext.selectedServerId
				? GameContext.getFileStorage().load(GameContext.userId) : null;
	}

	/**
	 * The world channel.
	 */
	public final void openChat() {
		openChannel(4);
	}

	public final void openChannel(int channel) {
		new GuildChat(channel, null).open();
	}

	public final void openEvents() {
		new CopyListPanel().open();
	}

	public final void openFriends() {
		new FriendListPage().open();
	}

	public final void openShop() {
		new ShopPanel().show();
	}

	public final void openStore() {
		new ItemStorePage().open();
	}

	public final void openUserInfo() {
		new UserInfoView().showOwnInfo();
	}

	/**
	 * Dials the service number.
	 */
	public final void openService() {
		new DialCallback(mainView).refresh();
	}

	public final void openNoticeList() {
		new AnnounceWindow().open();
	}

	public final void updateArmy(Army2 army) {
		mapController.addTerritory(army);
	}

	public final void updateArmyRecord(ArmyRecord armyRecord) {
		CacheManager.userLoader.updateAt(armyRecord);
	}

	public final void hideArmy(Army2 army) {
		mapController.refreshCell(army.getArmyId());
	}

	public final void hideArmyRecord(ArmyRecord armyRecord) {
		// Compared by identity: only the exact record held by the notice icon clears it.
		if (noticeIconView.getPendingNotice() == armyRecord)
			noticeIconView.clearNotice();
	}

	public final void showChapter(CampaignChapter chapter) {
		new CampaignPage(chapter).open();
	}

	public final void showStatus(StatusEntry statusCache) {
		new BuildListPanel().setBuilding(statusCache);
	}

	/**
	 * The setoff page of a campaign stage, where the player picks the troops for the fight.
	 */
	public final void showStage(CampaignStage stage, CampaignMode campaignMode) {
		new SetoffPage().bind(stage, campaignMode);
	}

	public final void showHero(Hero hero) {
		new TroopDialog().setHero(hero, true);
	}

	/**
	 * The chapters of a campaign act type.
	 */
	public final void showConfig(ConfigEntry config) {
		new RoleListPage().setSource(config);
	}

	/**
	 * The guild's lines are read in the chat (the guild window of getGuildWindow).
	 */
	public final void showSquad(Squad squad) {
		openChat();
	}

	public final void showSelection(SelectionList list) {
		showToast(list.getCurrent().getName2());
	}

	public final void showFormation(Formation formation) {
		new QuestDetailWindow().bind(formation);
	}

	public final synchronized void showTool(ToolView toolView) {
		// Removing first moves a screen that is already listed to the end, so each screen appears
		// once: showing B again in [A, B, C] gives [A, C, B].
		screens.remove(toolView);
		screens.add(toolView);
		// Showing the fief screen also makes the map views under it visible.
		if (toolView == fiefScreen)
			showMap(true);
	}

	/**
	 * RewardBundle.parse has already applied the player's own bundle to GameState; a bundle given
	 * a title shows what it gave, and the screens redraw.
	 */
	public final void showReward(RewardBundle rewards) {
		showReward(rewards, true, false);
	}

	public final void showReward(RewardBundle rewards, boolean removeBuff, boolean refreshFief) {
		new RewardNotifier().showNotify(rewards, removeBuff, refreshFief);
	}

	/**
	 * The login's full sync: the heartbeat starts from it, and a new account is registered under
	 * the name the server gives it.
	 */
	public final void showChange(ChangeBundle changes) {
		// The heartbeat must exist before refreshAll, which asks it to handle the pending changes.
		heartBeat = new HeartbeatManager(changes);
		// A user id of 0 means there is no account yet, so registration starts instead of the
		// castle.
		if (GameState.session.getUserId() != 0)
			refreshAll();
		else
			new RegisterInvoker("", 1, null).start();
	}

	public final void applyLevelCache(LevelCache2 session, boolean option) {
		// The session replaces the current one in every case; with option set, SessionUpdater's
		// constructor also saves it and makes its user current.
		GameState.session = session;
		if (option)
			new SessionUpdater(session.getUserId());
	}

	public final void showLevel(LevelCache level) {
		new UserInfoView().setUser(level);
	}

	public final void showItems(ItemBundle items) {
		search(items);
	}

	public final void hideStage(CampaignStage stage, CampaignMode campaignMode) {
		ToolView t = getToolView();
		// Only a ReviewEnemyFrame on top is closed; any other top screen stays.
		if (t instanceof ReviewEnemyFrame)
			t.close();
	}

	public final void hideSquad(Squad squad) {
		ToolView t = getToolView();
		// Only a DetailDialog on top is closed; any other top screen stays.
		if (t instanceof DetailDialog)
			t.close();
	}
}
