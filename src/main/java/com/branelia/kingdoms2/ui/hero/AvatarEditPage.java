/*
 * Lets the player pick a gallery picture and save it as the avatar. initViews copies the session
 * into user and draws the current avatar. The pick button gives the host's photo menu this page as
 * its callback, and refresh then moves the menu's temp file into filePath. The below button gives
 * user a new avatar id and starts AvatarSaveTask with this page, so a picture has to be picked
 * before a save is possible.
 */
package com.branelia.kingdoms2.ui.hero;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.ui.MenuView;

/**
 * Changes the player's avatar: a picture picked from the gallery is shown, and the below button
 * saves it through AvatarSaveTask.
 */
public final class AvatarEditPage extends BaseFrame implements View.OnClickListener, Refreshable {
	/**
	 * A copy of the session that the save sends.
	 */
	LevelCache2 user;
	/**
	 * The picked picture, or null while none is picked.
	 */
	String filePath;
	private MenuView photoTaker;

	@Override
	protected final void initViews() {
		user = GameState.session.copy();
		initFrame("修改头像");
		setContentLayout(R.layout.avatar_edit);
		new AvatarIconLoader(GameState.session.toSnapshot(), (ViewGroup) rootView.findViewById(R.id.iconLayout),
				GameContext.iconWidth, GameContext.iconHeight);
		rootView.findViewById(R.id.pick).setOnClickListener(this);
		setBelowButton("保存头像", this);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.pick) {
			// the host's photo menu, which the activity hands its results to
			photoTaker = context.getMenuView();
			photoTaker.callback = this;
			photoTaker.pickFromGallery();
		} else if (filePath == null) {
			context.showToast("请先选择头像");
		} else {
			// a picture of the player's own is an avatar id above 1000, a new one for each picture
			user.setImage(Integer.valueOf(Math.max(GameState.session.getImage().intValue(), 1000) + 1));
			new AvatarSaveTask(this, (byte) 0).start();
		}
	}

	/**
	 * Runs when a picture was picked, and again after the save: shows the picked picture.
	 */
	@Override
	public final void refresh() {
		// refresh can run before any pick and again after the save; without a temp file, filePath
		// and the shown picture stay as they are.
		if (photoTaker != null && photoTaker.tempFile != null) {
			filePath = photoTaker.tempFile.getAbsolutePath();
			((ImageView) rootView.findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(filePath));
		}
		super.refresh();
	}
}
