/*
 * Recharge amount input. open stores a new card with the carrier and the receiving user. initViews
 * then shows one toggle icon and label per amount: the fixed list for cards, or the SMS fee codes'
 * prices. The ToggleGroup reports the picked amount through onSelected. The confirm button's
 * onClick either pays by SMS or passes the filled card to RechargeConfirmPage.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.NetworkInfo;
import com.branovex.webfee.EgameFeeCode;

/**
 * Card recharge input: the card's amount is picked from toggle icons, then its number and password
 * go to RechargeConfirmPage. The SMS codes (4 and 5) pick one of the SMS billing SDK's fees and pay
 * it by a fee SMS (pay type 9).
 */
public final class TaskItemView extends BaseFrame implements View.OnClickListener {
	/**
	 * Card amounts in yuan offered for every carrier.
	 */
	private static final int[] AMOUNTS = { 10, 20, 30, 50, 100, 300, 500 };

	ToggleGroup list;
	/**
	 * Made anew in every open call, so no amount or card details carry over from an earlier
	 * recharge.
	 */
	private NetworkInfo card;
	private View confirmButton;

	/**
	 * The carrier is the code of the RechargeWindow button, 1 to 3 a card, 4 and 5 an SMS; the user
	 * receives the charge.
	 */
	public final void open(byte carrier, ArmyRecord user) {
		card = new NetworkInfo();
		card.setCarrier(carrier);
		card.setDetail(user);
		open();
	}

	@Override
	protected final void initViews() {
		super.initFrame(card.getCarrier() > 3 ? "短信充值" : "充值卡充值");
		setContentLayout(R.layout.recharge_card_input);
		ViewUtils.setChildText(rootView, R.id.cardType, card.getCarrierName());
		ViewGroup amountLayout = (ViewGroup) rootView.findViewById(R.id.amountLayout);
		list = new ToggleGroup(this);
		int[] amounts = AMOUNTS;
		// Carriers above 3 are SMS: the card type and card inputs are hidden, and the amounts
		// become the SDK's fee prices.
		if (card.getCarrier() > 3) {
			ViewUtils.hideChild(rootView, R.id.cardType);
			ViewUtils.hideChild(rootView, R.id.cardInput);
			EgameFeeCode[] fees = EgameFeeCode.getSmsFeeCodes();
			amounts = new int[fees.length];
			for (int i = 0; i < fees.length; i++)
				amounts[i] = fees[i].getPrice();
		}
		for (int amount : amounts) {
			ToggleIcon icon = new ToggleIcon(this);
			// Each icon carries its amount as an Integer tag, the same type onSelected takes; the
			// label beside it reads, for example, 20元.
			icon.setTag(Integer.valueOf(amount));
			list.addItem(icon);
			amountLayout.addView(icon.getIcon());
			TextView label = new TextView(context.getContext());
			label.setText(amount + "元");
			amountLayout.addView(label);
		}
		confirmButton = rootView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
	}

	final void onSelected(Integer amount) {
		// The code holds the picked face value in yuan; RechargeConfirmDialog sends it multiplied
		// by 100.
		card.setCode(amount.intValue());
	}

	@Override
	public final void onClick(View v) {
		String serial = ViewUtils.getChildText(rootView, R.id.serial);
		String password = ViewUtils.getChildText(rootView, R.id.pswd);
		// A code of 0 or less counts as no amount picked, for cards and SMS alike.
		if (card.getCode() <= 0) {
			context.showToast("请选择充值卡面额");
		} else if (card.getCarrier() > 3) {
			// SMS pays at once, without card number or password, with the amount in hundredths: a
			// 20 yuan fee goes as 2000.
			context.startPayment(9, card.getDetail().getKindId(), card.getCode() * 100, "");
		} else if (serial.length() == 0 || password.length() == 0) {
			context.showToast("请输入充值卡卡号和密码");
		} else {
			// Name and label carry the card number and the password; RechargeConfirmDialog sends
			// them as cardNo and password.
			card.setName(serial);
			card.setLabel(password);
			new RechargeConfirmPage().setRechargeCard(card);
		}
	}
}
