package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.BackgroundMusic;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.global.GameContext;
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
		return getView().findViewById(viewId);
	}
	
	protected abstract View getView();
	
	public void show() {
		GameContext.lastActivity = System.currentTimeMillis();
		// At most one refresh runnable is queued. Each tick calls show() again, which returns
		// early below but still updates lastActivity.
		if (getRefreshInterval() > 0 && refreshTask == null) {
			refreshTask = new RefreshRunnable(this,
					(byte) 0);
			getView()
					.postDelayed(
							refreshTask,
							getRefreshInterval());
		}
		// Registering with the context and restarting music happen only on the transition to
		// shown.
		if (shown)
			return;
		shown = true; 
		this.context.addScreen(this);
		getView().setVisibility(View.VISIBLE); 
		BackgroundMusic music = BackgroundMusic.getInstance();
		if (music.isStopped())
			music.restart();
	}

	public void hide() {
		GameContext.lastActivity = System.currentTimeMillis();
		shown = false;
		getView().setVisibility(View.GONE);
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
		// Views must exist before show() calls getView().
		initViews();
		active = true;
		show();
		playOpenSound();
	}
	
	public final void close() {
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
