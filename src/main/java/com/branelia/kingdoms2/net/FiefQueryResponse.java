/*
 * Decodes a fief query reply into Army2 entries and then enriches each beneficial entry. Its map
 * object comes from the shared pending city info or from the detail envelope with a matching
 * serial, and its flags come from the extra status reply whose code equals its side. Other entries
 * are returned as created.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.proto.MultiListPayload;
import com.branelia.kingdoms2.proto.ProfileEnvelope;
import com.branelia.kingdoms2.proto.StatusReply;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FiefQueryResponse extends Response {
    private List items = new ArrayList();

    public List getItems() {
        return items;
    }

    public void parseBody(byte[] data) throws GameException {
        MultiListPayload payload = new MultiListPayload();
        ProtobufIOUtil.mergeFrom(data, payload, payload);
        // 加入所有兵团的简要信息
        items.addAll(Army2.createList(payload.getInfos()));
        // 处理NPC城详细信息
        for (Iterator it = items.iterator(); it.hasNext();) {
            Army2 army = (Army2) it.next();
            if (army.isBeneficial()) {
                // Pending ids take the shared GameState.cityInfo object and skip the detail search
                // entirely.
                if (GameState.fiefs.containsPending(army.getArmyId())) {
                    army.setMapObject(GameState.cityInfo);
                } else {
                    for (final Iterator it2 = payload.getDetails().iterator(); it2
                            .hasNext();) {
                        ProfileEnvelope env = (ProfileEnvelope) it2.next();
                        // Linear search; the first envelope whose serial equals the army id wins,
                        // and with no match the map object is left unset.
                        if (env.getPayload().getSerial().longValue() == army
                                .getArmyId()) {
                            army.setMapObject(BuildingInfo.fromProto(env));
                            break;
                        }
                    }
                }
                for (final Iterator it2 = payload.getExtras().iterator(); it2
                        .hasNext();) {
                    StatusReply flags = (StatusReply) it2.next();
                    // There is no break here, so when several replies share the side code, the
                    // last one set wins.
                    if (flags.getCode().intValue() == army.getSide()) {
                        army.setFlags(flags);
                    }
                }
            }
        }
    }
}
