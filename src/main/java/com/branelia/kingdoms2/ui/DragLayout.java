/*
 * Absolute layout that tells taps apart from drags and reports them to a ClickListener and a
 * MoveListener. onInterceptTouchEvent takes a gesture over from children once horizontal travel
 * from the down point passes a limit, and onTouchEvent then handles the stream. There, a move past
 * MOVE_THRESHOLD on either axis reports the horizontal step and resets the last point, and an up
 * near the down point counts as a press. The down, last and delta fields are state shared by both
 * handlers.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;

import com.branelia.kingdoms2.core.GameContext;

public class DragLayout extends AbsoluteLayout {
	/**
	 * Ten density-independent pixels in physical pixels, read once when the class is initialized.
	 */
	public static final int MOVE_THRESHOLD = (int) (GameContext.density * 10); //移动阈值
	protected float moveX;
	protected float moveY;
	protected float deltaX;
	protected float downY;
	protected float downX;
	protected float lastX;
	protected float lastY;
	private ClickListener clickListener = null;
	private MoveListener moveListener = null;
	
	public DragLayout(Context context) {
		super(context);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Also stores the difference in deltaX as a side effect; true when the points are more than
	 * MOVE_THRESHOLD apart in either direction.
	 */
	private boolean exceedsThreshold(float x1,float x2){
		deltaX = x1 - x2;
		return deltaX > DragLayout.MOVE_THRESHOLD || deltaX <-DragLayout.MOVE_THRESHOLD;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		boolean result = false;
		int action = ev.getAction();
		
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			// Raw screen X keeps this test independent of which child received the event.
			deltaX = downX - (int)ev.getRawX();
			// Leftward drags (positive delta) use GameContext.touchSlop while rightward ones use
			// MOVE_THRESHOLD, so the two directions may trigger at different distances.
			if(deltaX > GameContext.touchSlop || deltaX < -DragLayout.MOVE_THRESHOLD)
				result = true;
			break;
		case MotionEvent.ACTION_DOWN:
			// Seeding lastX and lastY here matters because onTouchEvent may never see this
			// ACTION_DOWN when a child takes it first.
			downX = (int)ev.getRawX();
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		}
		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX =  event.getX();
			downY =  event.getY();
			lastX = downX;
			lastY = downY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Short-circuit: Y is checked only when X stays within the threshold. The listener
			// gets only horizontal movement; last X 100 to 120 at density 1 gives onMove(20).
			if(exceedsThreshold(lastX,event.getX()) || exceedsThreshold(lastY,event.getY())){
				moveX = event.getX() - lastX;
				moveY = event.getY() - lastY;
				if (moveListener != null) {
					moveListener.onMove(moveX);
				}
				lastX =  event.getX();
				lastY =  event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// An up counts as a tap when it is within MOVE_THRESHOLD of the down point on both
			// axes; the press is reported at the down position.
			if ( !exceedsThreshold(downX, event.getX()) && !exceedsThreshold(downY,event.getY()) && clickListener != null) {
				this.clickListener.onPress(downX,downY);
			}
			break;
		}
		// Always consuming the event keeps later events of the gesture coming to this layout.
		return true;
	}

	public void setOnClick(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setOnMove(MoveListener moveListener) {
		this.moveListener = moveListener;
	}
	
}
