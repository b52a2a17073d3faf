/*
 * Parses a building purchase reply into a reward bundle and, as a side effect, updates the shared
 * fief cache from the reply's extra data.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ListPairOwnerMessage;
import com.branelia.kingdoms2.cache.GameState;

public final class BuildingBuyResponse extends Response {

    private RewardBundle result;

    public RewardBundle getResult() {
        return result;
    }

    public void parseBody(final byte[] content) throws GameException {
        ListPairOwnerMessage msg = new ListPairOwnerMessage();
        ProtobufIOUtil.mergeFrom(content, msg, msg);
        this.result = RewardBundle.parse(msg.getPayload());
        // Runs during parsing, so the global GameState.fiefs changes even if the caller never
        // reads the result.
        GameState.fiefs.updateEntry(ClanSummary.fromSource(msg.getExtra()), null);
    }
}
