/*
 * Lets the user type an exact count for a ProgressCursor: the box starts at the current counter,
 * OK clamps the typed value into range, stores it and calls the optional Refreshable, and
 * ShowKeyboardRunnable opens the keyboard shortly after binding.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.model.ProgressCursor;

public final class NumberInputDialog extends CustomDialog implements
		View.OnClickListener {

	private ProgressCursor source;
	EditText numberInput;
	private Refreshable callback;

	public NumberInputDialog(ProgressCursor source, Refreshable callback) {
		super("请精确输入数量", 0);
		this.source = source;

		numberInput = (EditText) contentView.findViewById(R.id.num);
		numberInput.setText(source.getCounter() + "");
		addButton(0, "确定", this);
		addButton(1, "放弃", closeListener);
		this.callback = callback;
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_edit_num);
	}

	@Override
	public void bindDialog() {
		super.bindDialog();

		// 异步执行
		numberInput.postDelayed(new ShowKeyboardRunnable(this), 200);
	}

	@Override
	public void onClick(View v) {
		// Unparseable or empty input leaves cur at zero, so the counter becomes 0.
		int cur = 0;
		try {
			cur = Integer.parseInt(numberInput.getText().toString());
		} catch (Exception t) {

		}

		int resultCursor = 0;
		// Clamped to 0 through the source count; e.g. with a count of 10, 15 becomes 10 and -3
		// becomes 0.
		if (cur > source.getSource().getCount()) {
			resultCursor = source.getSource().getCount();
		} else if (cur < 0) {
			resultCursor = 0;
		} else {
			resultCursor = cur;
		}

		source.setCounter(resultCursor);
		if (callback != null)
			callback.refresh();
		cancel();
	}

}
