/*
 * Settings list: createAdapter makes one row per key. toggle writes the flipped value, reloads
 * GameSettings, syncs the background music and redraws the rows.
 */
package com.branelia.kingdoms2.ui.hero;

import android.content.Context;
import android.content.SharedPreferences;

import com.branelia.kingdoms2.audio.BackgroundMusic;
import com.branelia.kingdoms2.config.GameSettings;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * 系统设置: the player's switches, each "OPEN" or "CLOSE" under its key in the shared preferences
 * that GameSettings and NotifySettings read. A tap on a row turns it over and keeps it at once.
 */
public final class SettingsPage extends BaseListFrame {
	String[] titles = { "背景音乐", "游戏音效", "自定义头像", "消息推送" };
	/**
	 * Parallel to titles: the key at each index belongs to the title at that index.
	 */
	String[] keys = { "MUSICSETTING", "SOUNDSETTING", "CUSTOMICON", "NOTIFYSETTING" };

	@Override
	protected void initViews() {
		initFrame("系统设置");
	}

	@Override
	protected ListAdapter createAdapter() {
		SettingsAdapter adapter = new SettingsAdapter(this);
		adapter.addAll(keys);
		return adapter;
	}

	final SharedPreferences getSettings() {
		return context.getContext().getSharedPreferences("com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
	}

	/**
	 * Turns the switch over and keeps it; GameSettings reads the switches again and the music
	 * follows its own.
	 */
	final void toggle(String key) {
		// An unset key counts as OPEN, so the first tap on it stores CLOSE.
		String state = "OPEN".equals(getSettings().getString(key, "OPEN")) ? "CLOSE" : "OPEN";
		// commit returns only after the write, so the reload below finds the new value.
		getSettings().edit().putString(key, state).commit();
		GameSettings.load(context.getContext());
		BackgroundMusic.getInstance().syncWithSetting();
		adapter.notifyDataSetChanged();
	}
}
