/*
 * Decodes a fief reply into a RewardBundle and merges it into the shared GameState.cityInfo cache.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ListPairHolderMessage;

public final class FiefResponse extends Response {

    private RewardBundle fief;

    public RewardBundle getFief() {
        return fief;
    }

    @Override
    public void parseBody(byte[] data) throws GameException {
        ListPairHolderMessage src = new ListPairHolderMessage();
        ProtobufIOUtil.mergeFrom(data, src, src);
        fief = RewardBundle.parse(src.getPayload());
        // Parsing therefore changes global state: each parsed reply merges its items into
        // cityInfo, even if getFief is never called.
        GameState.cityInfo.mergeItems(fief);
    }
}
