/*
 * Refresh callback that returns the wrapped parent dialog by calling its onBack.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class ParentRefreshListener implements Refreshable {
	final BaseDialog parent;
	ParentRefreshListener(BaseDialog parent) {
		this.parent = parent;
	}
	@Override
	public final void refresh() {
		parent.onBack();
	}
}
