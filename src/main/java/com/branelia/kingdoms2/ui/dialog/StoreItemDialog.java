/*
 * Dialog describing one store item. The constructor caches the child views. bindDialog fills the
 * icon, the type line and the HTML description, hides the count and price rows and adds a close
 * button.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.StatusInfo;

public final class StoreItemDialog extends CustomDialog {
	private StatusInfo item;
	private ImageView icon;
	private TextView typeView;
	private TextView countView;
	private TextView priceView;
	private TextView descView;

	public StoreItemDialog(StatusInfo item) {
		super(item.getName(), 0);
		this.item = item;
		// These lookups need contentView to be built already when the CustomDialog constructor
		// returns.
		icon = (ImageView) contentView.findViewById(R.id.icon);
		typeView = (TextView) contentView.findViewById(R.id.type);
		countView = (TextView) contentView.findViewById(R.id.count);
		priceView = (TextView) contentView.findViewById(R.id.price);
		descView = (TextView) contentView.findViewById(R.id.desc);
	}

	public final void bindDialog() {
		if (item == null)
			return;
		// The icon loads at 81 density units square, for example 162 pixels at density 2.
		new FixedSizeIconLoader(item.getIcon(), icon, GameContext.density * 81F,
				GameContext.density * 81F);
		ViewUtils.setViewText(typeView, "类型：" + item.getTypeName());
		ViewUtils.hide(countView);
		ViewUtils.hide(priceView);
		ViewUtils.setPlainHtmlText(descView, item.getDescription());
		// The button is added before super.bindDialog runs, unlike the dialogs here that add their
		// buttons in the constructor.
		addButton(2, "关闭", closeListener);
		super.bindDialog();
	}

	protected final View createContent() {
		return context.inflate(R.layout.alert_store_item, dialogView);
	}
}
