/*
 * Caches holy_fief.csv rows as AllyLimitConfig objects keyed by Long id and answers queries over
 * them: a display name, ids filtered by type, ids of type 3 in one group, and the sorted distinct
 * groups of type 3 entries. The list queries scan dataMap values, so their order follows the map's
 * iteration order except in getSortedRanks.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.AllyLimitConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HolyFiefTable extends CsvCache {

    @Override
    public final Object toKey(Object val) {
        return Long.valueOf(((AllyLimitConfig) val).getId());
    }

    @Override
    public final Object parseLine(String line) {
        return AllyLimitConfig.parse(line);
    }

    @Override
    public final String getFileName() {
        return "holy_fief.csv";
    }

    /**
     * Returns an empty string for unknown ids or when the city cache lookup throws. The name
     * itself comes from holyFiefTable, not this table, and type 1 gets a fixed prefix.
     */
    public final String getFiefName(long fiefId) {
        // The key is boxed as Long to match toKey; an Integer key would never be found.
        if (!this.dataMap.containsKey(Long.valueOf(fiefId))) {
            return "";
        } else {
            try {
                AllyLimitConfig limit = (AllyLimitConfig) com.branelia.kingdoms2.cache.CacheManager.holyFiefTable.get(Long.valueOf(fiefId));
                return 1 == limit.getType() ? "\u5723\u90fd " + limit.getName() : limit.getName();
            } catch (GameException e) {
                return "";
            }
        }
    }

    /**
     * The byte kind is widened and compared against each config's type, and matching ids are
     * returned as Longs.
     */
    public final List findFiefIdsByKind(byte kind) {
        List list = new ArrayList();
        Collection values = this.dataMap.values();
        Iterator ite = values.iterator();

        while (ite.hasNext()) {
            AllyLimitConfig config = (AllyLimitConfig) ite.next();
            if (config.getType() == kind) {
                list.add(Long.valueOf(config.getId()));
            }
        }

        return list;
    }

    public final List loadSegment(int group) {
        List list = new ArrayList();
        Collection values = this.dataMap.values();
        Iterator ite = values.iterator();

        while (ite.hasNext()) {
            AllyLimitConfig config = (AllyLimitConfig) ite.next();
            // Only type 3 entries in the given group count; e.g. group 2 returns the ids of type 3
            // configs whose group is 2.
            if (config.getType() == 3 && config.getGroup() == group) {
                list.add(Long.valueOf(config.getId()));
            }
        }

        return list;
    }

    public final boolean containsFief(Long fiefId) {
        // Callers must pass a Long, since the map keys are Long and an Integer would not match.
        return this.dataMap.containsKey(fiefId);
    }

    public final List getSortedRanks() {
        List list = new ArrayList();
        Collection values = this.dataMap.values();
        Iterator valueIte = values.iterator();

        AllyLimitConfig config;
        while (valueIte.hasNext()) {
            config = (AllyLimitConfig) valueIte.next();
            if (config.getType() == 3) {
                list.add(config);
            }
        }

        List ranks = new ArrayList();
        Iterator ite = list.iterator();

        while (ite.hasNext()) {
            config = (AllyLimitConfig) ite.next();
            // The contains check keeps each group once, and the sort then orders them ascending,
            // so groups 3, 1, 3, 2 become 1, 2, 3.
            if (!ranks.contains(Integer.valueOf(config.getGroup()))) {
                ranks.add(Integer.valueOf(config.getGroup()));
            }
        }

        Collections.sort(ranks, new HolyFiefRankComparator(this));
        return ranks;
    }
}
