package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.FiefHolderMessage;

/**
 * Parsing also pushes the fief bundle into the global city info, so every parse changes shared
 * state.
 */
public final class FiefResponse extends Response {

    private RewardBundle fief;

    public RewardBundle getFief() {
        return fief;
    }

    @Override
    public void parse(byte[] data) throws GameException {
        FiefHolderMessage src = new FiefHolderMessage();
        ProtobufIOUtil.mergeFrom(data, src, src);
        fief = RewardBundle.parse(src.getPayload());
        // Runs on the parse path, so it uses whatever thread parses the response.
        GameState.cityInfo.applyUpdate(fief);
    }
}
