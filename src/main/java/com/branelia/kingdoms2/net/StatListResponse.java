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

    public void parse(final byte[] content) {
        UnitListMessage payload = new UnitListMessage();
        ProtobufIOUtil.mergeFrom(content, payload, payload);
        // Null units are kept as null entries, so item positions match the server list.
        if (payload.getItemCount() > 0) {
            for (final Iterator it = payload.getItems().iterator(); it
                    .hasNext();) {
                Unit unit = (Unit) it.next();
                UnitInfo info;
                if (unit == null) {
                    info = null;
                } else {
                    info = new UnitInfo();
                    info.setId(unit.getId().intValue());
                    info.setName(unit.getName());
                    info.setLevel(unit.getLevel().intValue());
                    info.setCount(unit.getCount().intValue());
                    info.setMaxCount(unit.getMaxCount().intValue());
                    info.setTypeId(unit.getTypeId());
                    // The type comes from the local typeCache by typeId; if the cache has no such
                    // entry, getById decides the result.
                    info.setType(CacheManager.typeCache.getById(unit.getTypeId().intValue()));
                }
                items.add(info);
            }
        }
    }
}
