/*
 * Caches bitmaps by path through soft references, so the garbage collector can reclaim them when
 * memory is short. getBitmap returns null and drops the entry when the bitmap was reclaimed or
 * recycled. removeBitmap also recycles the bitmap, so a caller must stop drawing a bitmap once its
 * path is removed.
 */
package com.branelia.kingdoms2.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BitmapCache {
	private HashMap bitmaps = new HashMap();

	public final Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		if (bitmaps.containsKey(path)) {
			SoftReference sr = (SoftReference) bitmaps.get(path);
			if (sr != null && sr.get() != null && !((Bitmap) sr.get()).isRecycled()) {
				bitmap = (Bitmap) sr.get();
			} else {
				bitmaps.remove(path);
			}
		}
		return bitmap;
	}

	public final void putBitmap(String path, Bitmap bitmap) {
		bitmaps.put(path, new SoftReference(bitmap));
	}

	public final void removeBitmap(String path) {
		SoftReference sr = (SoftReference) bitmaps.remove(path);
		if (sr != null) {
			Bitmap bitmap = (Bitmap) sr.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			sr.clear();
		}
	}
}
