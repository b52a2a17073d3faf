/*
 * Builds a vertical list of item views in the constructor, one per entry, and adds a close button
 * only when touch does not close the dialog. Opening plays either the receive sound or the base
 * sound, and dismissal runs the optional Refreshable.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ItemView;

import java.util.List;

/**
 * Lists the gained entries of a reward, one row each. With touchClose any tap closes it;
 * otherwise it gets a close button. The callback runs once it has been dismissed.
 */
public class RewardView extends CustomDialog {
	private boolean playSound;
	private Refreshable callback;

	public RewardView(String title, List entries) {
		this(title, entries, false, false, null);
	}

	public RewardView(String title, List entries, boolean touchClose, boolean playSound,
			Refreshable callback) {
		super(title, 0, touchClose);
		this.playSound = playSound;
		this.callback = callback;
		// Each entry must be an ItemView; an empty list leaves the dialog with no rows.
		for (Object entry : entries) {
			((ViewGroup) contentView).addView(ViewUtils.createItemView((ItemView) entry));
		}
		if (!touchClose) {
			addButton(2, "关闭", closeListener);
		}
	}

	@Override
	protected View createContent() {
		LinearLayout rows = new LinearLayout(context.getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		return rows;
	}

	@Override
	protected void playOpenSound() {
		// Replaces the base open sound rather than playing in addition to it.
		if (playSound) {
			SoundEffects.playById(R.raw.sfx_receive);
		} else {
			super.playOpenSound();
		}
	}

	@Override
	protected void onDismissed() {
		// The short constructor passes null, so then nothing is refreshed.
		if (callback != null) {
			callback.refresh();
		}
	}
}
