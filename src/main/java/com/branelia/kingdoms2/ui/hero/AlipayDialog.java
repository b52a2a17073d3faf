/*
 * A frame whose five fixed-amount buttons and confirm button all share this listener; setUser
 * stores the payee and opens the frame. A click resolves an amount in fen and starts an
 * AlipayPayment with it. A typed amount outside the allowed range only shows a message.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.ArmyRecord;

/**
 * Alipay recharge for a user: a fixed amount button or a typed amount of 1 to 100000 yuan starts
 * an AlipayPayment. Amounts are in fen.
 */
public final class AlipayDialog extends BaseFrame implements View.OnClickListener {
	ArmyRecord user;

	/**
	 * The user is stored before open, because the payment is made out to them.
	 */
	public final void setUser(ArmyRecord user) {
		this.user = user;
		open();
	}

	@Override
	protected final void initViews() {
		initFrame("支付宝充值");
		setContentLayout(R.layout.alipay_input);
		rootView.findViewById(R.id.rmb5).setOnClickListener(this);
		rootView.findViewById(R.id.rmb10).setOnClickListener(this);
		rootView.findViewById(R.id.rmb20).setOnClickListener(this);
		rootView.findViewById(R.id.rmb50).setOnClickListener(this);
		rootView.findViewById(R.id.rmb100).setOnClickListener(this);
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		int amount;
		if (id == R.id.rmb5) {
			amount = 500;
		} else if (id == R.id.rmb10) {
			amount = 1000;
		} else if (id == R.id.rmb20) {
			amount = 2000;
		} else if (id == R.id.rmb50) {
			amount = 5000;
		} else if (id == R.id.rmb100) {
			amount = 10000;
		} else {
			// Only confirm reaches this branch, since it is the only other view given this
			// listener.
			int value = CsvReader.parseInt(((EditText) findView(R.id.inputMoney)).getText().toString().trim());
			if (value <= 0 || value > 100000) {
				context.showMessage("金额无效,输入范围：1到100000元之间的整数");
				return;
			}
			// Example: 37 yuan becomes 3700 fen; the upper bound of 100000 gives 10000000, well
			// inside the int range.
			amount = value * 100;
		}
		new AlipayPayment(this, amount).start();
	}
}
