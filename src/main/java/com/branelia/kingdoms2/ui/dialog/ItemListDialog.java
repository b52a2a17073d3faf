/*
 * Popup that lists items in one inflated layout. show fills in the title and adds one view per
 * item with a positive required count. It then shows the dialog, with an optional refresh when it
 * is cancelled. The layout is inflated once in the constructor and reused by every show call.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ItemView;

import java.util.Iterator;
import java.util.List;

public final class ItemListDialog extends BaseDialog implements View.OnClickListener{
	private View itemView;

	public ItemListDialog() {
		super(true);
		this.itemView = GameContext.getInstance().inflate(R.layout.alert_showitem);
	}

	/**
	 * items must hold ItemView elements; any other element fails the cast with ClassCastException.
	 */
	public final void show(String titleText, List items, Refreshable callback,
			boolean sound) {
		if(sound)
			SoundEffects.playById(R.raw.sfx_tips2);
		ViewUtils.setChildHtml(this.itemView, R.id.title, titleText);
		ViewGroup root = (ViewGroup)this.itemView.findViewById(R.id.items);
		Iterator iterator = items.iterator();

		// Adds a view for every item with a positive count, then shows the dialog.
		while(true) {
			ItemView item;
			do {
				if(!iterator.hasNext()) {
					if(callback == null) {
						// Clearing the listener stops a callback from an earlier show from firing
						// for this one.
						this.dialog.setOnCancelListener(null);
					} else
						this.dialog.setOnCancelListener(new com.branelia.kingdoms2.ui.dialog.CancelListener(this, callback));

					this.itemView.requestLayout();
					super.showContent(this.itemView);
					// The dismiss listener is cleared after showing, so only the cancel path
					// carries the callback.
					this.dialog.setOnDismissListener(null);
					return;
				}

				item = (ItemView)iterator.next();
			} while(item.getRequiredCount() <= 0);

			root.addView(ViewUtils.createItemViewWithDetails(item, false, false));
		}
	}

	/**
	 * Empty so this dialog adds no open sound of its own; show plays sfx_tips2 only when sound is
	 * true.
	 */
	@Override
	protected final void playOpenSound() {
	}

	@Override
	public final void onClick(View v) {
		// Any click on the dialog cancels it.
		this.cancel();
	}
}
