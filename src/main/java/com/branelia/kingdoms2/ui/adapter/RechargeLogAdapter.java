/*
 * Lists recharge log entries as numbered rows with amount, time, account info and channel text.
 * getView creates the holder when it inflates a row and then always delegates to bindView, which
 * reads the holder back from the view tag.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.RechargeLogEntry;

import java.text.DecimalFormat;

public final class RechargeLogAdapter extends ListAdapter {
	
	/**
	 * Keeps at most two decimals and drops trailing zeros.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.##");
	
	@Override
	public final int getLayoutId() {
		return R.layout.recharge_log;
	}
	
	@Override
	public final void bindView(View view, Object data, int position) {
		RechargeLogEntry r = (RechargeLogEntry) getItem(position);
		RechargeLogHolder h = (RechargeLogHolder) view.getTag();
		h.position = position;
		// Numbering starts at one, so position 0 shows 1.
		h.index.setText((h.position + 1) + ".");
		// The stored amount is divided by 100 before formatting; for example, 1999 shows as 19.99
		// and 500 shows as 5.
		h.rmb.setText(decimalFormat.format(r.getAmount() / 100f) + " 元");
		h.time.setText(r.getTimeText());
		h.account.setText(r.getRechargeInfo());
		h.channel.setText("通过" + r.getChannelName() + "  购入" + r.getCoins() + "元宝");
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			RechargeLogHolder h = new RechargeLogHolder();
			h.index = (TextView) convertView.findViewById(R.id.index);
			h.rmb = (TextView) convertView.findViewById(R.id.rmb);
			h.time = (TextView) convertView.findViewById(R.id.time);
			h.account = (TextView) convertView.findViewById(R.id.account);
			h.channel = (TextView) convertView.findViewById(R.id.channel);
			convertView.setTag(h);
		}
		// Binding runs on every call, for new and recycled rows alike, so the holder tag must
		// already be set at this point.
		bindView(convertView, getItem(position), position);
		return convertView;
	}
}
