/*
 * Makes a link substring in chat text clickable, forwarding taps to the wrapped listener and
 * drawing the text with its own color and an underline.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan implements View.OnClickListener {
	final ChatAdapter adapter;
	private final View.OnClickListener listener;

	public LinkSpan(ChatAdapter adapter, View.OnClickListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		listener.onClick(view);
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		// The fixed color overrides the TextView's text color for the span, so links look the same
		// on both message styles.
		ds.setColor(-196864);
		ds.setUnderlineText(true);
	}
}
