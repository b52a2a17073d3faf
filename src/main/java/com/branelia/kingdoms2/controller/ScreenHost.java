/*
 * Declares what a screen host offers the rest of the game: its Android objects and resources, the
 * shared views (menus, map, panels, tool windows), lifecycle and refresh hooks, and calls that
 * open dialogs, screens and views for game objects. It holds only signatures, so what each call
 * does is decided by the class that implements it. Invokers in this document call methods with
 * these names on their context (showReward, showDialog, getPanelView, getToolView, getString). Two
 * method names can differ only in prefix, such as getDrawable and loadDrawable, and nothing here
 * says how such pairs differ.
 */
package com.branelia.kingdoms2.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.background.HeartbeatManager;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.BitmapCache;
import com.branelia.kingdoms2.cache.SoldierSkillStore;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.ConfigEntry;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemBundle;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.SelectionList;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.model.StatusEntry;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.ui.FiefScreen;
import com.branelia.kingdoms2.ui.MainView;
import com.branelia.kingdoms2.ui.MenuView;
import com.branelia.kingdoms2.ui.NoticeIconView;
import com.branelia.kingdoms2.ui.NotifyBar;
import com.branelia.kingdoms2.ui.QuestPanel;
import com.branelia.kingdoms2.ui.ScrollText;
import com.branelia.kingdoms2.ui.WorldMessageView;
import com.branelia.kingdoms2.ui.hero.GuildChat;
import com.branelia.kingdoms2.ui.hero.PanelView;
import com.branelia.kingdoms2.ui.hero.ToolView;
import com.branelia.kingdoms2.ui.map.MapController;
import com.branelia.kingdoms2.ui.map.core.MapView;
import com.branelia.pay.PayDispatcher;

import java.util.List;

public interface ScreenHost {

	/**
	 * This first group hands out the host's platform objects and app-wide settings. hasTag is a
	 * yes/no check on a string tag.
	 */
	Location getLocation();
	AppConfig getAppConfig();
	Activity getActivity();
	Context getContext();
	boolean hasTag(String tag);
	/**
	 * Shared overlay views that stay reachable from anywhere through the host.
	 */
	ScrollText getScrollText();
	NotifyBar getNotifyBar();
	NoticeIconView getNoticeIconView();
	WorldMessageView getWorldMessageView();
    /**
     * openMenu and closeMenu are a pair around the MenuView that getMenuView returns.
     */
    MenuView getMenuView();
    void openMenu();
    void closeMenu();
	void closeDialogs();
	ToolView getToolView();
	PanelView getPanelView();
	QuestPanel getQuestPanel();
	/**
	 * The map view and its controller are separate objects; showMap, getMapWindow and goHome below
	 * act on the same map.
	 */
	MapView getMapView();
	MapController getMapController();
	/**
	 * The world map window: the current ToolView while the map shows.
	 */
	ToolView getMapWindow();
	void showMap(boolean shown);
	/**
	 * Centres the world map on the player's main city.
	 */
	void goHome();
	/**
	 * Getter and setter for one toolbar visibility flag.
	 */
	boolean isToolbarShown();
	void setToolbarShown(boolean shown);
	/**
	 * The guild window while one is open, else null.
	 */
	GuildChat getGuildWindow();
	MainView getMainView();
    /**
     * hideOverlays and showOverlays are a pair; hideMainView has no matching show call here.
     */
    void hideMainView();
	void hideOverlays();
	void showOverlays();
	FiefScreen getFiefScreen();
	boolean isForeground();
	boolean isLoading();
	/**
	 * Shared service objects: heartbeat, image cache, payment dispatch and the soldier skill
	 * store.
	 */
	HeartbeatManager getHeartbeat();
	BitmapCache getBitmapCache();
	PayDispatcher getPayDispatcher();
	SoldierSkillStore getSoldierSkillStore();
	/**
	 * Image lookups by resource id or by URL; the width and height overload asks for an image of
	 * that size. getScaledBitmap takes two floats named left and top.
	 */
	Drawable getDrawable(int resId);
	Drawable getDrawable(String iconUrl);
	Drawable getDrawable(String iconUrl, int width, int height);
	Drawable loadDrawable(String iconUrl);
	Bitmap loadBitmap(String iconUrl);
	Bitmap getScaledBitmap(String imgUrl, float left, float top);
	Bitmap getCachedBitmap(String imgUrl);
	Bitmap getBitmap(int id);
	/**
	 * Resource lookups by id, plus getIdentifier, which turns a name and a resource type into an
	 * id.
	 */
	String getResourceName(int resId);
	String getLabel(int resId);
	int getIdentifier(String name, String type);
	String getString(int id);
	/**
	 * The colour resource as "#rrggbb", for font tags in HTML text.
	 */
	String getColorString(int resId);
    /**
     * These four take the same arguments as the Android Activity calls of the same names.
     */
    Object getSystemService(String name);
    View findViewById(int id);
    Resources getResources();
    Handler getHandler();
	
