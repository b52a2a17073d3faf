/*
 * Lays out a horizontally scrollable castle map. A static background bitmap sizes an
 * AbsoluteLayout container, and setData places one child view for each building that has a
 * Placement in manorLocationTable. Drags from DragLayout shift the container within clamped
 * bounds. Taps are mapped back to unscaled map coordinates to pick a building for the
 * SelectionListener. focusOn scrolls to a building and starts a timed highlight, handing off to
 * ShowBuildingTask at 200 ms and FocusFinishTask at 900 ms; these share the light and blink views
 * and the cached animations.
 */
package com.branelia.kingdoms2.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.Placement;

import java.util.List;

public final class MapLayout implements ClickListener, MoveListener {
	/**
	 * Loaded once in the static block and shared by every instance. Its width and height fix the
	 * container size and the scroll limits.
	 */
	public static Bitmap backgroundBitmap;
	/**
	 * Holds one child per building that has a Placement, in slot order. Its layout x is the
	 * horizontal scroll position.
	 */
	private AbsoluteLayout container;
	private BuildingInfo data;
	private SelectionListener listener;
	/**
	 * Holds the screen width. It is used for centering and for computing minX.
	 */
	private int leftOffset;
	private boolean showBadges;
	/**
	 * The scroll range for the container's x. At 0 the map's left edge sits at the screen's left
	 * edge; at minX the map's right edge meets the screen's right edge. For example, a 1600 px
	 * background on an 800 px screen gives minX = -800.
	 */
	private int maxX;
	private int minX;
	/**
	 * Holds the screen height, which is used to align the bottom of the background with the bottom
	 * of the screen.
	 */
	private int topOffset;
	/**
	 * Built lazily and reused across every focusOn call.
	 */
	private Animation slideAnimation;
	private Animation flashAnimation;
	/**
	 * Overlays found in the drag layout. focusOn places them over the target, and FocusFinishTask
	 * hides them again.
	 */
	View lightView;
	View blinkView;

	static {
		backgroundBitmap = GameContext.getInstance().loadBitmap("castle_bg.jpg");
	}

