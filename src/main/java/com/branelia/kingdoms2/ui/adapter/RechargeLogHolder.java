/*
 * Keeps one recharge row's text views and the position it last showed.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.TextView;

final class RechargeLogHolder {
		int position;
		TextView index;
		TextView rmb;
		TextView time;
		TextView account;
		TextView channel;
}
