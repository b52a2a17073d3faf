/*
 * Variant of MenuView that fetches a square icon image from the gallery: it prepares a temp file,
 * launches a cropping content picker, and on return posts a PhotoResultTask to the handler, which
 * writes the image into that temp file and notifies the callback.
 */
package com.branelia.kingdoms2.ui;

import android.content.Intent;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;

public final class IconPhotoTaker extends MenuView {

	public IconPhotoTaker() {
		// Size settings used by picking and result handling; cropSize sets the crop output width
		// and height, and quality is the compression level used when the result is saved.
		imageSize = 480;
		cropSize = 300;
		iconSize = 80;
		quality = 90;
	}

	@Override
	public void pickFromGallery() {
		try {
			// If the temp file cannot be obtained or created, a message is shown and the picker is
			// not launched at all.
			tempFile = GameContext.getFileStorage().getFile("tmp_icon.png");
			if (!tempFile.exists()) {
				tempFile.createNewFile();
			}
		} catch (Exception e) {
			GameContext.getInstance().showMessage(GameContext.getInstance().getString(
					R.string.PhotoTaker_pickFromGallery));
			return;
		}

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		// The crop extras ask for a 1:1 crop scaled to cropSize on both sides, for example 300 by
		// 300, with the image returned inline in the result data.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		intent.putExtra("setWallpaper", false);
		GameContext.getInstance().getActivity().startActivityForResult(intent, galleryRequestCode);
	}

	@Override
	public void onReturn(final int requestCode, final int resultCode,
			final Intent data) {
		// The result is handled later on the handler instead of inside this callback.
		handler.post(new PhotoResultTask(this, resultCode, requestCode, data));
	}
}
