/*
 * Runnable that handles a picker or crop result for an IconPhotoTaker. On success for the gallery
 * request it writes the returned bitmap into the tmp_icon.png file and then notifies the owner's
 * callback; a cancelled result does nothing and any other result code shows an error message.
 */
package com.branelia.kingdoms2.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.util.Log;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;

import java.io.FileOutputStream;

final class PhotoResultTask implements Runnable {
	
	final IconPhotoTaker owner;
	final int resultCode, requestCode;
	final Intent data;

	PhotoResultTask(IconPhotoTaker photoTaker, int resultCode, int requestCode, Intent data) {
		this.owner = photoTaker;
		this.resultCode = resultCode;
		this.requestCode = requestCode;
		this.data = data;
	}

	@Override
	public void run() {
		// A result code other than OK or cancelled alerts.
		switch (this.resultCode) {
		case Activity.RESULT_OK:
			// For the crop request the result is used only when the owner can crop; otherwise the
			// OK case ends at the outer break without notifying the callback.
			if ((this.requestCode != this.owner.cropRequestCode) || (this.owner.canCrop())) {
				// Only the gallery request carries an inline bitmap to save; other accepted
				// requests go straight to the callback.
				if (this.requestCode == this.owner.galleryRequestCode) {
					Bitmap bmp = null;
					try {
						owner.tempFile = GameContext.getFileStorage()
						.getFile("tmp_icon.png");
						if (!owner.tempFile.exists()) {
							owner.tempFile.createNewFile();
						}
						// Reads the bitmap returned inline under the data extra; if it is absent,
						// the compress call throws and the catch below logs and reports it.
						bmp = (Bitmap) data
								.getParcelableExtra("data");

						FileOutputStream fos = new FileOutputStream(
								owner.tempFile);
						// Written with owner.quality into the temp file; any failure here is
						// logged and shown as a message but does not stop the callback below.
						bmp.compress(CompressFormat.JPEG, owner.quality,
								fos);
						fos.close();
						// The bitmap is recycled once saved, so it must not be used after this
						// point.
						bmp.recycle();
					} catch (Exception e) {
						Log
								.e(
										GameContext.getInstance().getString(
												R.string.MotoPhotoTaker_compress),
										e.getMessage(), e);
						GameContext
								.getInstance()
								.showMessage(GameContext
										.getInstance()
										.getString(
												R.string.MotoPhotoTaker_compress));
					}
				}
				// Runs after a save attempt, even one that failed, and for accepted non-gallery
				// requests.
				if (owner.callback != null)
					owner.callback.refresh();
				break;
			}
			break;
		case Activity.RESULT_CANCELED:
			break;
		default:
			GameContext.getInstance().showMessage(GameContext.getInstance().getString(
					R.string.MotoPhotoTaker_onReturn));
		}
	}
}
