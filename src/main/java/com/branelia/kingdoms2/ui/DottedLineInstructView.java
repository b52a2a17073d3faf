/*
 * Draws a guide path from an anchor view toward a target view, made of repeated dot bitmaps with
 * an arrow at one end, using both views' global visible rectangles. set must be called first: it
 * stores the views and loads the dot and arrow bitmaps plus rotated copies, and until both views
 * are set onDraw draws nothing. The path's horizontal goal is a point startScale of the way across
 * the target from its left edge. The branch follows where the anchor's edges lie against that
 * point: a run to the right with an optional vertical run, a vertical run when the point falls
 * inside the anchor, or a run to the left.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ImageUtil;

public class DottedLineInstructView extends View{

	private View targetView;
	private View anchorView;
	
	private Bitmap dotBitmap;//水平的点图
	private Bitmap verticalDot;//垂直的点图
	private Bitmap arrowBitmap;//水平的箭图
	private Bitmap upArrow;//向上的箭图
	private Bitmap rightArrow;//向右的箭图
	private Bitmap downArrow;//向下的箭图
	/**
	 * Fraction of the target's width, measured from its left edge, where the path ends
	 * horizontally; 0.8 on a 100 px wide target at left 200 gives X 280.
	 */
	private float startScale = 0.8f;
	
	private Paint paint = new Paint();
	public DottedLineInstructView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DottedLineInstructView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 public DottedLineInstructView(Context context) {
	        super(context);
	    }
	 
	 @Override
	protected void onDraw(Canvas canvas) {
		 if(anchorView == null || targetView == null)
			 return;
		 
		Rect rect = new Rect();
		// Both rectangles are read in the same global coordinate space, so anchor and target
		// positions can be compared directly.
		anchorView.getGlobalVisibleRect(rect);
		int left = rect.left;
		int top = rect.top;
		int right = rect.right;
		int bottom = rect.bottom;
		//水平箭头纵坐标（锚点view纵向中点）
		int rightArrowY = ((bottom - top) >> 1) + top;
		
		targetView.getGlobalVisibleRect(rect);
		int targetLeft = rect.left;
		int targetTop = rect.top;
		int targetRight = rect.right;
		int targetBottom = rect.bottom;
		//目标横坐标不是目标View的中点坐标,而是从目标view左侧开始按startScale比例取的某一坐标
		int targetX = (int)((targetRight - targetLeft) * startScale + targetLeft);
		// This is the step size for every run, horizontal or vertical; the vertical dot is the
		// horizontal one turned 90 degrees, so its height equals this width.
		int dotBitmapWidth = dotBitmap.getWidth();
			
		//锚点view右侧在目标横坐标左边，则绘制一条水平路径，延伸到目标横坐标处
		if(right <= targetX){
			// Horizontal cell count, rounded to nearest; the run starts 10 px inside the anchor's
			// right edge, hence the added 10. Example: right 100, targetX 290, width 20 gives
			// 200/20 + 0.5, so 10 cells.
			int dotNum = (int) ((targetX - right + 10) / (float)dotBitmapWidth + 0.5f);
			//竖直虚线的X坐标
			int dotY = right - 10 + dotBitmap.getWidth() * dotNum - (dotBitmap.getHeight() >> 1);
			for(int index = 0; index < dotNum; index ++){
				// The first cell is the arrow and the rest are dots; each is lifted by half the
				// dot height so the row centers on rightArrowY.
				if(index == 0)
					canvas.drawBitmap(arrowBitmap, right - 10, rightArrowY - (dotBitmap.getHeight() >> 1), paint);
				else
					//水平虚线
					canvas.drawBitmap(dotBitmap, right - 10 + index * dotBitmapWidth, rightArrowY - (dotBitmap.getHeight() >> 1), paint);
			}
			
			//水平箭头在目标view上方，在其间绘制竖直虚线
			if(rightArrowY <= targetTop){
				// Whole cells that fit the gap, truncated; yDistance splits the leftover evenly
				// above and below. Example: gap 75, width 20 gives 3 cells and a 7 px offset.
				dotNum = (targetTop - rightArrowY) / dotBitmapWidth;
				int yDistance = (targetTop - rightArrowY - dotBitmap.getWidth() * dotNum) >> 1;
				for(int index = 0; index < dotNum; index ++){
					canvas.drawBitmap(verticalDot, dotY, rightArrowY + yDistance + index * dotBitmapWidth, paint);
				}
			}else if(targetBottom <= rightArrowY){
				// Mirror case with the target above the arrow row: dots fill from the target's
				// bottom down toward the row.
				dotNum = (rightArrowY - targetBottom) / dotBitmapWidth;
				int yDistance = (rightArrowY - targetBottom - dotBitmap.getWidth() * dotNum) >> 1;
				for(int index = 0; index < dotNum; index ++){
					canvas.drawBitmap(verticalDot, dotY, targetBottom + yDistance + index * dotBitmapWidth, paint);
				}
			}
		}else if(left <= targetX && right > targetX){
			//目标横坐标在锚点view横向范围内
			int dotX = targetX - dotBitmap.getHeight();
			//锚点view在目标view上方，则画竖直虚线和upArrow箭头
			if(bottom <= targetTop){
				// Rounded cell count from 10 px above the anchor's bottom to the target's top; a
				// count of 1 is raised to 2 so at least one dot follows the arrow.
				int dotNum = (int)((targetTop - bottom + 10) / (float)dotBitmapWidth + 0.5f);
				if(1 == dotNum) dotNum = 2;
				for(int index = 0; index < dotNum; index ++){
					if(index == 0)
						canvas.drawBitmap(upArrow, dotX, bottom - 10, paint);
					else
						//竖直虚线
						canvas.drawBitmap(verticalDot, dotX, bottom - 10 + index * dotBitmapWidth, paint);
				}
			}else if(targetBottom <= top){//锚点view在目标view下方，则画竖直虚线和downArrow箭头
				// Same count going upward from 10 px below the anchor's top; index starts at 1, so
				// the arrow cell ends exactly at top + 10 and each later dot steps one width
				// higher.
				int dotNum = (int)((top - targetBottom + 10) / (float)dotBitmapWidth + 0.5f);
				if(1 == dotNum) dotNum = 2;
				for(int index = 1; index <= dotNum; index ++){
					if(1 == index)
						canvas.drawBitmap(downArrow, dotX, top + 10 - index * dotBitmapWidth, paint);
					else//竖直虚线
						canvas.drawBitmap(verticalDot, dotX, top + 10 - index * dotBitmapWidth, paint);
				}
			}
		}else{
			// The anchor lies wholly right of targetX, so the run is counted back from 10 px
			// inside its left edge; dotX is the run's start plus 10, which the loop subtracts
			// again.
			int dotNum = (int)((left - targetX + 10) / (float)dotBitmapWidth + 0.5f);
			int dotX = left + 10 - dotBitmap.getWidth() * dotNum;
			//锚点view在目标横坐标右侧，向左绘制水平虚线，末端为rightArrow箭头
			for(int index = 0; index < dotNum; index ++){
				// Cells are drawn left to right from the far end, so the last one, nearest the
				// anchor, is the arrow.
				if(index == dotNum - 1)
					canvas.drawBitmap(rightArrow, dotX - 10 + index * dotBitmapWidth, rightArrowY, paint);
				else
					//水平虚线
					canvas.drawBitmap(dotBitmap, dotX - 10 + index * dotBitmapWidth, rightArrowY, paint);
			}
			
			//锚点view在目标view上方，绘制竖直虚线
			if(bottom <= targetTop){
				// A vertical filler runs at the left end of the row, centered by half the dot
				// height, using the same whole-cell and even-leftover rule as the first branch.
				dotNum = (targetTop - rightArrowY) / dotBitmapWidth;
				int yDistance = (targetTop - rightArrowY - dotBitmap.getWidth() * dotNum) >> 1;
				for(int index = 0; index < dotNum; index ++){
					canvas.drawBitmap(verticalDot, dotX - (dotBitmap.getHeight() >> 1), rightArrowY + yDistance + index * dotBitmapWidth, paint);
				}
			}else if(targetBottom <= top){
				dotNum = (rightArrowY - targetBottom) / dotBitmapWidth;
				int yDistance = (rightArrowY - targetBottom - dotBitmap.getWidth() * dotNum) >> 1;
				for(int index = 0; index < dotNum; index ++){
					canvas.drawBitmap(verticalDot, dotX - (dotBitmap.getHeight() >> 1), targetBottom + yDistance + index * dotBitmapWidth, paint);
				}
			}
		}
	}

	/**
	 * Must be called before anything can draw; bitmaps come through GameContext, and ImageUtil
	 * makes rotated copies under the given names.
	 */
	public void set(View anchorView, View targetView) {
		this.anchorView = anchorView;
		this.targetView = targetView;
		this.dotBitmap = GameContext.getInstance().getBitmap(R.drawable.quest_dot_line);
		this.verticalDot = ImageUtil.rotateBitmap(dotBitmap, "verDL", 90f);
		this.arrowBitmap = GameContext.getInstance().getBitmap(R.drawable.quest_arrow);
		this.upArrow = ImageUtil.rotateBitmap(arrowBitmap, "upArrow", 90f);
		this.rightArrow = ImageUtil.rotateBitmap(arrowBitmap, "rightArrow", 180f);
		this.downArrow = ImageUtil.rotateBitmap(arrowBitmap,  "downArrow", 270f);
	}
	
	/**
	 * Takes effect on the next draw; this method does not invalidate.
	 */
	public void setStartScale(float startScale){
		this.startScale = startScale;
	}
}
