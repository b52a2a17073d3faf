/*
 * A dialog with an x and a y field, a search button and a close button, built from the
 * alert_search_idx layout. Pressing "next" on the x field moves focus to the y field, through
 * CoordEditorListener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;

public final class CoordSearchDialog extends CustomDialog
{
	/**
	 * Kept protected so that CoordEditorListener and SearchClickListener, which get this dialog,
	 * can reach the fields directly.
	 */
	protected EditText xInput;
	protected EditText yInput;
	private OnClickListener searchListener;

	public CoordSearchDialog()
	{
		super("通过位置坐标查找", 0);
		searchListener = new SearchClickListener(this);

		this.addButton(1, "查找", this.searchListener);
		this.addButton(2, "关闭", super.closeListener);
		xInput = ((EditText) super.dialogView.findViewById(R.id.x));
		yInput = ((EditText) super.dialogView.findViewById(R.id.y));
		// Only the x field gets the editor listener, since "next" from y has nowhere further to
		// go.
		xInput.setOnEditorActionListener(new CoordEditorListener(this));
	}

	@Override
	public View createContent() {
		return GameContext.getInstance().inflate(R.layout.alert_search_idx);
	}
}
