/*
 * Looks up the item that a stored long key points to. The key is written into eight bytes and read
 * back as two ints. The int from bytes 4–7 is the lookup key into the cached prop item table.
 */
package com.branelia.kingdoms2.model;

import java.io.Serializable;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ByteUtils;

public final class ItemKey implements Serializable {
    private long key;
    private byte kind;

    public final StatusInfo getItem() {
        byte[] bs = new byte[8];
        ByteUtils.writeLongAt(bs, this.key, 0);
        int[] ns = new int[]{ByteUtils.readIntLE(bs, 0),
                ByteUtils.readIntLE(bs, 4)};
        StatusInfo item = null;
        try {
            // Only ns[1] is used here. A GameException from the table leaves item null, so callers
            // must handle a null result.
            item = (StatusInfo) CacheManager.propItemTable.get(Integer.valueOf(ns[1]));
        } catch (GameException ignored) {
            // lookup failed: no item
        }
        return item;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final void setKey(long key) {
        this.key = key;
    }
}
