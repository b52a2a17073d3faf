/*
 * Decodes a unit list message into UnitInfo entries, mapping each unit's fields onto stats and
 * resolving its status through the country property table.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.proto.Unit;
import com.branelia.kingdoms2.proto.UnitListMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatListResponse extends Response {
    private List items = new ArrayList();

    public List getItems() {
        return items;
    }

    public void parseBody(final byte[] content) {
        UnitListMessage payload = new UnitListMessage();
        ProtobufIOUtil.mergeFrom(content, payload, payload);
        // A count of zero leaves the list empty; entries are appended and never cleared.
        if (payload.getItemCount() > 0) {
            for (final Iterator it = payload.getItems().iterator(); it
                    .hasNext();) {
                Unit unit = (Unit) it.next();
                UnitInfo info;
                // A null unit adds a null entry, so positions still line up with the payload.
                if (unit == null) {
                    info = null;
                } else {
                    info = new UnitInfo();
                    // Field mapping: type to id, content to name, serverId to level, vipLevel to
                    // count, iconId to maxCount, and status to typeId and, through the table, to
                    // type.
                    info.setId(unit.getType().intValue());
                    info.setName(unit.getContent());
                    info.setLevel(unit.getServerId().intValue());
                    info.setCount(unit.getVipLevel().intValue());
                    info.setMaxCount(unit.getIconId().intValue());
                    info.setTypeId(unit.getStatus());
                    info.setType(CacheManager.countryPropTable.getCountry(unit.getStatus().intValue()));
                }
                items.add(info);
            }
        }
    }
}