	/**
	 * Lifecycle and refresh hooks. The interface sets no order between them, so any order a caller
	 * needs comes from the implementation.
	 */
	void onStart();
	void onResume();
	void onShow();
	void onHide();
	void refresh();
	void refreshViews();
	void refreshAll();
	/**
	 * refreshArmy narrows a refresh to one army.
	 */
	void refreshArmy(Army2 army);
	void onRefresh();
	void onBack();
	void onReload();
	void onSave();
	void onRestore();
	void onDestroy();
	void onFinish();
	void onLogin();
    void onLogout();
	
	/**
	 * showLoading takes the text to show; hideLoading takes nothing and pairs with it.
	 */
	void setBusy(boolean busy);
	void showLoading(String msg);
	void hideLoading();
	void showToast(String msg);
	void showMessage(String msg);
	void setTitle(String title);
	void setSubtitle(String subtitle);
	void setLayout(int resid);
	void resetViews();
    void selectCity(long cid);
    /**
     * A notice takes a priority, a top margin, a duration and the text, in that order.
     */
    void postNotice(int priority, int marginTop, int duration, String msg);
    /**
     * Add, remove and replace each take a single View.
     */
    void addView(View view);
    void removeView(View view);
    void replaceView(View view);
    void updateLocation(Location location);
    /**
     * inflate leaves the view unattached (parent only lends its layout params); inflateView
     * attaches it to parent.
     */
    View inflate(int id);
    View inflate(int id, ViewGroup parent);
    View inflateView(int id, ViewGroup parent);
	/**
	 * findView is looked up by id, detachView by the view itself.
	 */
	View findView(int id);
	void detachView(View  view);
    void showError(String msg);
    void finishScreen();
    /**
     * post takes a Runnable to run; getHandler returns a Handler.
     */
    void post(Runnable r);
	
	void onChange();
	/**
	 * requestRefresh and loadData take an event name and a Refreshable. ShowDialogCallback below
	 * implements that same callback type.
	 */
	void requestRefresh(String event, Refreshable callback);
    void loadData(String event, Refreshable callback);
	/**
	 * The dialog calls differ in what they take: a callback, a button label, a success callback
	 * with a requestFirst flag, or a cancelable flag.
	 */
	void showConfirm(String title, String msg, Refreshable callback);
	void showMessage(String title, String msg, String btnLabel);
	void showConfirmDialog(String title, String msg, String btnLabel, Refreshable onSuccess, boolean requestFirst);
	void showDialog(String title, String msg, boolean cancelable);
	void updateList(List<?> items);
    /**
     * Army2 and ArmyRecord each get show, update and hide calls, so a view opened with one can
     * later be changed or closed with the others.
     */
    void showArmy(Army2 army);
    void showArmyRecord(ArmyRecord armyRecord);
    /**
     * Another player's info page (UserInfoView), loaded by the player's id.
     */
    void showPlayerInfo(ArmyRecord player);
    void startChat(ArmyRecord player);
    /**
     * Recharge on behalf of another player.
     */
    void openRecharge(ArmyRecord player);
    /**
     * The player's main city on the world map.
     */
    void openCastle(ArmyRecord player);
    /**
     * The battle going on at the fief.
     */
    void openBattle(Army2 fief);
    /**
     * Payment takes a pay type, a user id, an amount and an order id.
     */
    void startPayment(int payType, int userId, int amount, String orderId);
    void search(ItemBundle condition);
    /**
     * The session saved for that server, or null.
     */
    LevelCache2 findServer(int serverId);
    /**
     * These open* calls take no arguments, so each needs nothing but the host's own state.
     */
    void openChat();
    void openChannel(int channel);
    void openEvents();
    void openFriends();
    void openShop();
    void openStore();
    void openUserInfo();
    void openService();
    void openNoticeList();
    void updateArmy(Army2 army);
    void updateArmyRecord(ArmyRecord armyRecord);
    void hideArmy(Army2 army);
    void hideArmyRecord(ArmyRecord armyRecord);
    /**
     * Each show call opens a view for one model object. showStage and hideStage also take the
     * campaign mode.
     */
    void showChapter(CampaignChapter chapter);
    void showStatus(StatusEntry statusCache);
    void showStage(CampaignStage stage, CampaignMode campaignMode);
    void showHero(Hero hero);
    void showConfig(ConfigEntry config);
    void showSquad(Squad squad);
    void showSelection(SelectionList list);
    void showFormation(Formation formation);
    void showTool(ToolView toolView);
    /**
     * The invokers below call the one-argument form (dismissal, recruit) and the three-argument
     * form with false and true (quest, fief harvest, training), whose flags are named removeBuff
     * and refreshFief.
     */
    void showReward(RewardBundle rewards);
    void showReward(RewardBundle rewards, boolean removeBuff, boolean refreshFief);
    void showChange(ChangeBundle changes);
    /**
     * Adopts a restored account as the session; option is GameContext.levelCacheOption.
     */
    void applyLevelCache(LevelCache2 session, boolean option);
    /**
     * showLevel takes a LevelCache, while findServer and applyLevelCache use LevelCache2.
     */
    void showLevel(LevelCache level);
    void showItems(ItemBundle items);
    void hideStage(CampaignStage stage, CampaignMode campaignMode);
    void hideSquad(Squad squad);
}
