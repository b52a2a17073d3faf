/*
 * Marquee view that scrolls the name of one TimedEntry at a time from the right edge leftward,
 * cycling through the items list. onDraw draws the text, moves it 2 dp left and schedules itself
 * again after 100 ms. Once the text has fully left, an expired entry is removed from the list and
 * from the system message store, and nextItem picks the next one. Access to items locks on the
 * list itself.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.TimedEntry;

import java.util.LinkedList;

public class ScrollText extends View {
	public static final String TAG = ScrollText.class.getSimpleName();
	private String currentText = "";
	private int index = 0;
	private float textX = 0;
	private float minX = 0;
	private Paint paint = new Paint();
	private TimedEntry currentItem = null;
	/**
	 * Returned by getItems; this class locks on the list itself whenever it reads or changes it.
	 */
	LinkedList items = new LinkedList();

	public ScrollText(Context context) {
		super(context);
	}

	public ScrollText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void nextItem() {
		paint.setColor(0xffadd0d3);
		paint.setTextSize(20 * GameContext.density);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		
		synchronized (items) {
			if (items.size() == 0) {
				this.textX = 0;
				this.currentItem = null;
				return;
			}
			// Advances and wraps the index; with 3 items, index 2 becomes 0. Since index starts at
			// 0, the first pick is items[1] when there is more than one item.
			index++;
			index %= items.size();
			this.currentItem = (TimedEntry) items.get(index);
		}
		currentText = currentItem.getName();
		// minX is minus the text width, so a pass ends once the text's right end passes the left
		// edge.
		minX = -paint.measureText(currentText);
		// Starts at the right edge; getWidth is 0 before layout.
		textX = this.getWidth();
		this.postInvalidate();
	}

	public final void startScroll() {
		// Start-up is deferred to a ScrollTextRefresher posted on this view's message queue.
		this.post(new ScrollTextRefresher(this));
	}
	
	public final LinkedList getItems() {
		return items;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (currentItem == null) {
			return;
		}

		// A baseline equal to the text size places the text near the top of the view.
		canvas.drawText(currentText, textX, paint.getTextSize(), paint);
		
		textX -= 2 * GameContext.density;
		
		if (textX <= minX) {
			if (currentItem.isExpired()) {
				synchronized (items) {
					items.remove(currentItem);
				}
				GameState.systemMsgStore.removeMessage(currentItem);
			}
			nextItem();
		} else {
			// About ten frames a second at 2 dp per frame.
			this.postInvalidateDelayed(100);
		}
	}
}
