/*
 * Dialog that reads another player's numeric ID and, once the ID passes validation, starts a
 * QueryUserInfoTask to look that player up for recharge. Cancel only closes the dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;

public final class OtherPlayerRechargeDialog extends CustomDialog implements
		View.OnClickListener {
	private EditText idInput;
	private Button confirmButton;
	private Button cancelButton;

	public OtherPlayerRechargeDialog() {
		super("输入对方ID", 0);
		this.idInput = (EditText) this.contentView.findViewById(R.id.number);
		this.confirmButton = (Button) this.contentView
				.findViewById(R.id.confirm);
		this.cancelButton = (Button) this.contentView.findViewById(R.id.cancel);
		this.confirmButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		idInput.setText("");

	}

	@Override
	protected final View createContent() {
		return this.context.inflate(R.layout.recharge_other_input);
	}

	@Override
	public final void onClick(View v) {
		// Empty, non-numeric and below-100000 input all get one message and keep the dialog open.
		// After trimming, " 100000 " passes and "99999" does not.
		if (v == this.confirmButton) {
			String idString = idInput.getText().toString().trim();
			int id;
			if (idString.length() == 0) {
				this.context.showMessage("请输入有效ID");
				return;
			}
			try {
				// Values past the int range, such as "3000000000", also throw and land in the
				// catch.
				id = Integer.valueOf(idString);
			} catch (NumberFormatException e) {
				this.context.showMessage("请输入有效ID");
				return;
			}
			if (id < 100000) {
				this.context.showMessage("请输入有效ID");
				return;
			}
			// The dialog stays open here; the task closes it only after the lookup succeeds.
			new QueryUserInfoTask(this, id).start();

		} else if (v == this.cancelButton) {
			close();
		}
	}

}
