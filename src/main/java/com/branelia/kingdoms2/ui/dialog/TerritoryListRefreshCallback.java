package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class TerritoryListRefreshCallback implements Refreshable {
	final TerritoryListDialog dialog;
	TerritoryListRefreshCallback(TerritoryListDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void refresh() {
		// A row's tap takes the map to its fief: the list closes.
		dialog.close();
	}

}
