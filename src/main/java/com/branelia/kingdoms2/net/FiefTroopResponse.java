/*
 * Decodes a fief troop reply into an optional hero, an optional mission state and an optional clan
 * summary. It then passes the last two to the shared GameState.fiefs cache. Each part is converted
 * only when its field is present and otherwise stays null.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.proto.DetailOwnerPositionMessage;

public final class FiefTroopResponse extends Response {

    private long version;
    private Hero unit;
    /**
     * Both start as null, so a missing section reaches updateEntry as null.
     */
    private MissionState buildingInfo = null;
    private ClanSummary buildingState = null;

    public Hero getUnit() {
        return unit;
    }

    @Override
    public void parseBody(byte[] data) throws GameException {
        DetailOwnerPositionMessage src = new DetailOwnerPositionMessage();
        ProtobufIOUtil.mergeFrom(data, src, src);
        // The count field of the message is stored as the version.
        version = src.getCount();
        if (src.hasFirst())
            unit = Hero.fromProto(src.getFirst());
        
        if (src.hasThird())
            buildingInfo = MissionState.fromMessage(src.getThird());

        if (src.hasSecond())
            buildingState = ClanSummary.fromSource(src.getSecond());

        // Always called, even when both arguments are null, so updateEntry receives null for any
        // part the message lacks.
        GameState.fiefs.updateEntry(buildingState, buildingInfo);
    }
}
