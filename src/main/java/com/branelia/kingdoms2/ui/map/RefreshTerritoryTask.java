/*
 * Background load of territory data for a rectangle of the map: it turns the two corners into tile
 * keys, asks the server for brief fief records, overlays the player's march orders, fills every
 * tile the server left out with a placeholder, preloads icons and hands the batch to
 * MapController.mergeTerritories. The loading indicator is shown only when the task was built with
 * loading set, which refreshMap does and fetchRegion does not.
 */
package com.branelia.kingdoms2.ui.map;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.ImageLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.BuffDefinition;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.model.ResourceInfo;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.map.core.GeoPoint;
import com.branelia.kingdoms2.helper.TileUtil;

import java.util.Iterator;
import java.util.List;

final class RefreshTerritoryTask extends BaseInvoker {
    final MapController owner;
    private boolean enabled = false;
    private GeoPoint topLeft;
    private GeoPoint bottomRight;

    public RefreshTerritoryTask(MapController owner, GeoPoint topLeft,
            GeoPoint bottomRight, boolean loading) {
        this.owner = owner;
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.enabled = loading;
    }

    @Override
    protected final void execute() throws GameException {
        int topLeftTx = this.topLeft.getLatE6();
        int topLeftTy = this.topLeft.getLonE6();
        int bottomRightTx = this.bottomRight.getLatE6();
        int bottomRightTy = this.bottomRight.getLonE6();
        List tiles = TileUtil.tilesBetween(topLeftTx, topLeftTy, bottomRightTx,
                bottomRightTy);

        // Entries are added and replaced in this list below, so the server call must return a
        // mutable list.
        List batch = ServerApi.getInstance().requestFiefBriefs(tiles);

        List marchs = GameState.fiefs.getItems();
        for (Iterator iter = marchs.iterator(); iter.hasNext();) {
            MarchOrder m = (MarchOrder) iter.next();
            // Lookup relies on the packet's equals; a matching server entry is replaced by the
            // local march data, otherwise the packet is appended.
            int indx = batch.indexOf(m.toPacket());
            if (indx == -1)
                batch.add(m.toPacket());
            else
                batch.set(indx, m.toPacket());
        }

        // For each tile a linear scan checks the batch for an entry whose army id equals the tile
        // key, so cost grows with tiles times batch size. A missing tile gets an empty entry with
        // the key-0 config, which the overlay then caches, so countCached treats the cell as
        // loaded.
        for (Iterator iterator = tiles.iterator(); iterator.hasNext();) {
            Long index = (Long) iterator.next();
            boolean present = false;
            for (Iterator iterator1 = batch.iterator(); iterator1.hasNext();) {
                Army2 ta = (Army2) iterator1.next();
                if (ta.getArmyId() != index.longValue())
                    continue;
                present = true;
                break;
            }

            if (!present) {
                Army2 empty = new Army2();
                empty.setArmyId(index.longValue());
                empty.setConfig((BuffDefinition) CacheManager.fiefPropCache
                        .get(Integer.valueOf(0)));
                batch.add(empty);
            }
        }

        // preloading icons is best effort; failures are ignored
        try {
            // Any exception ends preloading for the rest of the batch, but the recalculation and
            // merge below still run.
            for (Iterator iterator = batch.iterator(); iterator.hasNext();) {
                Army2 t = (Army2) iterator.next();
                ImageLoader.getInstance().ensureDownloaded(t.getIconName(), GameContext.baseUrl);
                // Owner id 0 (no owner) is skipped even if the buff cache holds an entry for it.
                if (CacheManager.npcClientPropTable.containsId(Integer.valueOf(t.getSide()))
                        && t.getSide() != 0) {
                    ResourceInfo info = (ResourceInfo) CacheManager.npcClientPropTable
                            .get(Integer.valueOf(t.getSide()));
                    ImageLoader.getInstance().ensureDownloaded(info.getText(), GameContext.baseUrl);
                }
            }
        } catch (Exception e) {
        }
        GameState.battleInfoCache.recalculateStatuses();

        this.owner.mergeTerritories(batch);
    }

    @Override
    protected final void onSuccess() {
    }

    @Override
    protected final String getFailMessage() {
        return "获取领地信息失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "刷新领地信息";
    }

    @Override
    protected final void showLoading() {
        // Skipping the base call keeps automatic refreshes silent.
        if (this.enabled)
            super.showLoading();
    }

    @Override
    protected final void hideLoading() {
        // Gated by the same flag, so a hide is only issued for an indicator this task showed.
        if (this.enabled)
            super.hideLoading();
    }
}
