/*
 * Recharge screen where five preset buttons or a typed amount start a UnionPayOrderTask with the
 * game channel. Amounts are passed at 100 times the typed value, so the presets run from 500 to
 * 10000. The page holds the target account set through setAccount, and the order task reads it
 * when it builds its request.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.SecurePayHelperUnionpay;
import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.BaseFrame;

public final class RechargePage extends BaseFrame implements View.OnClickListener, TextView.OnEditorActionListener {

	private View button5;
	private View button10;
	private View button20;
	private View button50;
	private View button100;
	private View confirmButton;
	private EditText amountInput;
	private SecurePayHelperUnionpay payHelper=new SecurePayHelperUnionpay(GameContext.getContext());

	ArmyRecord account;

	/**
	 * UnionPayOrderTask reads this account's kind id, so it must be set before an order is placed.
	 * Setting it also refreshes the page.
	 */
	public void setAccount(ArmyRecord account) {
		this.account = account;
		refresh();
	}

	@Override
	protected void initViews() {
		super.initFrame("");
		setContentLayout(R.layout.alipay_input);
		
		View b = rootView.findViewById(R.id.rmb5);
		b.setOnClickListener(this);
		this.button5 = b;

		b = rootView.findViewById(R.id.rmb10);
		b.setOnClickListener(this);
		this.button10 = b;

		b = rootView.findViewById(R.id.rmb20);
		b.setOnClickListener(this);
		this.button20 = b;

		b = rootView.findViewById(R.id.rmb50);
		b.setOnClickListener(this);
		this.button50 = b;

		b = rootView.findViewById(R.id.rmb100);
		b.setOnClickListener(this);
		this.button100 = b;

		b = rootView.findViewById(R.id.confirm);
		b.setOnClickListener(this);
		this.confirmButton = b;

		EditText et = (EditText) findView(R.id.inputMoney);
		et.setOnEditorActionListener(this);
		this.amountInput = et;


		// The description pane is a web view that loads the address stored under dict keys 1001
		// and 27.
		WebView w = ViewUtils.createWebView(context.getContext());

		w.loadUrl(CacheManager.dictCache.getName(1001, 27));
		((ViewGroup)findView(R.id.recharge_desc)).addView(w);
	}

	@Override
	public void onClick(View v) {
		// Each preset maps to a fixed amount; for example, rmb20 gives 2000. Any other view leaves
		// the amount at 0.
		int amount = 0;
		if(v == button5) {
			amount = 500;
		}
		if(v == button10) {
			amount = 1000;
		}
		if(v == button20) {
			amount = 2000;
		}
		if(v == button50) {
			amount = 5000;
		}
		if(v == button100) {
			amount = 10000;
		}
		if(v == confirmButton) {
			String s = amountInput.getText().toString().trim();
			int value = CsvReader.parseInt(s);
			// A typed value must lie in 1..100000. For example, 35 becomes 3500, which matches the
			// preset scale.
			if(value <= 0 || value > 100000) {
				context.showMessage("\u91d1\u989d\u65e0\u6548,\u8f93\u5165\u8303\u56f4\uff1a1\u5230100000\u5143\u4e4b\u95f4\u7684\u6574\u6570");
				return;
			}
			amount = value * 100;
		}

		// The order starts only when the pay helper's detectMobile_sp check returns true.
		if(payHelper.detectMobile_sp()){
			new UnionPayOrderTask(this, GameContext.channelId, amount).start();
		}		
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// An entry outside 1..100000 is rewritten as 1, and a valid one is rewritten in its parsed
		// form. Returning false leaves the action to default handling.
		String s = amountInput.getText().toString().trim();
		int value = CsvReader.parseInt(s);
		if(value <= 0 || value > 100000) {
			value = 1;
		}
		amountInput.setText("" + value);
		return false;
	}
}
