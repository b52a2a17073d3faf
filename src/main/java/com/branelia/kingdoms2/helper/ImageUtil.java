/*
 * Decodes, transforms and saves game bitmaps, and tints view backgrounds. A static initializer
 * builds four shared decode option sets and three colour filters once, reading
 * GameContext.screenDensity at class load, so that value must be set before this class is first
 * used. loadBitmap and loadScaledBitmap choose options from the file name through
 * pickDecodeOptions, then decode from GameContext's file storage through decodeFileBitmap. The
 * flip and scale helpers write their results as PNG files under names built by toRetinaFileName
 * and toSizedFileName, while rotateBitmap keeps its results in GameContext's bitmap cache.
 */
package com.branelia.kingdoms2.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.branelia.kingdoms2.core.GameContext;

public final class ImageUtil {

	public static ColorMatrixColorFilter grayFilter = null;

	public static ColorMatrixColorFilter warmFilter = null;

	public static ColorMatrixColorFilter coolFilter = null;

	/**
	 * Shared by every saveFlippedBitmap call; setScale replaces the whole matrix each time, so no
	 * earlier transform carries over.
	 */
	public static Matrix flipMatrix = new Matrix();

	public static BitmapFactory.Options rgb565Options = new BitmapFactory.Options();

	public static BitmapFactory.Options argb4444Options = new BitmapFactory.Options();

	public static BitmapFactory.Options scaledRgb565Options = new BitmapFactory.Options();

	public static BitmapFactory.Options scaledArgb4444Options = new BitmapFactory.Options();

	static {
		// rgb565
		rgb565Options.inDensity = 240;
		// Decoding scales from an assumed 240 dpi source to the screen density, so on a 160 dpi
		// screen a 240-pixel-wide image decodes 240*160/240 = 160 pixels wide.
		rgb565Options.inTargetDensity = GameContext.screenDensity;
		rgb565Options.inPreferredConfig = Bitmap.Config.RGB_565;
		rgb565Options.inPurgeable = true;
		rgb565Options.inInputShareable = true;

		// argb4444
		argb4444Options.inDensity = 240;
		argb4444Options.inTargetDensity = GameContext.screenDensity;
		argb4444Options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		argb4444Options.inPurgeable = true;
		argb4444Options.inInputShareable = true;

		// scaled rgb565
		scaledRgb565Options.inDensity = GameContext.screenDensity;
		scaledRgb565Options.inTargetDensity = GameContext.screenDensity;
		scaledRgb565Options.inPreferredConfig = Bitmap.Config.RGB_565;
		scaledRgb565Options.inPurgeable = true;
		scaledRgb565Options.inInputShareable = true;

		// scaled argb4444
		scaledArgb4444Options.inDensity = GameContext.screenDensity;
		scaledArgb4444Options.inTargetDensity = GameContext.screenDensity;
		scaledArgb4444Options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		scaledArgb4444Options.inPurgeable = true;
		scaledArgb4444Options.inInputShareable = true;

		// 灰色滤镜
		ColorMatrix cm = new ColorMatrix();
		// ColorMatrix rows give the R, G, B and A outputs, five values each, with the last value
		// as an added offset. All three colour rows use the same weights, so every pixel becomes a
		// gray of its weighted sum while alpha passes through unchanged.
		cm.set(new float[] { 0.308f, 0.609f, 0.082f, 0, 0, 0.308f, 0.609f,
				0.082f, 0, 0, 0.308f, 0.609f, 0.082f, 0, 0, 0, 0, 0, 1, 0 });

		grayFilter = new ColorMatrixColorFilter(cm);

		// 暖色滤镜
		cm = new ColorMatrix();
		// Each channel is kept, with offsets of +100 on red, +70 on green and -16 on blue.
		cm.set(new float[] { 1f, 0f, 0f, 0f, 100f, 0f, 1f, 0f, 0f, 70f, 0f, 0f,
				1f, 0f, -16f, 0f, 0f, 0f, 1f, 0f });

		warmFilter = new ColorMatrixColorFilter(cm);

		// 偏红滤镜
		cm = new ColorMatrix();
		// The offsets of +100 on red, -10 on green and -90 on blue shift colours toward red.
		cm.set(new float[] { 1f, 0f, 0f, 0f, 100f, 0f, 1f, 0f, 0f, -10f, 0f,
				0f, 1f, 0f, -90f, 0f, 0f, 0f, 1f, 0f });

		coolFilter = new ColorMatrixColorFilter(cm);
	}

