/*
 * Drives a horizontal bar found inside a container: setBarWidth fixes the background width, and
 * updateProgress sizes the main and reserve fill images as fractions of that width. A description
 * line and a castle-style fill drawable can be set independently.
 */
package com.branelia.kingdoms2.frame;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.BaseView;

public final class CastleProgressBar extends BaseView {
	private View barView;

	public CastleProgressBar(View container) {
		barView = container.findViewById(R.id.bar);
	}

	private int barHeight = 0;

	public final void setBarWidth(int width) {
		barView.findViewById(R.id.bg).getLayoutParams().width = width;
		// A barHeight of 0 leaves heights as the layout gave them.
		if (barHeight != 0)
			barView.findViewById(R.id.bg).getLayoutParams().height = barHeight;
		ViewUtils.setChildBackground(barView, R.id.bg,
				R.drawable.progress_castle_bg);
	}

	public final void updateProgress(int progress, int reserveProgress, int max) {
		// Returning on zero avoids dividing by max below.
		if (max == 0)
			return;
		if (progress > max)
			progress = max;
		if (max < 0)
			reserveProgress = max;
		if (progress > 0)
			ViewUtils.showChild(barView, R.id.progress);
		else
			ViewUtils.hideChild(barView, R.id.progress);
		if (reserveProgress > 0)
			ViewUtils.showChild(barView, R.id.midProgress);
		else
			ViewUtils.hideChild(barView, R.id.midProgress);
		// Read from layout params, so setBarWidth should have run first to make this a pixel
		// count.
		int mBarWidth = barView.findViewById(R.id.bg).getLayoutParams().width;
		ImageView progressImageView = (ImageView) barView
				.findViewById(R.id.progress);
		if (progressImageView != null) {
			// Fill width is barWidth * progress / max, e.g. 200 * 30 / 120 = 50.
			int resultProgressWidth = (int) (mBarWidth * 1f * progress / max);
			Drawable image = progressImageView.getBackground();
			// The fill's background drawable sets a minimum width, so a tiny nonzero progress
			// still shows it whole: 200 * 3 / 120 = 5 rises to a 12 px intrinsic width.
			if (image != null)
				resultProgressWidth = Math.max(resultProgressWidth,
						image.getIntrinsicWidth());
			ViewGroup.LayoutParams params = progressImageView.getLayoutParams();
			params.width = resultProgressWidth;
			if (barHeight != 0)
				params.height = barHeight;
			progressImageView.setLayoutParams(params);
			progressImageView.invalidate();
			progressImageView = (ImageView) barView
					.findViewById(R.id.midProgress);
			if (progressImageView != null) {
				resultProgressWidth = (int) (mBarWidth * 1f * reserveProgress / max);
				// the minimum width still comes from the main progress drawable
				if (image != null)
					resultProgressWidth = Math.max(resultProgressWidth,
							image.getIntrinsicWidth());
				ViewGroup.LayoutParams newParams = progressImageView
						.getLayoutParams();
				newParams.width = resultProgressWidth;
				if (barHeight != 0)
					params.height = barHeight;
				progressImageView.setLayoutParams(newParams);
				progressImageView.invalidate();
			}
		}
	}

	public final void setDescription(String description) {
		((TextView) barView.findViewById(R.id.desc)).setTextSize(10);
		if (description == null || description.trim().length() == 0) {
			ViewUtils.hideChild(barView, R.id.desc);
		} else {
			ViewUtils.showChild(barView, R.id.desc);
			ViewUtils.setChildTextWithImages(barView, R.id.desc, description);
		}
	}

	/**
	 * This drawable also becomes the minimum-width source used in updateProgress.
	 */
	public final void applyCastleStyle() {
		ViewUtils.setChildBackground(barView, R.id.progress,
				R.drawable.progress_castle);
	}
}
