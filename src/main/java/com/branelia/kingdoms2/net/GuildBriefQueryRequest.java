/*
 * Sends a list of guild ids, stored in the codes field of an IntListReply message, as the body of
 * a brief guild info query.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.IntListReply;
import com.branelia.kingdoms2.proto.MessageType;

public final class GuildBriefQueryRequest extends Request {
    private IntListReply builder;

    public GuildBriefQueryRequest(List ids) {
        builder = new IntListReply().setCodes(ids);
    }

    public short getType() {
        return (short) MessageType.MSG_REQ_BRIEF_GUILD_INFO_QUERY.getNumber();
    }

    protected void writeBody(OutputStream out) {
        writeMessage(builder, out);
    }
}