	public static BitmapDrawable createBitmapDrawable(String path) {
		Bitmap b = GameContext.getInstance().loadBitmap(path);
		return new BitmapDrawable(GameContext.getContext().getResources(), b);
	}
	
	public static Bitmap rotateBitmap(Bitmap original, String path, float rotateAngle) {
        // The path is only a cache key: on a hit the cached bitmap is returned and rotateAngle is
        // ignored, so each angle of one image needs its own path.
        Bitmap mirrorImage=GameContext.getInstance().getBitmapCache().getBitmap(path);
        if(mirrorImage!=null)
            return mirrorImage;
        Matrix denseMatrix = new Matrix();
        denseMatrix.postRotate(rotateAngle);
        // Filtering is on, which smooths the rotated pixels.
        mirrorImage = Bitmap.createBitmap(original, 0,0,
                original.getWidth(), original.getHeight(),
                denseMatrix, true);
        GameContext.getInstance().getBitmapCache().putBitmap(path,mirrorImage);

        return mirrorImage;
    }

	public static Bitmap saveFlippedBitmap(Bitmap original, String path) {
		if (original == null)
			return null;

		// An x scale of -1 mirrors the image left to right.
		flipMatrix.setScale(-1, 1);

		Bitmap bitmap = Bitmap.createBitmap(original, 0, 0, original
				.getWidth(), original.getHeight(), flipMatrix, true);

		try {
			// Saved as PNG (the quality of 100 has no effect on PNG) under the "_r" name. An
			// IOException is ignored and the flipped bitmap is still returned.
			FileOutputStream fos = new FileOutputStream(GameContext.getFileStorage().getFile(toRetinaFileName(path)));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (IOException e) {
		}
		
		return bitmap;
	}

	public static Bitmap saveScaledBitmap(Bitmap original, String path, float wp,
			float hp) {
		if (original == null)
			return null;

		// wp and hp are percentages and the result is truncated, so a 200x100 bitmap with wp 50
		// and hp 150 becomes 100x150.
		Bitmap bitmap = Bitmap.createScaledBitmap(original, (int) (original
				.getWidth()
				* wp / 100), (int) (original.getHeight() * hp / 100), true);

		try {
			// The name uses the truncated percentages, so "hero.png" with wp 50.7 and hp 150 is
			// saved as "hero_50_150.png".
			FileOutputStream fos = new FileOutputStream(GameContext.getFileStorage().getFile(
					toSizedFileName(path, (int) wp, (int) hp)));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (IOException e) {
		}
		
		return bitmap;
	}

	/**
	 * Returns null when the file is missing, when it cannot be decoded, or when any exception is
	 * thrown; exceptions are logged.
	 */
	private static Bitmap decodeFileBitmap(String path, BitmapFactory.Options o) {
		try {
			File file = GameContext.getFileStorage().getFile(path);
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), o);
				if (bitmap != null) {
					Bitmap.Config config = bitmap.getConfig();
					Bitmap.Config preferred = o.inPreferredConfig;
					boolean matches = false;
					if(config == null && preferred == null)
						matches = true;
					else if((config != null || preferred == null) && (config == null || preferred != null))
						matches = config.equals(preferred);
					// A bitmap whose config differs from the requested one is copied into that
					// config and the original is recycled, so the caller gets the requested
					// format.
					if(!matches) {
						Bitmap bitmap2 = bitmap.copy(o.inPreferredConfig, false);
						bitmap.recycle();
						return bitmap2;
					}
				}
				return bitmap;
			}
			return null;
		} catch (Exception e) {
			Log.e("ImageUtil", e.getMessage(), e);
		}
		return null;
	}

	public static Bitmap loadBitmap(String path) {
		return decodeFileBitmap(path, pickDecodeOptions(path, false));
	}

	public static Bitmap loadScaledBitmap(String path) {
		return decodeFileBitmap(path, pickDecodeOptions(path, true));
	}

	/**
	 * A name ending in ".jpg" (any case) or starting with a digit, such as "3bg.png", gets RGB_565
	 * without alpha; every other name gets ARGB_4444. An empty path throws at charAt(0).
	 */
	public static BitmapFactory.Options pickDecodeOptions(String path, boolean scaled) {
		if (path.toLowerCase().endsWith(".jpg")
				|| Character.isDigit(path.charAt(0))) {
			return scaled ? scaledRgb565Options : rgb565Options;
		}

		return scaled ? scaledArgb4444Options : argb4444Options;
	}

	/**
	 * Only the first dot counts, so "hero.png" becomes "hero_r.png", "a.b.png" becomes
	 * "a_r.b.png", and "hero" becomes "hero_r".
	 */
	public static String toRetinaFileName(String path) {
		int i = path.indexOf(".");

		if (i == -1) {
			return path + "_r";
		} else {
			return path.substring(0, i) + "_r"
					+ path.substring(i, path.length());
		}
	}

	public static String toSizedFileName(String path, int wp, int hp) {
		int i = path.indexOf(".");

		if (i == -1) {
			return path + "_" + wp + "_" + hp;
		} else {
			return path.substring(0, i) + "_" + wp + "_" + hp
					+ path.substring(i, path.length());
		}
	}

	/**
	 * A nine-patch background is filtered in place. A bitmap background is wrapped in a new
	 * BitmapDrawable over the same bitmap, so the original drawable keeps no filter. Other
	 * backgrounds are left alone.
	 */
	public static void applyGrayFilter(View view) {
		Drawable drawable = view.getBackground();
		if (drawable != null && drawable instanceof NinePatchDrawable) {
			drawable.setColorFilter(grayFilter);
			view.setBackgroundDrawable(drawable);
		} else if (drawable != null && drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

			drawable = new BitmapDrawable(GameContext.getInstance().getResources(), bitmap);
			drawable.setColorFilter(grayFilter);

			view.setBackgroundDrawable(drawable);
		}
	}
	public static void clearColorFilter(View view){
		Drawable drawable = view.getBackground();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			drawable.clearColorFilter();
			view.setBackgroundDrawable(drawable);
			view.invalidate();
		}
	}

	/**
	 * Walks ids from last to first and turns each Integer 0 to 9 into "#" + key + id + "#",
	 * skipping other values; ids [2, 5] with key "s" give "#s5##s2#". Non-Integer elements throw
	 * ClassCastException, and a null or empty list gives "".
	 */
	public static String buildSkinTags(ArrayList ids, String key) {
		StringBuilder st = new StringBuilder();

		if (ids != null && ids.size() > 0) {
			for (int i = ids.size() - 1; i >= 0; i--) {
				switch ((Integer) ids.get(i)) {
				case 0:
					st.append("#" + key + "0#");
					break;
				case 1:
					st.append("#" + key + "1#");
					break;
				case 2:
					st.append("#" + key + "2#");
					break;
				case 3:
					st.append("#" + key + "3#");
					break;
				case 4:
					st.append("#" + key + "4#");
					break;
				case 5:
					st.append("#" + key + "5#");
					break;
				case 6:
					st.append("#" + key + "6#");
					break;
				case 7:
					st.append("#" + key + "7#");
					break;
				case 8:
					st.append("#" + key + "8#");
					break;
				case 9:
					st.append("#" + key + "9#");
					break;
				default:
				}
			}
		}

		return st.toString();
	}

}
