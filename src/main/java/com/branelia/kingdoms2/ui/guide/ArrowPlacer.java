/*
 * Positions a guide arrow and its optional caption around a target view, then starts the step's
 * worker. When run, it reads the target's window coordinates and shifts them by the arrow bitmap's
 * size according to one of eight directions. It hands that spot to the step's worker and places
 * the caption beside the arrow. It then adds an ImageView holding the bitmap rotated 45° per
 * direction step. It writes into the owning step's shared fields (arrowText, targetView,
 * keepRunning) and adds views to its guideLayer.
 */
package com.branelia.kingdoms2.ui.guide;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

final class ArrowPlacer implements Runnable {
    final BaseStep step;
    final View         target;
    final String       text;
    /**
     * Selects the placement case in run(); 0 keeps the bitmap as loaded and each higher value
     * rotates it a further 45°, so 4 is a half turn.
     */
    final int          direction;
    /**
     * Extra shift in density-independent units, multiplied by GameContext.density before use; the
     * only constructor sets both to 0, so they add nothing to any position.
     */
    final int          offsetX;
    final int          offsetY;

    ArrowPlacer(BaseStep step, View target, String text, int direction) {
        this.step = step;
        this.target = target;
        this.text = text;
        this.direction = direction;
        offsetX = offsetY = 0;
    }

