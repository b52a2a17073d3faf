/*
 * ImageView drawn as a horizontal bar. The background is drawn in full, then an optional secondary
 * bitmap and the main image bitmap are each cropped to their share of total and centered
 * horizontally. The set methods only store values and invalidate; all clamping happens in onDraw.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.branelia.kingdoms2.core.GameContext;

public class ProgressBar extends ImageView {
	private int progress = 0;
	private int secondaryProgress = 0;
	private int total = 100;
	private Rect progressSrc = new Rect();
	private Rect progressDst = new Rect();
	private Rect secondarySrc = new Rect();
	private Rect secondaryDst = new Rect();
	private int progressLeft = 0;
	private int secondaryLeft = 0;
	/**
	 * Resource id of the secondary bitmap; the secondary layer is drawn only when this is
	 * positive.
	 */
	private int secondaryResId = -1;

	public ProgressBar(Context context) {
		super(context);
	}

	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Clamping writes back to the fields on each draw, so progress 150 with total 100 stays
		// 100 afterwards.
		if (progress < 0) progress = 0;
		if (progress > total) progress = total;
		if (total < 0) total = 100;
		
		// Nothing is drawn without a background, before the view has a size, or when total is
		// zero, which also keeps the divisions below from dividing by zero.
		if (getBackground() == null || getWidth() == 0 || getHeight() == 0
				|| total == 0)
			return;
		getBackground().draw(canvas);
		if (secondaryResId > 0) {
			BitmapDrawable secondaryDrawable = (BitmapDrawable) GameContext
					.getInstance().getDrawable(secondaryResId);
			if (secondaryDrawable != null) {
				// Centers the bitmap horizontally; a bitmap wider than the view gives a negative
				// left.
				secondaryLeft = (this.getWidth() - secondaryDrawable
						.getIntrinsicWidth()) / 2;
				// Source width is scaled to the secondary share, multiplying before dividing to
				// keep integer precision; a 200 px bitmap at 30 of 120 gives 50 px.
				secondarySrc.set(0, 0, secondaryDrawable.getBitmap()
						.getWidth()
						* secondaryProgress / total, secondaryDrawable
						.getBitmap().getHeight());
				// The destination uses intrinsic size, which can differ from the bitmap's pixel
				// size with density, so source and destination are scaled separately.
				secondaryDst.set(secondaryLeft, 0, secondaryDrawable
						.getIntrinsicWidth()
						* secondaryProgress / total
						+ secondaryLeft, secondaryDrawable.getIntrinsicHeight());
				canvas.drawBitmap(secondaryDrawable.getBitmap(), secondarySrc,
						secondaryDst, null);
			}
		}
		// The cast requires the main image to be a BitmapDrawable.
		BitmapDrawable progressDrawable = (BitmapDrawable) this.getDrawable();
		progressLeft = (this.getWidth() - progressDrawable
				.getIntrinsicWidth()) / 2;
		progressSrc.set(0, 0, progressDrawable.getBitmap().getWidth()
				* progress / total, progressDrawable.getBitmap().getHeight());
		progressDst.set(progressLeft, 0, progressDrawable.getIntrinsicWidth()
				* progress / total + progressLeft, progressDrawable
				.getIntrinsicHeight());
		canvas.drawBitmap(progressDrawable.getBitmap(), progressSrc,
				progressDst, null);
	}

	public void set(int newProgress) {
		this.progress = newProgress;
		invalidate();
	}

	public void set(int newProgress, int newTotal) {
		this.progress = newProgress;
		this.total = newTotal;
		invalidate();
	}

	/**
	 * Stores the secondary values, then delegates so a single invalidate covers every change.
	 */
	public void set(int newProgress, int newTotal, int newSecondaryProgress,
			int secondaryBgResId) {
		this.secondaryProgress = newSecondaryProgress;
		this.secondaryResId = secondaryBgResId;
		set(newProgress, newTotal);
	}
	
	/**
	 * Progress is not rescaled; it is clamped to the new total on the next draw.
	 */
	public void setTotal(int total) {
		this.total = total;
		invalidate();
	}
}
