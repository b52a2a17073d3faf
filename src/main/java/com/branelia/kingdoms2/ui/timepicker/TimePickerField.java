/*
 * Turns a TextView into a 24-hour time picker. Clicking the text opens a TimePickerDialog preset
 * to the time shown. Picking a time writes it back to the text and then calls the callback's
 * refresh. The text holds the plainFormatC format with everything from the last colon removed.
 */
package com.branelia.kingdoms2.ui.timepicker;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.DateUtil;

import java.util.Calendar;
import java.util.Date;

public final class TimePickerField implements TimePickerDialog.OnTimeSetListener, View.OnClickListener {

	private TextView textView;
	private TimePickerDialog dialog;
	/**
	 * Kept when the constructor receives a null title.
	 */
	private String title = "请选择开始时间";
	private Date selectedTime;
	private Refreshable callback;

	
	public TimePickerField(TextView textView, String title,Refreshable callback){
		this.textView = textView;
		this.textView.setOnClickListener(this);
		if(title != null) {
			this.title = title;
		}
		this.callback = callback;
	}
	
	@Override
	public final void onClick(View v) {
		if(v == textView) {
			try{
				// The shown text lacks the part after the last colon, so ":00" is appended before
				// parsing. Any parse failure, including empty text, falls back to the current
				// time.
				this.selectedTime = DateUtil.plainFormatC.parse(textView.getText()
						.toString() + ":00");
			}catch(Exception e){
				this.selectedTime = new Date();
			}
			Calendar c = Calendar.getInstance();
			c.setTime(selectedTime);
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			dialog = new TimePickerDialog(GameContext.getContext(), this,
					hour, minute, true);
			dialog.setTitle(title);
			dialog.show();
		}
	}
	

	@Override
	public final void onTimeSet(TimePicker picker, int h, int m) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, h);
		c.set(Calendar.MINUTE, m);
		c.set(Calendar.SECOND, 0);
		String t = DateUtil.plainFormatC.format(c.getTime());
		// Drops everything from the last colon on, which is the part onClick appends back as
		// ":00".
		t = t.substring(0, t.lastIndexOf(':'));
		this.textView.setText(t);
		// The callback must be non-null. It is called after the text is updated, so it can read
		// the new value.
		callback.refresh();
	}

}
