/*
 * Handles a click on a soul's convert button by either showing a confirmation dialog or starting a
 * SoulConvertTask directly. The number of dialogs shown so far is kept in the app's private shared
 * preferences under SECOND_CONFIRM_COUNT and compared with a limit read from dictCache. The book
 * and sir fields have package access so that ConvertConfirmCallback can build the same task after
 * the user confirms.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.SixIntRecord;
import com.branelia.kingdoms2.ui.dialog.CustomAlert;

final class SoulConvertListener implements OnClickListener {
	RecordEntry book;
	SixIntRecord sir;

	public SoulConvertListener(RecordEntry book, SixIntRecord sir) {
		this.book = book;
		this.sir = sir;
	}

	public void onClick(View v) {
		SharedPreferences sharedPreferences = GameContext.getContext().getSharedPreferences(
						"com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
		// A first run has no stored count, so the read yields 0 and the dialog is shown.
		int count = sharedPreferences.getInt("SECOND_CONFIRM_COUNT", 0);
		// ask for confirmation only a limited number of times
		if(count<CacheManager.dictCache.getInt(1409, 28)){
			// The prompt tells the player how many souls, taken from the record's fifth value, are
			// converted into one soul of the same quality.
			final CustomAlert alert = new CustomAlert(
				"转化确认",
				sir.getFifth() + "个"
				+ book.getInfo().getName()
				+ "可转化为1个同品质的其他将魂(有几率获得1个更高品质将魂),是否现在就转化？",
				"转化", new ConvertConfirmCallback(this), "", null,
				"关闭");
			alert.bindDialog();
			// The counter goes up each time the dialog is shown. Once it reaches the limit, later
			// clicks skip straight to the task. commit writes the value before the method returns.
			GameContext.getContext().getSharedPreferences("com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE).edit()
			.putInt("SECOND_CONFIRM_COUNT", count+1).commit();
		}
		else{
		// Past the confirmation limit, the conversion starts without asking.
		new SoulConvertTask(sir, book).start();
		}
	}
}
