/*
 * The selected row, held in row as a layout id, decides both the account field's hint and the
 * BindingType sent. Buttons and rows share one onClick. The fetch button starts a FetchCodeTask,
 * and for the phone row also opens a VerifyAlert tied to the code field. The bind button starts a
 * BindAccountTask with a computed bind type. The view with id btn3 closes the dialog and opens
 * password retrieval, and any other click counts as a row tap. bindDialog refreshes the profile
 * and clears both fields before showing.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.ui.hero.RetrievePwdWindow;

/**
 * The session's account and which of e-mail, phone and real name are bound. refreshListener, when
 * set, hears of every new binding. A tap on a row picks what to bind (the phone at first): a code
 * is sent to the e-mail or phone typed in (the SMS one is read into the code field), then the
 * binding is made with it; a real name (an id card number) needs no code.
 */
public final class AccountDialog extends CustomDialog implements View.OnClickListener {
	Refreshable refreshListener;
	/**
	 * Defaults to the phone row, so fetch and bind target the phone until another row is tapped.
	 */
	private int row = R.id.phoneLayout;
	private EditText account;
	private EditText code;
	private View fetchButton;
	private View bindButton;

	public AccountDialog(Refreshable refreshListener) {
		super("账号管理", 1);
		this.refreshListener = refreshListener;
		account = (EditText) contentView.findViewById(R.id.account);
		code = (EditText) contentView.findViewById(R.id.code);
		contentView.findViewById(R.id.emailLayout).setOnClickListener(this);
		contentView.findViewById(R.id.phoneLayout).setOnClickListener(this);
		contentView.findViewById(R.id.idCardLayout).setOnClickListener(this);
		fetchButton = addButton(0, "获取验证码", this);
		bindButton = addButton(1, "绑定", this);
		addButton(2, "找回账号", this);
		setupCornerClose();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_account);
	}

	@Override
	public void bindDialog() {
		refreshAccount();
		super.bindDialog();
	}

	final void refreshAccount() {
		ViewUtils.bindProfileView(GameState.session, contentView);
		ViewUtils.setViewText(account, "");
		ViewUtils.setViewText(code, "");
		// Any row other than the e-mail and phone rows falls through to the id card hint.
		account.setHint(row == R.id.emailLayout ? "邮箱" : row == R.id.phoneLayout ? "手机号" : "身份证号");
	}

	@Override
	public void onClick(View v) {
		// Same fallback as the hint: any row other than e-mail or phone maps to BINDING_IDCARD.
		BindingType type = row == R.id.emailLayout ? BindingType.BINDING_EMAIL
				: row == R.id.phoneLayout ? BindingType.BINDING_MOBILE : BindingType.BINDING_IDCARD;
		String target = account.getText().toString().trim();
		if (v == fetchButton) {
			new FetchCodeTask(this, type, target).start();
			if (row == R.id.phoneLayout)
				new VerifyAlert("手机验证", context.getResources().getString(R.string.verifi_error_msg), code,
						false).bindDialog();
		} else if (v == bindButton) {
			// 1 and 3 bind the e-mail and the phone, 2 and 4 change a bound one, 5 is the real name
			String bound = row == R.id.emailLayout ? GameState.session.getDescription() : GameState.session.getName();
			// By operator precedence, the +0 or +1 applies only to the e-mail/phone branch. For
			// example, the e-mail row with a non-blank description gives 1+1=2, and the phone row
			// with a blank name gives 3+0=3; the id card row always gives 5.
			int bindType = row == R.id.idCardLayout ? 5 : (row == R.id.emailLayout ? 1 : 3)
					+ (bound == null || bound.trim().length() == 0 ? 0 : 1);
			String number = code.getText().toString();
			// An empty code field becomes 0; any other text goes to Integer.parseInt, which throws
			// NumberFormatException on non-digits or on values beyond int range.
			new BindAccountTask(this, type, bindType, target, number.length() == 0 ? 0 : Integer.parseInt(number), 0)
					.start();
		} else if (v.getId() == R.id.btn3) {
			close();
			new RetrievePwdWindow((byte) 0).open();
		} else {
			// The clicked row's id becomes the selection, and refreshAccount then clears both
			// fields and switches the hint to match it.
			row = v.getId();
			refreshAccount();
		}
	}
}
