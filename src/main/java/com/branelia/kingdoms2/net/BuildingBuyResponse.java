package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.BuildingBuyResultMessage;
import com.branelia.kingdoms2.cache.GameState;

public final class BuildingBuyResponse extends Response {

    private RewardBundle result;

    public RewardBundle getResult() {
        return result;
    }

    /**
     * The fief cache is updated from the reply's extra data as a side effect of parsing.
     */
    public void parse(final byte[] content) throws GameException {
        BuildingBuyResultMessage msg = new BuildingBuyResultMessage();
        ProtobufIOUtil.mergeFrom(content, msg, msg);
        this.result = RewardBundle.parse(msg.getPayload());
        // The second argument is passed as null on purpose.
        GameState.fiefs.update(ClanSummary.fromSource(msg.getExtra()), null);
    }
}
