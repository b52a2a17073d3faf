/*
 * Parses an item purchase reply into a reward bundle from the first part and building info from
 * the second, each exposed by a getter.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.PairMessageA;

public final class ItemBuyResponse extends Response {

    private RewardBundle result;
    private BuildingInfo detail;

    public RewardBundle getResult() {
        return result;
    }

    public void parseBody(final byte[] content) throws GameException {
        PairMessageA msg = new PairMessageA();
        ProtobufIOUtil.mergeFrom(content, msg, msg);
        this.result = RewardBundle.parse(msg.getFirst());
        // Parsed after the result, so if this throws, result is already set while detail stays
        // unset.
        detail = BuildingInfo.fromProto(msg.getSecond());
    }

    public BuildingInfo getDetail() {
        return detail;
    }
}
