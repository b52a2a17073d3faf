/*
 * Builds one message from a list of log entries and shows it through the game host. For each entry
 * it walks the owner's default-value entries and turns each amount and total into the kind and key
 * of an item key. It looks up the item for that key and adds a line for each item it finds, so
 * entries with no matching item add nothing.
 */
package com.branelia.kingdoms2.background;

import java.util.Iterator;
import java.util.List;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.model.ItemKey;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.proto.DefaultValuesMessage;

public final class ExpiredNoticeTask implements Runnable {
	List invites;

	public ExpiredNoticeTask(List list) {
		invites = list;
	}

	@SuppressWarnings("rawtypes")
	public final void run() {
		ScreenHost host = GameContext.getInstance();
		StringBuffer notice = new StringBuffer();
		ClanInvite clanInvite;
		DefaultValuesMessage defaultValuesMessage;
		for(Iterator iterator = invites.iterator(); iterator.hasNext();){
			clanInvite = (ClanInvite)iterator.next();
			Iterator defaults = clanInvite.getOwner().getEntries().iterator();
			while(defaults.hasNext()){
				defaultValuesMessage = (DefaultValuesMessage)defaults.next();
				ItemKey itemKey = new ItemKey();
				// The amount is narrowed to a byte, so only its low eight bits become the kind.
				itemKey.setKind((byte) defaultValuesMessage.getAmount().intValue());
				itemKey.setKey(defaultValuesMessage.getTotal().longValue());
				StatusInfo statusInfo = itemKey.getItem();
				if(statusInfo != null){
					notice.append(statusInfo.getName()).append("已经过期").append("<br>");
				}
				
			}
		}
		host.showMessage(notice.toString());

	}
}
