/*
 * Wraps an ImageView that swaps between unchecked and checked backgrounds and reports each
 * selection to its owning task view.
 */
package com.branelia.kingdoms2.ui.hero;

import android.widget.ImageView;

import com.branelia.kingdoms2.R;

final class ToggleIcon {
	private int checkedResId;
	private ImageView icon;
    final TaskItemView owner;
	private int uncheckedResId;

	public ToggleIcon(TaskItemView owner) {
		super();
		this.owner = owner;
		uncheckedResId = R.drawable.unchecked;
		checkedResId =  R.drawable.checked;
		// owner.context must already be set, because its Context is used to build the view.
		icon = new ImageView(owner.context.getContext());
		icon.setBackgroundResource(uncheckedResId);
		icon.setClickable(true);
		icon.setPressed(false);
		return;
	}

	public final ImageView getIcon() {
		return this.icon;
	}

	public final void setTag(Object tag) {
		icon.setTag(tag);
		return;
	}

	public final void select() {
		icon.setBackgroundResource(this.checkedResId);
		icon.setPressed(true);
		// The tag must be an Integer set through setTag before the first click, because it is cast
		// and unboxed here to tell the owner which item was picked.
		owner.onSelected((Integer) icon.getTag());
		return;
	}

	public final void deselect() {
		icon.setBackgroundResource(this.uncheckedResId);
		icon.setPressed(false);
		return;
	}
}
