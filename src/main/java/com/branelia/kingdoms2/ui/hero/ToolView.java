package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.BackgroundMusic;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.BaseView;
import com.branelia.kingdoms2.ui.ViewBackgroundManager;

/**
 * Base for windows with a lifecycle: open() builds the views, show() and hide() toggle visibility,
 * and close() or release() free resources.
 */
public abstract class ToolView extends BaseView{

	protected boolean shown = false;
	
	private boolean active = false;
	
	protected ViewBackgroundManager backgrounds = new ViewBackgroundManager();
	
	Runnable refreshTask = null;
	
	/**
	 * Milliseconds between periodic refreshes. Zero or less disables them.
	 */
	protected int getRefreshInterval() {
		return 0;
	}
	
	public final View findView(int viewId){
		return getRootView().findViewById(viewId);
	}
	
	protected abstract View getRootView();
	
	public void show() {
		// A screen shown before it was opened builds its views first; open() shows it.
		if (!active) {
			open();
			return;
		}
		GameContext.lastActionTime = System.currentTimeMillis();
		// At most one refresh runnable is queued. Each tick calls show() again, which returns
		// early below but still updates lastActivity.
		if (getRefreshInterval() > 0 && refreshTask == null) {
			refreshTask = new RefreshRunnable(this,
					(byte) 0);
			getRootView()
					.postDelayed(
							refreshTask,
							getRefreshInterval());
		}
		// Registering with the context and restarting music happen only on the transition to
		// shown.
		if (shown)
			return;
		shown = true; 
		this.context.showTool(this);
		getRootView().setVisibility(View.VISIBLE); 
		BackgroundMusic music = BackgroundMusic.getInstance();
		if (music.isStopped())
			music.restart();
		onShow();
	}

	public void hide() {
		GameContext.lastActionTime = System.currentTimeMillis();
		shown = false;
		getRootView().setVisibility(View.GONE);
		onHide();
	}

	/**
	 * Runs each time the screen turns visible; subclasses rebind their views here.
	 */
	public void onShow() {
	}

	public void onHide() {
	}

	/**
	 * Shows the screen, then rebinds its adapter data from the caches.
	 */
	public void refresh() {
		show();
		refreshAdapter();
	}

	/**
	 * Subclasses refill and notify their adapters here; the base has no adapter.
	 */
	public void refreshAdapter() {
	}

	protected abstract void recycleRoot();
	
	/**
	 * Same teardown as close(), plus the button sound.
	 */
	public void release() {
		hide();
		backgrounds.recycleBackgrounds();
		recycleRoot();
		active = false;
		
		// Only a hint to the runtime after the views are recycled.
		System.gc(); 
		
		SoundEffects.playById(R.raw.sfx_button_default);
	}

	public boolean consumesBack() {
		return false;
	}


	public void playOpenSound() {
		SoundEffects.playById(R.raw.sfx_window_open);
	}
	
	public final void open() {
		// Views must exist before show() calls getRootView().
		initViews();
		active = true;
		show();
		playOpenSound();
	}
	
	/**
	 * Builds the views again from the current data; a screen already open first lets go of its
	 * old views.
	 */
	public final void reloadFrame() {
		if (active) {
			backgrounds.recycleBackgrounds();
			recycleRoot();
		}
		open();
	}
	
	public void close() {
		hide();
		backgrounds.recycleBackgrounds();
		recycleRoot();
		active = false;
		
		System.gc(); 
	}

	public final boolean isShown() {
		return shown;
	}

	public final boolean isActive() {
		return active;
	}

	protected abstract void initViews();
}
