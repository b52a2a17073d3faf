/*
 * Decodes an enum-list reply into GuildLog records, copying time, level, score, rank, event and
 * amount from each entry, and keeps the reply's type in guildKey.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.GuildLog;
import com.branelia.kingdoms2.proto.GuildLogDataType;
import com.branelia.kingdoms2.proto.GuildLogEntry;
import com.branelia.kingdoms2.proto.EnumListMessage;

import java.util.ArrayList;
import java.util.List;

public final class StaticGuildDataResponse extends Response {

	private GuildLogDataType guildKey;
	private List<GuildLog> members = new ArrayList<GuildLog>();

	public final List<GuildLog> getMembers() {
		return members;
	}

	@Override
	public final void parseBody(byte[] data) {
		EnumListMessage r = new EnumListMessage();
		ProtobufIOUtil.mergeFrom(data, r, r);
		guildKey = r.getType();
		// The list is replaced on every parse, so a reply with no entries leaves members empty
		// rather than keeping older records.
		members = new ArrayList<GuildLog>();
		if (r.getEntryCount() > 0) {
			for (GuildLogEntry temp : r.getEntries()) {
				GuildLog m = new GuildLog();
				m.setTime(temp.getTime());
				m.setLevel(temp.getLevel());
				m.setScore(temp.getScore());
				m.setRank(temp.getRank());
				m.setEvent(temp.getEvent());
				m.setAmount(temp.getAmount());
				members.add(m);
			}
		}
	}
}
