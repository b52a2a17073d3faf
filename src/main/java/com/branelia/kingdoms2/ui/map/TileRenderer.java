/*
 * Cell painter with no per-cell state. draw paints the icon, then the battle badge, then the
 * selection frame, so each later part lies on top. The only shared state is the frame paint, set
 * up once.
 */
package com.branelia.kingdoms2.ui.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Army2;

/**
 * Draws one territory cell: its icon filling the cell, the battle state badge in the top right
 * quarter, and a frame around the selected cell.
 */
final class TileRenderer {
	private static final Paint framePaint = new Paint();

	static {
		framePaint.setStyle(Paint.Style.STROKE);
		// The frame stroke scales with screen density, so it stays two density units wide.
		framePaint.setStrokeWidth(2 * GameContext.density);
		framePaint.setColor(0xFFFFD700);
	}

	/**
	 * The rect may come with its corners in any order; it is sorted before use. Icons that are not
	 * loaded yet are skipped.
	 */
	static void draw(Canvas canvas, Army2 cell, Rect rect, long selectedKey) {
		// Rect.sort works in place, so the caller's rect comes back ordered as well.
		rect.sort();
		String iconName = cell.getIconName();
		if (iconName != null && iconName.length() != 0) {
			Drawable icon = GameContext.getInstance().getDrawable(iconName);
			if (icon != null) {
				icon.setBounds(rect);
				icon.draw(canvas);
			}
		}
		String stateKey = cell.getBattleStateKey();
		if (stateKey != null) {
			Drawable badge = GameContext.getInstance().getDrawable(stateKey);
			if (badge != null) {
				// The top-right quarter: a rect of (0, 0, 64, 64) puts the badge in (32, 0, 64,
				// 32).
				badge.setBounds(rect.centerX(), rect.top, rect.right, rect.centerY());
				badge.draw(canvas);
			}
		}
		// A selected key of 0 means nothing is selected, so no cell is framed.
		if (selectedKey != 0L && cell.getArmyId() == selectedKey) {
			canvas.drawRect(rect, framePaint);
		}
	}
}
