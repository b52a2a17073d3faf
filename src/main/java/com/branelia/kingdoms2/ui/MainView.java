/*
 * Runs the start sequence. The constructor inflates the layout, wires the buttons and starts the
 * tip rotation; runStep chains the set-up steps through the handler and ends in the config load;
 * onStart fetches the server list; and the enter button starts the login. The page counter records
 * which page, and later which tab, is current. showError, dismiss and reset all leave the server
 * list on screen, while a failed table load only stops the tips.
 */
package com.branelia.kingdoms2.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.background.ResultListener;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.http.HttpUtil;
import com.branelia.kingdoms2.invoker.LoadConfigInvoker;
import com.branelia.kingdoms2.invoker.LoginInvoker;
import com.branelia.kingdoms2.invoker.UpdateServerListInvoker;
import com.branelia.kingdoms2.ui.adapter.ServerListAdapter;
import com.branelia.kingdoms2.ui.hero.GuildPanel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start screen. Page 0 shows the progress while the activity initialises in five steps and the
 * config tables load, under a rotating tip; page 1 lists the servers and enters the game. Once the
 * login is through, the screen leaves. Its system actions (update, clearing the stored tables or
 * images) go through its GuildPanel.
 */
public final class MainView extends BaseView implements ResultListener, View.OnClickListener {
	public MainActivity activity;
	/**
	 * Taken from the context; the tip, step and page-set tasks are all posted here, so
	 * removeCallbacks on it stops the tips.
	 */
	public Handler handler;
	/**
	 * The page shown, or the game tab once the screen has left.
	 */
	public final AtomicInteger page = new AtomicInteger(0);
	public TextView tipsView;
	/**
	 * One instance is kept, so that removeCallbacks can find and cancel it in onLoadFailed and
	 * setTab.
	 */
	public Runnable tipsWorker = new TipRefreshTask(this, (byte) 0);
	private View rootView;
	private View[] pages;
	private android.widget.ProgressBar progressBar;
	/**
	 * Starts empty; updateView fills it from the stored list.
	 */
	private ServerListAdapter serverAdapter = new ServerListAdapter(null);
	private View enterButton;
	private View serviceButton;
	private View clearCacheButton;
	private View clearImageButton;
	private GuildPanel systemPanel = new GuildPanel(this);
	/**
	 * The web side's update info (jsonDataUrl) names a newer version than this client's.
	 */
	private boolean newerVersion;

	public MainView(MainActivity activity) {
		this.activity = activity;
		handler = context.getHandler();
		rootView = context.inflate(R.layout.main_view);
		// Index 0 is the loading page and 1 the login page, matching the numbers given to
		// showView.
		pages = new View[] { rootView.findViewById(R.id.loadingPage),
				rootView.findViewById(R.id.loginPage) };
		progressBar = (android.widget.ProgressBar) rootView.findViewById(R.id.progress);
		tipsView = (TextView) rootView.findViewById(R.id.tips);
		((ListView) rootView.findViewById(R.id.serverList)).setAdapter(serverAdapter);
		enterButton = rootView.findViewById(R.id.enterBt);
		enterButton.setOnClickListener(this);
		serviceButton = rootView.findViewById(R.id.serviceBt);
		serviceButton.setOnClickListener(this);
		clearCacheButton = rootView.findViewById(R.id.clearCacheBt);
		clearCacheButton.setOnClickListener(this);
		clearImageButton = rootView.findViewById(R.id.clearImageBt);
		clearImageButton.setOnClickListener(this);
		context.addView(rootView);
		// The tip rotation starts at once, while page 0 is shown.
		handler.post(tipsWorker);
	}

	/**
	 * Steps 0 to 4 each run one part of the activity's set-up and then ask for the next step; step 5
	 * loads the config tables. The steps fill the bar up to 70%, the tables up to 90%.
	 */
	public final void runStep(int step) {
		// Each step adds 14 percent: step 3 sets 42, and step 5 sets 70 before the table load
		// takes over.
		setProgress(step * 14);
		if (step <= 4)
			handler.post(new StepTask(this, step));
		else
			new LoadConfigInvoker(this).start();
	}

