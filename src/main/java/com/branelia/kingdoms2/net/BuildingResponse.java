/*
 * Parses a building reply into a reward bundle and a building detail, both exposed through
 * getters.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.SettingsPairMessage;

public final class BuildingResponse extends Response {

    private RewardBundle result;
    private Building detail;
    
    public RewardBundle getResult() {
        return result;
    }

    protected void parseBody(byte[] content) throws GameException {
        SettingsPairMessage msg = new SettingsPairMessage();
        ProtobufIOUtil.mergeFrom(content, msg, msg);
        // Second holds the building and first the rewards; detail is parsed first, so if
        // Building.fromData throws, result is not assigned.
        detail = Building.fromData(msg.getSecond());
        this.result = RewardBundle.parse(msg.getFirst());
    }

    public Building getDetail() {
        return detail;
    }
}
