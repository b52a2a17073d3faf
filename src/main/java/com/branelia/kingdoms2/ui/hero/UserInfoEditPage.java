package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.Config;
import com.branelia.kingdoms2.cache.Account;
import com.branelia.kingdoms2.model.UserEditInfo;
import com.branelia.kingdoms2.thread.UserIconCallBack;
import com.branelia.kingdoms2.ui.alert.RenameTip;
import com.branelia.kingdoms2.ui.widget.DateChooser;
import com.branelia.kingdoms2.util.ViewUtil;
import com.branelia.kingdoms2.window.CustomPopupWindow;

public final class UserInfoEditPage extends CustomPopupWindow implements View.OnClickListener {
	
	private ViewGroup iconLayout;
	private ViewGroup femaleLayout;
	private ViewGroup maleLayout;
	private TextView renameView;
	int gender;
	DateChooser birthdayPicker;
	
	// 将界面上编辑的资料写入info
	void fillUserInfo(UserEditInfo info) {
		info.setUserId(Account.user.getId());
		info.setProvince(Account.user.getProvince());
		info.setNickName(ViewUtil.getChildText((View) rootView, R.id.name));
		info.setSex(Integer.valueOf(gender));
		info.setBirthday(Integer.valueOf(birthdayPicker.getDate()));
		info.setSign(ViewUtil.getChildText((View) rootView, R.id.sign));
	}
	
	@Override
	public void updateUI() {
		ViewUtil.setChildText((View)rootView,R.id.name,(Object) Account.user.getNickName());
        new UserIconCallBack(Account.user.getImage(), 
        		(View)rootView.findViewById(R.id.icon), Config.iconWidth, Config.iconHeight);
		super.updateUI();
	}
	
	@Override
	protected void initView() {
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
		
		ViewUtil.bindPlayerView(Account.user, rootView);
		if(gender == 2) {
			ViewUtil.showChild(maleLayout, R.id.checked);
			ViewUtil.hideChild(femaleLayout, R.id.checked);
		} else {
			ViewUtil.hideChild(maleLayout, R.id.checked);
			ViewUtil.showChild(femaleLayout, R.id.checked);
		}
	}
	
	public void loadGender() {
		gender = Account.user.getSex();
		refresh();
	}

	@Override
	public void onClick(View v) {
		if(v == renameView) {
			new RenameTip().show();
		} else if(v == iconLayout) {
			new IconSelectWindow().show();
		} else if(v == maleLayout) {
			if(gender != 2) {
				gender = 2;
				ViewUtil.showChild(maleLayout, R.id.checked);
				ViewUtil.hideChild(femaleLayout, R.id.checked);
			}
		} else if(v == femaleLayout) {
			if(gender != 1) {
				gender = 1;
				ViewUtil.hideChild(maleLayout, R.id.checked);
				ViewUtil.showChild(femaleLayout, R.id.checked);
			}
		}
		
	}
	

}
