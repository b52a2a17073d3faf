/*
 * One input serves all three modes. onClick checks it and starts FindBackTask with the typed
 * account for modes 0 and 1, or VerifyTask with the parsed code for mode 2. Both tasks get this
 * panel, so they can read account, code and args from it.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * Finds a lost account back. Mode 0 asks for the bound e-mail and mode 1 for the bound phone,
 * which get a code sent; mode 2 takes that code. args is where FindBackTask keeps TEMPUSERID.
 */
public final class VerifyPanel extends CustomDialog implements View.OnClickListener {
	int mode;
	boolean fromLogin;
	String account;
	int code;
	int tempUserId;
	SharedPreferences args;
	private EditText input;

	public VerifyPanel(int mode, boolean fromLogin) {
		// Any mode other than 0 or 1 is treated as the code step.
		super(mode == 0 ? "邮箱找回" : mode == 1 ? "手机找回" : "验证", 0);
		this.mode = mode;
		this.fromLogin = fromLogin;
		this.args = context.getActivity().getSharedPreferences("com.branelia.kingdoms2.tempUserId",
				Context.MODE_PRIVATE);
		input = (EditText) contentView.findViewById(R.id.newName);
		ViewUtils.setChildText(contentView, R.id.name, (Object) (mode == 0 ? "请输入绑定的邮箱"
				: mode == 1 ? "请输入绑定的手机号" : "请输入验证码"));
		// The rename layout is reused here, so its cost line is hidden.
		ViewUtils.hideChild(contentView, R.id.cost);
		addButton(0, "确定", this);
		addButton(1, "取消", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_edit_name);
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		if (text.length() == 0) {
			context.showToast(mode == 2 ? "请输入验证码" : "请输入账号");
		} else if (mode != 2) {
			account = text;
			new FindBackTask(this, (byte) 0).start();
		} else if (!text.matches("[0-9]{1,9}")) {
			context.showToast("验证码有误");
		} else {
			code = Integer.parseInt(text);
			new VerifyTask(this).start();
		}
	}
}
