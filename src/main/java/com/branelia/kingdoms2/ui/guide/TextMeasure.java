/*
 * Estimates the on-screen box for an arrow caption from the step's arrowText paint, assuming 10
 * characters per line.
 */
package com.branelia.kingdoms2.ui.guide;

import android.graphics.Paint;
import android.graphics.Rect;

final class TextMeasure {
    private int    textWidth;
    private int    textHeight;
    private String text;
    final BaseStep step;

    public TextMeasure(BaseStep step, String text) {
        this.step = step;
        this.text = text;
        // Without arrowText, both sizes stay 0.
        if (step.arrowText != null) {
            Paint paint = step.arrowText.getPaint();
            String temp;
            // Width is measured on a fixed sample of wide characters: length + 1 of them for up to
            // 10 characters (a 4-character text measures 5), otherwise 12, so longer captions wrap
            // at about that width.
            if (this.text.length() <= 10) {
                temp = "一二三四五六七八九十一二三四".substring(0, this.text.length() + 1);
            } else {
                temp = "一二三四五六七八九十一二三四".substring(0, 12);
            }
            Rect rect = new Rect();
            paint.getTextBounds(temp, 0, temp.length(), rect);
            this.textWidth = rect.width();
            // Lines are the length divided by 10, rounded up, with at least 1: lengths 7 and 10
            // give 1 and 25 gives 3. The height is the sample's height times that.
            int lines = 0;
            if (this.text.length() / 10 == 0) {
                lines = 1;
            } else if (this.text.length() % 10 == 0) {
                lines = this.text.length() / 10;
            } else if (this.text.length() % 10 != 0) {
                lines = this.text.length() / 10 + 1;
            }
            this.textHeight = rect.height() * lines;
        }
    }

    public final int getTextWidth() {
        return textWidth;
    }

    public final int getTextHeight() {
        return textHeight;
    }
}