	public final void setProgress(int percent) {
		progressBar.setProgress(percent);
	}

	/**
	 * Reads the web side's update info, off the UI thread before the steps run; without it the
	 * start goes on.
	 */
	public final void loadUpdateInfo() {
		try {
			// Any failure, network or parse, is swallowed and leaves newerVersion false, so no
			// update is offered.
			newerVersion = HttpUtil.fetchJson().getInt("version") > GameContext.getClientVersion();
		} catch (Exception e) {
		}
	}

	/**
	 * The tables are loaded: the server list is fetched next, and a newer version is offered.
	 */
	public final void onStart() {
		setProgress(100);
		// The list fetch starts even when a newer version exists, and the update prompt is shown
		// alongside it.
		new UpdateServerListInvoker(this).start();
		if (newerVersion)
			systemPanel.confirmUpdate();
	}

	/**
	 * The tables could not be loaded; the tips stop and the line says what went wrong.
	 */
	public final void onLoadFailed() {
		handler.removeCallbacks(tipsWorker);
		ViewUtils.setViewText(tipsView, "载入配置失败，请检查网络后重新进入游戏");
	}

	/**
	 * Fills the server list from the stored list.
	 */
	public final void updateView() {
		// Clearing first keeps a repeated call from listing each server twice.
		serverAdapter.clear();
		serverAdapter.addAll(context.getSoldierSkillStore().getSkills());
		serverAdapter.notifyDataSetChanged();
	}

	/**
	 * The list could not be updated: the stored one is offered with a note.
	 */
	public final void showError() {
		ViewUtils.showChild(rootView, R.id.serverError);
		updateView();
		showView(1);
	}

	/**
	 * Back to the server list, ready for another login.
	 */
	public final void reload() {
		ViewUtils.show(rootView);
		ViewUtils.enable(enterButton);
		showView(1);
	}

	public final void showView(int index) {
		// The index is stored before the pages switch; an index other than 0 or 1 hides both
		// pages.
		page.set(index);
		for (int i = 0; i < pages.length; i++) {
			if (i == index)
				ViewUtils.show(pages[i]);
			else
				ViewUtils.hide(pages[i]);
		}
	}

	/**
	 * The login is through: the screen leaves, the tips stop and the page becomes the game's tab.
	 */
	public final void setTab(int tab) {
		handler.removeCallbacks(tipsWorker);
		ViewUtils.hide(rootView);
		// Hiding the root view keeps pages 0 and 1 in place, so reload can bring the same screen
		// back.
		handler.post(new PageSetTask(this, tab));
	}

	/**
	 * The login failed; the server list stays for another try.
	 */
	public final void dismiss() {
		ViewUtils.enable(enterButton);
	}

	/**
	 * The registration failed; the bar starts over on the server list.
	 */
	public final void reset() {
		setProgress(0);
		reload();
	}

	/**
	 * Progress reported through ResultListener goes straight to the bar, in percent.
	 */
	@Override
	public final void onValue(int value) {
		setProgress(value);
	}

	/**
	 * The update has been fetched, or could not be: this old version does not go on.
	 */
	@Override
	public final void onComplete() {
		activity.finish();
	}

	@Override
	public final void onClick(View v) {
		if (v == enterButton) {
			// Disabling first blocks a second login while one is running; dismiss and reload
			// enable the button again.
			ViewUtils.disable(enterButton);
			new LoginInvoker().start();
		} else if (v == serviceButton) {
			new DialCallback(this).refresh();
		} else if (v == clearCacheButton) {
			systemPanel.confirmClearConfig();
		} else if (v == clearImageButton) {
			systemPanel.confirmClearImages();
		}
	}
}