	public MapLayout(final DragLayout dragLayout,
			final SelectionListener listener, final boolean badges) {
		super();
		this.showBadges = badges;
		this.listener = listener;
		this.container = (AbsoluteLayout) dragLayout.findViewById(R.id.bg);
		this.container.setBackgroundDrawable(new BitmapDrawable(GameContext
				.getInstance().getResources(), MapLayout.backgroundBitmap));
		this.lightView = dragLayout.findViewById(R.id.light);
		this.blinkView = dragLayout.findViewById(R.id.blink);
		dragLayout.setOnClick(this);
		dragLayout.setOnMove(this);
		this.topOffset = GameContext.screenHeight;
		this.leftOffset = GameContext.screenWidth;
		this.minX = -MapLayout.backgroundBitmap.getWidth() + this.leftOffset;
		this.maxX = 0;
		final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) this.container
				.getLayoutParams();
		lp.height = MapLayout.backgroundBitmap.getHeight();
		lp.width = MapLayout.backgroundBitmap.getWidth();
		// A negative y shifts the image up so that its bottom edge meets the screen bottom. For
		// example, a 1200 px tall image on an 800 px screen gives y = -400.
		lp.y = -MapLayout.backgroundBitmap.getHeight() + this.topOffset;
		this.container.setLayoutParams(lp);
		final int bgcenter = MapLayout.backgroundBitmap.getWidth() / 2;
		final AbsoluteLayout.LayoutParams lp2 = (AbsoluteLayout.LayoutParams) this.container
				.getLayoutParams();
		// Starts horizontally centered. A 1600 px image on an 800 px screen gives x = 400 - 800 =
		// -400, which is within the range from minX to maxX.
		lp2.x = this.leftOffset / 2 - bgcenter;
		this.clampAndApply(lp2);
		// When badges are on, the cached animations are built here; otherwise the getters build
		// them on first use.
		if (this.showBadges) {
			this.getFlashAnimation();
			this.getSlideAnimation();
		}
	}

	/**
	 * Keeps x between minX and maxX and then writes the params back. Every change to x goes
	 * through here, so scrolling stops at the map's edges.
	 */
	private void clampAndApply(
			final AbsoluteLayout.LayoutParams lp) {
		if (lp.x > this.maxX) {
			lp.x = this.maxX;
		} else if (lp.x < this.minX) {
			lp.x = this.minX;
		}
		this.container.setLayoutParams(lp);
	}

	/**
	 * Flash for the light view. It zooms from 2x to 1x over 600 ms while turning three full times
	 * over 900 ms, and fades out during the last 300 ms, starting at 600 ms. Its 900 ms total
	 * matches the delay of FocusFinishTask.
	 */
	private Animation getFlashAnimation() {
		if (this.flashAnimation == null) {
			final ScaleAnimation att = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			att.setDuration(600L);
			final RotateAnimation ra = new RotateAnimation(0.0f, 1080.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			ra.setDuration(900L);
			final AlphaAnimation ba = new AlphaAnimation(1, 0);
			ba.setStartOffset(600L);
			ba.setDuration(300L);
			final AnimationSet as = new AnimationSet(true);
			as.addAnimation(att);
			as.addAnimation(ra);
			as.addAnimation(ba);
			this.flashAnimation = as;
		}
		return this.flashAnimation;
	}

	/**
	 * Slides the blink view up by 400 density-scaled units over 700 ms. Fill-after keeps the view
	 * at the end position until the animation is cleared. ShowBuildingTask reads this through
	 * package access.
	 */
	final Animation getSlideAnimation() {
		if (this.slideAnimation == null) {
			final TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f,
					0.0f, -400.0f * GameContext.density);
			ta.setDuration(700L);
			this.slideAnimation = ta;
			this.slideAnimation.setFillAfter(true);
		}
		return this.slideAnimation;
	}

	@Override
	public final void onMove(final float dp) {
		final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) this.container
				.getLayoutParams();
		lp.x += dp;
		this.clampAndApply(lp);
	}

	@Override
	public final void onPress(final float x, final float y) {
		final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) this.container
				.getLayoutParams();
		// Converts the screen point to map coordinates by subtracting the container offset and
		// then dividing by density, because Placement bounds are unscaled. For example, x = 300,
		// lp.x = -400 and density 2 give ix = 350.
		final int ix = (int) ((x - lp.x) / GameContext.density);
		int iy = (int) ((y - lp.y) / GameContext.density);
		try {
			// picks the building under the touch point with the highest z-order
			Building selected = null;
			// Buildings with no Placement in manorLocationTable cannot be picked.
			for (final Building b : this.data.getSlots()) {
				if (CacheManager.manorLocationTable.has(Integer.valueOf(b.getDefinition().getId()))) {
					final Placement p = (Placement) CacheManager.manorLocationTable.get(Integer.valueOf(b.getDefinition()
							.getId()));
					if (p.getBounds().contains(ix, iy)) {
						// Among overlapping hits, a later building replaces the current pick only
						// if its Placement's rotation value is strictly greater, so ties keep the
						// earlier slot.
						if ((selected == null) || ((Placement) CacheManager.manorLocationTable.get(Integer.valueOf(selected.getDefinition().getId())))
								.getRotation() < p.getRotation()) {
							selected = b;
						}
					}
				}
			}
			// A tap that misses every building, or arrives with no listener set, does nothing.
			if ((selected != null) && (this.listener != null)) {
				this.listener.onSelect(selected);
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing if the building has no Placement, if its lookup throws, or if no child view is
	 * tagged with it; callBack is not run in those cases.
	 */
	public final void focusOn(final Building b, final Refreshable callBack) {
		if (CacheManager.manorLocationTable.has(Integer.valueOf(b.getDefinition().getId()))) {
			Placement p;
			try {
				p = (Placement) CacheManager.manorLocationTable.get(Integer.valueOf(b
						.getDefinition().getId()));
			} catch (GameException e) {
				return;
			}
			// Centers on the building's scaled bounds. For example, left 300 and width 100 at
			// density 2 give centerx = 600 + 100 = 700, so x = screenWidth/2 - 700 before
			// clamping.
			final int centerx = (int) (p.getBounds().left * GameContext.density)
					+ (int) (p.getBounds().width() * GameContext.density / 2.0f);
			final AbsoluteLayout.LayoutParams mlp = (AbsoluteLayout.LayoutParams) this.container
					.getLayoutParams();
			mlp.x = this.leftOffset / 2 - centerx;
			this.clampAndApply(mlp);
			View target = null;
			// Finds the building's view by matching the Building tag that setData sets, using
			// equals.
			for (int i = 0; i < this.container.getChildCount(); ++i) {
				if (b.equals(this.container.getChildAt(i).getTag())) {
					target = this.container.getChildAt(i);
					break;
				}
			}
			if (target != null) {
				// The building view is hidden here, and ShowBuildingTask fades it back in.
				ViewUtils.makeInvisible(target);
				final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) target
						.getLayoutParams();
				int x;
				int y;
				// When the target has a background, its size comes from the drawable's intrinsic
				// size; otherwise, as setData leaves unplaced slots, the layout width and height
				// are used. In both cases half of the overlay's own intrinsic size is subtracted
				// so the overlay is centered on the target.
				if (target.getBackground() != null) {
					x = lp.x
							+ target.getBackground().getIntrinsicWidth() / 2
							- this.lightView.getBackground()
							.getIntrinsicWidth() / 2;
					y = lp.y
							+ target.getBackground().getIntrinsicHeight() / 2
							- this.lightView.getBackground()
									.getIntrinsicHeight() / 2;
				} else {
					x = lp.x + lp.width / 2
							- this.lightView.getBackground().getIntrinsicWidth()
							/ 2;
					y = lp.y + lp.height / 2
							- this.lightView.getBackground().getIntrinsicHeight()
							/ 2;
				}
				// Target positions are relative to the container, so the container's offset is
				// added to move them into the overlays' coordinate space.
				x += ((AbsoluteLayout.LayoutParams) this.container
						.getLayoutParams()).x;
				y += ((AbsoluteLayout.LayoutParams) this.container
						.getLayoutParams()).y;
				final AbsoluteLayout.LayoutParams llp = (AbsoluteLayout.LayoutParams) this.lightView
						.getLayoutParams();
				llp.x = x;
				llp.y = y;
				// Wrap-content lets the overlay take its drawable's size, which matches the
				// intrinsic size used in the centering above.
				llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				this.lightView.setLayoutParams(llp);
				// Repeats the same centering for the blink view, using its own drawable size.
				if (target.getBackground() != null) {
					x = lp.x
							+ target.getBackground().getIntrinsicWidth() / 2
							- this.blinkView.getBackground()
									.getIntrinsicWidth() / 2;
					y = lp.y
							+ target.getBackground().getIntrinsicHeight() / 2
							- this.blinkView.getBackground()
									.getIntrinsicHeight() / 2;
				} else {
					x = lp.x + lp.width / 2
							- this.blinkView.getBackground().getIntrinsicWidth()
							/ 2;
					y = lp.y + lp.height / 2
							- this.blinkView.getBackground().getIntrinsicHeight()
							/ 2;
				}
				x += ((AbsoluteLayout.LayoutParams) this.container
						.getLayoutParams()).x;
				y += ((AbsoluteLayout.LayoutParams) this.container
						.getLayoutParams()).y;
				final AbsoluteLayout.LayoutParams blp = (AbsoluteLayout.LayoutParams) this.blinkView
						.getLayoutParams();
				blp.x = x;
				blp.y = y;
				blp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				blp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				this.blinkView.setLayoutParams(blp);
				// Timeline: the flash starts now, the building and the sliding blink appear at 200
				// ms, and at 900 ms both overlays are cleared and the callback runs.
				ViewUtils.show(this.lightView);
				this.lightView.startAnimation(this.getFlashAnimation());
				this.container.postDelayed(new ShowBuildingTask(this,
						target), 200L);
				this.container.postDelayed(new FocusFinishTask(this, callBack),
						900L);
			}
		}
	}

	/**
	 * Rebuilds the map children from data and keeps data for onPress. Children are reused by
	 * position: the n-th building with a Placement gets child n, emptied of its own children, and
	 * new FrameLayouts are added only when there are more such buildings than children.
	 */
	public final void setData(final BuildingInfo data) {
		this.data = data;
		try {
			int idx = 0;
			for (int i = 0; i < this.data.getSlots().size(); ++i) {
				final Building b = this.data.getSlots().get(i);
				if (CacheManager.manorLocationTable.has(Integer.valueOf(b.getDefinition().getId()))) {
					final Placement p = (Placement) CacheManager.manorLocationTable.get(Integer.valueOf(b
							.getDefinition().getId()));
					View view;
					if (idx < this.container.getChildCount()) {
						final ViewGroup child = (ViewGroup) this.container.getChildAt(idx);
						child.removeAllViews();
						view = child;
					} else {
						view = new FrameLayout(GameContext.getContext());
						this.container.addView(view);
					}
					final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view
							.getLayoutParams();
					// A placed building sits at its grid position with wrap-content size and loads
					// its icon. An unplaced one gets an area sized to its bounds, with no
					// background.
					if (p.isPlaced()) {
						lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
						lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						// Grid coordinates are unscaled, so they are multiplied by density. For
						// example, gridX 120 at density 1.5 gives x = 180.
						lp.x = (int) (p.getGridX() * GameContext.density);
						lp.y = (int) (p.getGridY() * GameContext.density);
						view.setLayoutParams(lp);
						new UrlIconLoader(b.getDefinition().getIcon(), view);
					} else {
						lp.width = (int) (p.getBounds().width() * GameContext.density);
						lp.height = (int) (p.getBounds().height() * GameContext.density);
						lp.x = (int) (p.getBounds().left * GameContext.density);
						lp.y = (int) (p.getBounds().top * GameContext.density);
						view.setBackgroundDrawable(null);
						view.setLayoutParams(lp);
					}
					// This tag is what focusOn uses to find the view for a building.
					view.setTag(b);
					++idx;
					// Badge shown only while a speed card runs.
					if (this.showBadges && b.getUpgradeRemaining() > 0) {
						// Reused children were emptied above, so a badge from an earlier call does
						// not stay on the view.
						final ImageView camp = new ImageView(GameContext.getContext());
						ViewUtils.setBackground(camp, Integer.valueOf(R.drawable.res_speed_up));
						((FrameLayout) view).addView(camp, new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
					}
				}
			}
			// remove surplus children from the end so the indices do not shift
			for (int i = this.container.getChildCount() - 1; i >= idx; --i) {
				this.container.removeViewAt(i);
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
	}
}
