/*
 * Contract for a notification entry: bind fills a list row, trigger opens its dialog.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

interface Notice {
	public void bind(View v);

	public void trigger();
}
