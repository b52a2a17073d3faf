/*
 * Draggable map view. onDraw paints the grid when showMap is set, then each layer in the order
 * added, so later layers lie on top; every projection call works from the current center and
 * getE6PerPixel. onTouchEvent turns a drag into a new center and, on release, asks the map
 * controller to fetch the cells around it. A release without a drag becomes a tap, offered to the
 * layers from the last added down.
 */
package com.branelia.kingdoms2.ui.map.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.kingdoms2.core.GameContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that is dragged with a finger, loading the cells it is dragged to. It draws an optional cell grid as the map ground, then its
 * layers in the order they were added, and passes taps to them.
 */
public class MapView extends View {
	private final List<MapLayer> layers = new ArrayList<MapLayer>();
	private final MapProjection projection = new MapProjection(this);
	private final Paint gridPaint = new Paint();
	/**
	 * Starts at map position (0, 0) until setCenter or a drag moves it.
	 */
	private GeoPoint center = new GeoPoint(0, 0);
	private boolean showMap;
	private float downX;
	private float downY;
	/**
	 * Set by a move past the touch slop and kept until the next down. After that the gesture drags
	 * without further slop checks, and its release is not a tap.
	 */
	private boolean dragging;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridPaint.setColor(0x40FFFFFF);
	}

	public final void addLayer(MapLayer layer) {
		layers.add(layer);
		invalidate();
	}

	public final void setShowMap(boolean showMap) {
		this.showMap = showMap;
		invalidate();
	}

	public final MapProjection getProjection() {
		return projection;
	}

	public final GeoPoint getCenter() {
		return center;
	}

	public final void setCenter(GeoPoint center) {
		this.center = center;
		invalidate();
	}

	/**
	 * Map units per pixel: one cell, TILE_SIZE positions of 4 arc-seconds each, spans one icon
	 * width on screen.
	 */
	final float getE6PerPixel() {
		// Example: with TILE_SIZE 10 a cell spans 10 × 4 / 3600 degrees, about 11111 units, and
		// with iconWidth 40 that is about 278 units per pixel.
		return GameContext.TILE_SIZE * 4 / 3600f * 1000000 / GameContext.iconWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showMap) {
			// One grid line per cell edge, found from the map positions at the screen corners.
			float cellE6 = GameContext.TILE_SIZE * 4 / 3600f * 1000000;
			GeoPoint low = projection.toGeo(0, getHeight());
			GeoPoint high = projection.toGeo(getWidth(), 0);
			Point p = new Point();
			// The edge of column i lies at i cell widths. The range runs from the cell holding the
			// left edge to the last edge before the right: with cells of 1000 units and longitudes
			// 2500 to 5500 it draws edges 2000 to 5000.
			for (int i = (int) Math.floor(low.getLonE6() / cellE6); i <= high.getLonE6() / cellE6; i++) {
				// Only the longitude matters for a vertical line; the centre latitude just
				// completes the point.
				projection.toScreen(new GeoPoint(center.getLatE6(), (int) (i * cellE6)), p);
				canvas.drawLine(p.x, 0, p.x, getHeight(), gridPaint);
			}
			for (int i = (int) Math.floor(low.getLatE6() / cellE6); i <= high.getLatE6() / cellE6; i++) {
				projection.toScreen(new GeoPoint((int) (i * cellE6), center.getLonE6()), p);
				canvas.drawLine(0, p.y, getWidth(), p.y, gridPaint);
			}
		}
		for (MapLayer layer : layers) {
			layer.draw(canvas, this);
		}
	}

	/**
	 * A move beyond the touch slop drags the map; a release without a drag is a tap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = false;
			// Returning true on down is what makes the view receive the move and up events that
			// follow.
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			// Once dragging, every move counts, however small.
			if (dragging || Math.abs(dx) > GameContext.touchSlop || Math.abs(dy) > GameContext.touchSlop) {
				dragging = true;
				float scale = getE6PerPixel();
				// The map follows the finger. Dragging 10 pixels right at 100 units per pixel
				// lowers the centre longitude by 1000; dragging down raises the centre latitude,
				// because latitude grows upward.
				center = new GeoPoint(center.getLatE6() + (int) (dy * scale),
						center.getLonE6() - (int) (dx * scale));
				// The reference point moves with each step, so each move applies only the distance
				// since the previous one.
				downX = event.getX();
				downY = event.getY();
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// loads the cells around the cell now at the centre, unless most of them are loaded
				float cellE6 = GameContext.TILE_SIZE * 4 / 3600f * 1000000;
				// The key packs the cell column into the high 32 bits and the row into the low 32.
				// The mask keeps a negative row from filling the high half, so column 2, row -1
				// becomes 0x00000002FFFFFFFF.
				GameContext.getInstance().getMapController().fetchAround(
						(long) (int) Math.floor(center.getLonE6() / cellE6) << 32
								| ((int) Math.floor(center.getLatE6() / cellE6) & 0xFFFFFFFFL), false);
			} else {
				GeoPoint tap = projection.toGeo((int) event.getX(), (int) event.getY());
				// Layers are tried from the last added down, and the first one that returns true
				// ends the search.
				for (int i = layers.size() - 1; i >= 0; i--) {
					if (layers.get(i).onTap(tap))
						break;
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
