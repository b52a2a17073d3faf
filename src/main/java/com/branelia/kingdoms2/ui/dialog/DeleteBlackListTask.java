/*
 * Removes an entry from the blacklist: execute sends the entry's kind id to the server, and
 * onSuccess drops the entry from GameState, closes the owner, reloads the friend list and reports
 * the removal with the label coloured. Loading and failure texts fill the entry label into string
 * resources.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.FriendListPage;

final class DeleteBlackListTask extends BaseInvoker {
	final PhoneBindTask owner;
	protected ArmyRecord entry;

	public DeleteBlackListTask(PhoneBindTask owner, ArmyRecord entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	protected void execute() throws GameException {
		ServerApi.getInstance().requestBlacklistDelete(entry.getKindId());
	}

	@Override
	protected void onSuccess() {
		GameState.removeDone(this.entry);
		owner.cancel();
		// the friend page under the dialog lists the enemies left
		((FriendListPage) context.getToolView()).reloadFirstPage();
		context.showMessage(
				"你已将 "
						+ ("<font color='" + this.context.getColorString(R.color.k7_color5)
								+ "'>" + this.entry.getLabel() + "</font>")
						+ " 移出仇人录");
	}

	@Override
	protected String getFailMessage() {
		return CsvReader.format(
				context.getString(R.string.DeleteBlackListInvoker_failMsg),
				new String[] { entry.getLabel() });
	}

	@Override
	protected String getLoadingMessage() {
		return CsvReader.format(
				context.getString(R.string.DeleteBlackListInvoker_loadingMsg),
				new String[] { entry.getLabel() });
	}
}
