/*
 * Shows a stored recharge card's details and asks the user to confirm them. setRechargeCard stores
 * the card and then calls show(). initViews reads the card without a null check, so the card must
 * be set before the views are built. Confirm opens a RechargeConfirmDialog bound to this page, and
 * cancel finishes the screen.
 */
package com.branelia.kingdoms2.ui.hero;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.NetworkInfo;

public final class RechargeConfirmPage extends BaseFrame implements View.OnClickListener {
	NetworkInfo rechargeCard;
	private View confirmButton;
	private View cancelButton;
	
	public final void setRechargeCard(NetworkInfo _rechargeCard){
		rechargeCard=_rechargeCard;
		show();
	}
	
	@Override
	protected final void initViews() {
		initFrame("充值确认");
		setContentLayout(R.layout.recharge_input_confirm);
		ViewGroup root=rootView;
		String type;
		// Codes 1 to 3 each map to one carrier's card label, and any other code shows the
		// unknown-card label.
		switch(rechargeCard.getCarrier()){
		case 1:type="移动充值卡";break;
		case 2:type="联通充值卡";break;
		case 3:type="电信充值卡";break;
		default:type="未知充值卡";break;
		}
		ViewUtils.setChildText((View) root, R.id.cardType, (Object) type);
		// The amount is getCode with the yuan suffix appended, e.g. code 50 shows as 50元.
		ViewUtils.setChildText((View) rootView, R.id.cardAmount, (Object) (rechargeCard.getCode()+"元"));
		ViewUtils.setChildText((View) rootView, R.id.serial, (Object) rechargeCard.getName());
		ViewUtils.setChildText((View) rootView, R.id.pswd, (Object) rechargeCard.getLabel());
		// The description string is parsed as HTML before it is shown.
		ViewUtils.setChildText(rootView,R.id.desc,Html.fromHtml(CacheManager.dictCache.getName(1102, 4)));
		View confirm=rootView.findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		confirmButton=confirm;
		View cancel=rootView.findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		cancelButton=cancel;
	}

	@Override
	public final void onClick(View v) {
		// Buttons are told apart by identity against the stored views, and clicks on any other
		// view do nothing.
		if(v==confirmButton){
			new RechargeConfirmDialog(this).start();
		}else if(v==cancelButton){
			context.finishScreen();
		}
	}
	
}
