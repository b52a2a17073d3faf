/*
 * Holds the sizes and temporary file for a pick-and-crop photo flow and moves activity results
 * onto the game's handler thread. Subclasses start the pick in pickFromGallery. Every result
 * reaches onReturn, which posts a MenuResultRunnable built from this view, the result code and the
 * request code. cropPicture reads from and writes to the same tempFile, so that file must already
 * hold the picked image when it runs.
 */
package com.branelia.kingdoms2.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.core.GameContext;

import java.io.File;

/**
 * Photo menu: picks an image from the gallery, crops it square and tells the callback. The
 * activity passes each of its results to onReturn, and they are handled on the host's handler.
 */
public abstract class MenuView {
	protected int imageSize;
	protected int cropSize;
	protected int iconSize;
	protected int quality;
	public File tempFile;
	final int galleryRequestCode = 101;
	final int cropRequestCode = 102;
	/**
	 * Fetched once, when the view is constructed, from the GameContext singleton; every later
	 * result is posted to this same handler.
	 */
	final Handler handler = GameContext.getInstance().getHandler();
	/**
	 * Runs after a picked or cropped image has been stored in tempFile.
	 */
	public Refreshable callback;

	public abstract void pickFromGallery();

	public void onReturn(final int requestCode, final int resultCode, final Intent data) {
		// The returned Intent is not passed on. Note that the runnable takes resultCode before
		// requestCode, which is the reverse of this method's own parameter order.
		handler.post(new MenuResultRunnable(this, resultCode, requestCode));
	}

	/**
	 * True when some activity on the device can crop images.
	 */
	final boolean canCrop() {
		// Uses the same action string that cropPicture launches, so an empty query means that crop
		// intent would find no activity to handle it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		return !GameContext.getContext().getPackageManager()
				.queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * Crops the picked image in tempFile to a cropSize square and writes it back there.
	 */
	final void cropPicture() {
		Uri uri = Uri.fromFile(tempFile);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// The 1:1 aspect ratio together with outputX and outputY set to cropSize gives a square:
		// for example, a cropSize of 200 yields a 200×200 image.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		intent.putExtra("scale", true);
		// The output points at the same uri as the input, so the crop overwrites the picked image
		// in tempFile in place.
		intent.putExtra("output", uri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// The launch uses cropRequestCode, so its result comes back through onReturn with 102 as
		// the request code.
		GameContext.getInstance().getActivity().startActivityForResult(intent, cropRequestCode);
	}
}
