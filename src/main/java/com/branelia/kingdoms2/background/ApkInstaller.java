/*
 * Asks the system to open a fixed temporary APK file from the game's file storage with the
 * package-installer MIME type, launched from the current activity.
 */
package com.branelia.kingdoms2.background;

import android.content.Intent;
import android.net.Uri;

import com.branelia.kingdoms2.core.GameContext;

final class ApkInstaller implements Runnable {
	@Override
	public final void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(GameContext.getFileStorage()
				.getFile("vk_7k_tmp.apk")),
				"application/vnd.android.package-archive");
		GameContext.getInstance().getActivity().startActivity(intent);
	}
}
