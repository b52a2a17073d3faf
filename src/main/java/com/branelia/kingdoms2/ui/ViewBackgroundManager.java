/*
 * Tracks views whose backgrounds were set from decoded resource bitmaps so those bitmaps can later
 * be released together. setBackgroundFromResource decodes the resource, sets it as the view's
 * background and records the view; recycleBackgrounds walks the recorded views, detaches each
 * background and recycles its bitmap, then clears and drops the list.
 */
package com.branelia.kingdoms2.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.controller.ScreenHost;

import java.util.Iterator;
import java.util.LinkedList;

public final class ViewBackgroundManager {
	/**
	 * Created lazily on the first background set and set back to null after a full recycle.
	 */
	private LinkedList backgroundViews;
	public final void recycleBackgrounds() {
        if(this.backgroundViews != null) {
            // Example: with views A and B recorded, both backgrounds are removed and their bitmaps
            // recycled, then the list is cleared and nulled, so the next set starts a fresh list.
            Iterator iterator = this.backgroundViews.iterator();

            while(true) {
                if(!iterator.hasNext()) {
                    this.backgroundViews.clear();
                    this.backgroundViews = null;
                    return;
                }

                View view = (View)iterator.next();
                Drawable background = view.getBackground();
                // stops at the first view without a background, keeping the list
                if(background == null) {
                    return;
                }

                // The background is detached before its bitmap is recycled so the view no longer
                // refers to a recycled bitmap.
                view.setBackgroundDrawable((Drawable)null);
                if(background instanceof BitmapDrawable) {
                	Bitmap bitmap = ((BitmapDrawable)background).getBitmap();
                	// Null or already recycled bitmaps are left alone, and non-bitmap drawables
                	// are only detached.
                	if(bitmap != null && !bitmap.isRecycled()) {
                		bitmap.recycle();
                	}
                }
            }
        }
    }
	public final void setBackgroundFromResource(View v, int resourceId) {
        ScreenHost host = GameContext.getInstance();
        // A fresh bitmap is decoded on each call, so two calls with the same resource produce two
        // bitmaps.
        Bitmap bmp = BitmapFactory.decodeResource(host.getResources(), resourceId);
        v.setBackgroundDrawable(new BitmapDrawable(host.getResources(), bmp));
        if(this.backgroundViews == null) {
        	this.backgroundViews = new LinkedList();
        }

        // Views are appended without a duplicate check.
        this.backgroundViews.add(v);
    }
}
