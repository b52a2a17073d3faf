/*
 * Profile edit page that shows the name, avatar, a gender choice and a birthday picker. The gender
 * field holds the choice, with 2 for the male layout and 1 for the female layout. The right-hand
 * button starts a save through BirthdayClickListener, and fillUserInfo copies the session ids plus
 * the on-screen nick, gender, birthday and signature into a LevelCache2. Clicks on rename or the
 * icon open NameEditDialog or AvatarEditPage, and refresh reruns onShow.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.ui.dialog.NameEditDialog;
import com.branelia.kingdoms2.ui.widget.DateChooser;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.BaseFrame;

public final class UserInfoEditPage extends BaseFrame implements View.OnClickListener {
	
	private ViewGroup iconLayout;
	private ViewGroup femaleLayout;
	private ViewGroup maleLayout;
	private TextView renameView;
	int gender;
	DateChooser birthdayPicker;
	
	// 将界面上编辑的资料写入info
	void fillUserInfo(LevelCache2 info) {
		info.setUserId(GameState.session.getUserId());
		info.setProvince(GameState.session.getProvince());
		info.setNick(ViewUtils.getChildText((View) rootView, R.id.name));
		info.setGender(Integer.valueOf(gender));
		// birthdayPicker is created in initViews, so this call needs the views to exist already.
		info.setBirthday(Integer.valueOf(birthdayPicker.getDate()));
		info.setSignature(ViewUtils.getChildText((View) rootView, R.id.sign));
	}
	
	@Override
	public void onShow() {
		ViewUtils.setChildText((View)rootView,R.id.name,(Object) GameState.session.getTitle());
        // Loads the session's avatar into the icon view at the context's icon size.
        new AvatarIconLoader(GameState.session.toSnapshot(), 
        		(View)rootView.findViewById(R.id.icon), GameContext.iconWidth, GameContext.iconHeight);
		super.onShow();
	}

	/**
	 * A new name or avatar shows when the change is made.
	 */
	@Override
	public void refresh() {
		super.refresh();
		onShow();
	}
	
	@Override
	protected void initViews() {
		super.initFrame("");
		setContentLayout(R.layout.user_info_edit);
		
		
		iconLayout = (ViewGroup) rootView.findViewById(R.id.iconLayout);
		iconLayout.setOnClickListener(this);
		femaleLayout = (ViewGroup) rootView.findViewById(R.id.femaleLayout);
		femaleLayout.setOnClickListener(this);
		maleLayout = (ViewGroup) rootView.findViewById(R.id.maleLayout);
		maleLayout.setOnClickListener(this);
		renameView = (TextView) rootView.findViewById(R.id.rename);
		renameView.setOnClickListener(this);
		birthdayPicker = new DateChooser((TextView)rootView.findViewById(R.id.birthday), "");
		setRightButton("", new BirthdayClickListener(this));
		
		ViewUtils.bindProfileView(GameState.session, rootView);
		// Any gender other than 2, including the initial 0, marks the female layout as checked.
		if(gender == 2) {
			ViewUtils.showChild(maleLayout, R.id.checked);
			ViewUtils.hideChild(femaleLayout, R.id.checked);
		} else {
			ViewUtils.hideChild(maleLayout, R.id.checked);
			ViewUtils.showChild(femaleLayout, R.id.checked);
		}
	}
	
	/**
	 * Copies the session's gender into the field and then refreshes the page.
	 */
	public void loadGender() {
		gender = GameState.session.getGender();
		refresh();
	}

	@Override
	public void onClick(View v) {
		if(v == renameView) {
			new NameEditDialog().bindDialog();
		} else if(v == iconLayout) {
			new AvatarEditPage().open();
		} else if(v == maleLayout) {
			// Clicking the gender that is already chosen does nothing; otherwise the field and
			// both check marks change together.
			if(gender != 2) {
				gender = 2;
				ViewUtils.showChild(maleLayout, R.id.checked);
				ViewUtils.hideChild(femaleLayout, R.id.checked);
			}
		} else if(v == femaleLayout) {
			if(gender != 1) {
				gender = 1;
				ViewUtils.hideChild(maleLayout, R.id.checked);
				ViewUtils.showChild(femaleLayout, R.id.checked);
			}
		}
		
	}
	

}
