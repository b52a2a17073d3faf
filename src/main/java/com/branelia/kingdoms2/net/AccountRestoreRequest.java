/*
 * Builds the account-restore request. The constructor fills one TitledPayload, and writeBody
 * serializes it under the type code from getType.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ByteString;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TitledPayload;

import java.io.OutputStream;

public final class AccountRestoreRequest extends Request {

    private TitledPayload request;

    public AccountRestoreRequest(String identifier, String oldIdentifier,
            String encodedData) {
        // A null, empty or whitespace-only identifier selects the fallback form, with count 2 and
        // oldIdentifier as the title. Otherwise the request uses count 1 and identifier as the
        // title.
        boolean simple = identifier == null || identifier.trim().length() == 0;
        // GameContext.rsaPublicKey is read here, at construction, and its encoded bytes become the
        // payload.
        request = new TitledPayload()
                .setCount(Integer.valueOf(simple ? 2 : 1))
                .setTitle(simple ? oldIdentifier : identifier)
                .setLabel(encodedData)
                .setPayload(ByteString.copyFrom(GameContext.rsaPublicKey.getEncoded()));
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_ACCOUNT_RESTORE.getNumber();
    }

    @Override
    protected void writeBody(OutputStream bao) {
        writeMessage(request, bao);
    }

}
