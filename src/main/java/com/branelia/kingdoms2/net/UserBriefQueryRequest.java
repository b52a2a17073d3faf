/*
 * Sends a list of user ids, held in an IdList message, as the body of a brief user info query; the
 * ids are fixed when the request is built.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.IdList;

public final class UserBriefQueryRequest extends Request {
    private IdList builder;

    public UserBriefQueryRequest(List ids) {
        builder = new IdList().setIds(ids);
    }

    public short getType() {
        return (short) MessageType.MSG_REQ_BRIEF_USER_INFO_QUERY.getNumber();
    }

    protected void writeBody(OutputStream out) {
        writeMessage(builder, out);
    }
}
