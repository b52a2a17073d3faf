/*
 * Sends a list of fief ids, held in an IdList2 message, as the body of a brief fief query; only
 * the message class and type code differ from the user and guild queries.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.IdList2;
import com.branelia.kingdoms2.proto.MessageType;

public final class FiefBriefQueryRequest extends Request {
    private IdList2 builder;

    public FiefBriefQueryRequest(List ids) {
        builder = new IdList2().setIds(ids);
    }

    public short getType() {
        return (short) MessageType.MSG_REQ_FIEF_QUERY_BRIEF.getNumber();
    }

    protected void writeBody(OutputStream out) {
        writeMessage(builder, out);
    }
}
