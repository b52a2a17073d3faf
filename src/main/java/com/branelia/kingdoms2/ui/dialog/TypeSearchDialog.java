/*
 * A base class for dialogs with three choice buttons, using the alert_holy_fief layout. The
 * constructor finds the three buttons so that subclasses can use them. bindDialog then runs the
 * subclass hooks in a fixed order before the normal binding.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;

public abstract class TypeSearchDialog extends CustomDialog {
	protected Button type1Button;
	protected Button type2Button;
	protected Button type3Button;

	public TypeSearchDialog() {
		super("选择查找方式", 1);
		super.setupCloseButton();

		type1Button = ((Button) super.dialogView.findViewById(R.id.type1Btn));
		type2Button = ((Button) super.dialogView.findViewById(R.id.type2Btn));
		type3Button = ((Button) super.dialogView.findViewById(R.id.type3Btn));
	}

	/**
	 * Subclasses attach click listeners here; bindDialog calls this after setLabels.
	 */
	protected abstract void bindListeners();

	protected abstract void setLabels();

	@Override
	public final void bindDialog() {
		setLabels();
		bindListeners();
		super.bindDialog();
	}

	@Override
	public final View createContent() {
		return GameContext.getInstance().inflate(R.layout.alert_holy_fief, super.dialogView);
	}
}
