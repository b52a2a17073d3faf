/*
 * Refresh callback for FatSheepDialog's adapter that redraws the current rows without fetching
 * again.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class FatSheepRefreshCallback implements Refreshable {
	final FatSheepDialog dialog;
	FatSheepRefreshCallback(FatSheepDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void refresh() {
		dialog.refreshAdapter();
	}
}