    /**
     * Puts the caption into the step's shared arrowText view and adds it to guideLayer at (x, y),
     * with TextMeasure's width and wrapped height. Captions of at most 10 characters are centred
     * and longer ones left-aligned, matching TextMeasure's model of 10 characters per line.
     */
    private void placeText(String text, TextMeasure tm, int x, int y) {
        ViewUtils.setPlainHtmlText(step.arrowText, text);
        if (text.length() <= 10) {
            step.arrowText.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            step.arrowText.setGravity(Gravity.LEFT);
        }
        step.guideLayer.addView(
                        step.arrowText,
                        new AbsoluteLayout.LayoutParams(tm.getTextWidth(),
                                AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
    }

    public final void run() {
        Bitmap bmp = step.activity
                .getBitmap(R.drawable.oblique_arrow_right);
        final int bmpWidth = bmp.getWidth();
        final int bmpHeight = bmp.getHeight();

        // Window coordinates of the target's top-left corner; every case below starts from this
        // point.
        int[] location = new int[2];
        target.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        // tm stays null for a null, empty or whitespace-only text, so no caption is placed.
        TextMeasure tm = null;
        if (!(text == null || text.trim().length() == 0)) {
            tm = new TextMeasure(step, text);
        }

        // Diagonal of the unrotated bitmap; for example, 30×40 gives 50. The odd directions, whose
        // image is turned 45° off the axes, use it instead of a side length to centre the arrow on
        // the target.
        int maxDis = (int) Math.sqrt(bmpWidth * bmpWidth + bmpHeight * bmpHeight);
        // A direction outside 0–7 matches no case: the arrow is then added at the target's own
        // corner with no caption and no placeArrow call.
        switch (direction) {
            // Case 0: the arrow's right edge sits on the target's left edge and its top on the
            // target's bottom; the caption is centred on the arrow's left edge, 10 dp below the
            // arrow.
            case 0: {
                x -= bmpWidth;
                x += (int) (offsetX * GameContext.density);
                y += target.getHeight();
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, 10, -10);
                if (tm != null)
                    placeText(text, tm, x - tm.getTextWidth() / 2, y
                            + bmpHeight + (int)(10 * GameContext.density));
                break;
            }
            // Case 1: the arrow box ends at the target's left edge and is centred vertically. With
            // maxDis 50 and a target 20 high, y moves up by 25 − 10 = 15. The caption sits 10 dp
            // to the arrow's left.
            case 1: {
                x -= maxDis;
                x += (int) (offsetX * GameContext.density);
                y -= (maxDis / 2 - target.getHeight() / 2);
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, 10, 0);
                if (tm != null)
                    placeText(text, tm, x - tm.getTextWidth() - (int)(10 * GameContext.density), y
                            + bmpHeight / 2 - tm.getTextHeight() / 2);
                break;
            }
            // Case 2: the arrow sits above and to the left of the target's top-left corner, with
            // the caption above it.
            case 2: {
                x -= bmpWidth;
                x += (int) (offsetX * GameContext.density);
                y -= bmpHeight;
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, 10, 10);
                if (tm != null)
                    placeText(text, tm, x - tm.getTextWidth() / 2, y
                            - tm.getTextHeight()
                            - (int)(10 * GameContext.density));
                break;
            }
            // Case 3: the arrow is centred horizontally, one diagonal above the target; the
            // caption goes above it, nudged 8 dp right.
            case 3: {
                x -= (maxDis / 2 - target.getWidth() / 2);
                x += (int) (offsetX * GameContext.density);
                y -= maxDis;
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, 0, 10);
                if (tm != null)
                    placeText(text, tm, x + bmpWidth / 2
                            - tm.getTextWidth() / 2 + (int)(8 * GameContext.density), y - tm.getTextHeight()
                            - (int)(10 * GameContext.density));
                break;
            }
            // Case 4: the arrow sits above and to the right of the target's top-right corner.
            case 4: {
                x += target.getWidth();
                x += (int) (offsetX * GameContext.density);
                y -= bmpHeight;
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, -10, 10);
                if (tm != null)
                    placeText(text, tm, x + bmpWidth - tm.getTextWidth()
                            / 2, y - tm.getTextHeight()
                            - (int)(10 * GameContext.density));
                break;
            }
            // Case 5: the arrow is right of the target and centred vertically like case 1, with
            // the caption 10 dp to its right.
            case 5: {
                x += target.getWidth();
                x += (int) (offsetX * GameContext.density);
                y -= (maxDis / 2 - target.getHeight() / 2);
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, -10, 0);
                if (tm != null)
                    placeText(text, tm, x + bmpWidth + (int)(10 * GameContext.density), y
                            + bmpHeight / 2 - tm.getTextHeight() / 2);
                break;
            }
            // Case 6: the arrow sits below and to the right of the target's bottom-right corner.
            case 6: {
                x += target.getWidth();
                x += (int) (offsetX * GameContext.density);
                y += target.getHeight();
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, -10, -10);
                if (tm != null)
                    placeText(text, tm, x + bmpWidth - tm.getTextWidth() / 2, y + bmpHeight
                            + (int)(10 * GameContext.density));
                break;
            }
            // Case 7: the arrow is centred horizontally below the target, with the caption below
            // it, nudged 8 dp right.
            case 7: {
                x -= (maxDis / 2 - target.getWidth() / 2);
                x += (int) (offsetX * GameContext.density);
                y += target.getHeight();
                y += (int) (offsetY * GameContext.density);
                step.worker.placeArrow(x, y, 0, -10);
                if (tm != null)
                    placeText(text, tm, x + bmpWidth / 2 - tm.getTextWidth() / 2+ (int)(8 * GameContext.density),
                            y + bmpHeight + (int)(10 * GameContext.density));
                break;
            }
        }

        /* 旋转箭头图片 */
        if (direction != 0) {
            // Rotated copies are cached under "down" plus the direction, so each rotation is
            // computed once and reused by later steps; the key does not include the source bitmap.
            Bitmap newBmp = step.activity.getBitmapCache().getBitmap(
                    "down" + direction);
            if (newBmp == null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(45 * direction);
                // Rotation happens after positioning, so every position above uses the unrotated
                // width and height.
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
                        matrix, true);
                step.activity.getBitmapCache()
                        .putBitmap("down" + direction, bmp);
            } else
                bmp = newBmp;
        }

        step.targetView = new ImageView(step.activity.getContext());
        step.targetView.setBackgroundDrawable(new BitmapDrawable(step.activity
                .getResources(), bmp));
        step.guideLayer.addView(step.targetView,
                new AbsoluteLayout.LayoutParams(
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
        step.targetView.setTag(Boolean.TRUE);
        // keepRunning is set true here just before postWorker; ShowStepRunnable and the advance
        // and skip listeners clear it.
        step.keepRunning = true;
        step.postWorker();
    }
}
