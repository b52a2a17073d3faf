/*
 * Reads a clan name from the edit-name layout and, when it is not blank, starts CreateClanTask
 * with this dialog and the name.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * Asks for the name of a new clan and creates it.
 */
public final class CreateClanScreen extends CustomDialog implements View.OnClickListener {
	private EditText nameInput;

	public CreateClanScreen() {
		super("创建家族", 0);
		nameInput = (EditText) contentView.findViewById(R.id.newName);
		// The layout's label slot holds the prompt; the unused cost line is hidden.
		ViewUtils.setChildText(contentView, R.id.name, (Object) "请输入家族名称");
		ViewUtils.hideChild(contentView, R.id.cost);
		addButton(0, "创建", this);
		addButton(1, "放弃", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_edit_name);
	}

	@Override
	public void onClick(View v) {
		// Trimming means a name of only spaces counts as empty and is refused, and the name sent
		// has no outer spaces.
		String name = nameInput.getText().toString().trim();
		if (name.length() == 0) {
			context.showMessage("家族名称不能为空");
		} else {
			new CreateClanTask(this, name).start();
		}
	}
}
