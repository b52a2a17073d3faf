/*
 * Turns a TextView into a date field whose text is the only state. The constructor makes the view
 * its own click target. A click parses the text into a DatePickerDialog, onDateSet writes the
 * picked date back as text, and getDate parses that same text again into epoch seconds. Whatever
 * the view holds when it is clicked or read drives both paths.
 */
package com.branelia.kingdoms2.ui.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Date field: a tap opens a date picker seeded from the field's yyyy/MM/dd text, and the chosen
 * date is written back in the same form.
 */
public final class DateChooser implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

	private TextView textView;
	private String title = "请选择日期";

	public DateChooser(TextView textView, String title) {
		this.textView = textView;
		// Registering here ties one DateChooser to one view; a listener set on the view later
		// replaces this one.
		this.textView.setOnClickListener(this);
		if (title != null) {
			this.title = title;
		}
	}

	@Override
	public final void onClick(View v) {
		// Text that fails to parse seeds the picker with today.
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(DateUtil.slashDateFormat.parse(textView.getText().toString()));
		} catch (Exception e) {
			c.setTime(new Date());
		}
		DatePickerDialog dialog = new DatePickerDialog(GameContext.getContext(), this,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(title);
		dialog.show();
	}

	@Override
	public final void onDateSet(DatePicker picker, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, just as the picker passes them, so month 0 with day 5 is
		// written as the 5th of January, "/01/05".
		c.set(year, month, day, 0, 0, 0);
		textView.setText(DateUtil.slashDateFormat.format(c.getTime()));
	}

	/**
	 * The chosen date in seconds since 1970, the form birthdays are stored in; 0 when the field
	 * holds no date.
	 */
	public final int getDate() {
		try {
			// The parsed date's milliseconds divided by 1000 give seconds; for example,
			// 1000000000000 ms becomes 1000000000.
			return (int) (DateUtil.slashDateFormat.parse(textView.getText().toString())
					.getTime() / 1000L);
		} catch (Exception e) {
			return 0;
		}
	}
}
