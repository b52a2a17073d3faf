/*
 * Map layer that keeps fetched territories in an LruCache keyed by their packed cell key, which is
 * also their army id, draws the cached ones that fall on screen and opens a fief's details when
 * its cell is tapped. Both draw and onTap convert E6 degrees to cells with the same scale, value /
 * 1e6 * 3600 / 4 / TILE_SIZE, and put the longitude-derived index in the high half. Cells with no
 * cached entry are not drawn and taps on them open nothing, which is why the refresh task caches
 * placeholders for empty tiles.
 */
package com.branelia.kingdoms2.ui.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.LruCache;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.ui.dialog.FiefDetailDialog;
import com.branelia.kingdoms2.ui.map.core.GeoPoint;
import com.branelia.kingdoms2.ui.map.core.MapLayer;
import com.branelia.kingdoms2.ui.map.core.MapProjection;
import com.branelia.kingdoms2.ui.map.core.MapView;
import com.branelia.kingdoms2.helper.BattleStateUtil;

public final class TileOverlay implements MapLayer {
    private Rect tileRect = new Rect();
    private long cellKey = 0L;
    private Point topLeftPoint = new Point();
    private Point bottomRightPoint = new Point();
    private LruCache cache;
    /**
     * Army id of the highlighted cell, passed to TileRenderer; onTap resets it to 0 when the
     * selected cell is tapped again.
     */
    private long selectedKey = 0L;
    public TileOverlay(){
        cache = new LruCache(500);
    }
    
    public final void setSelectedKey(long selectedKey) {
		this.selectedKey = selectedKey;
	}

	@Override
	public final void draw(Canvas canvas, MapView mapView) {
        MapProjection pro = mapView.getProjection();

        // Screen y = screenHeight is taken for one corner and y = 0 for the other, the same
        // convention as MapController.
        GeoPoint topLeftP = pro.toGeo(0, GameContext.screenHeight);
        GeoPoint bottomRightP = pro.toGeo(GameContext.screenWidth, 0);
        
        // E6 degrees become cell indices: latE6 2,000,000 is 2 degrees, 7,200 seconds, 1,800
        // position units, then divided by TILE_SIZE; the casts truncate toward zero.
        int minY = (int) (topLeftP.getLatE6() / 1000000f * 3600f) / 4 / GameContext.TILE_SIZE;
        int maxY = (int) (bottomRightP.getLatE6() / 1000000f * 3600f) / 4 / GameContext.TILE_SIZE;
        int minX = (int) (topLeftP.getLonE6() / 1000000f * 3600f) / 4 / GameContext.TILE_SIZE;
        int maxX = (int) (bottomRightP.getLonE6() / 1000000f * 3600f) / 4 / GameContext.TILE_SIZE;

        // The longitude-derived index goes in the high half, as positions hold it, matching onTap.
        for (int cellX = minY; cellX <= maxY; cellX++) {
            for (int cellY = minX; cellY <= maxX; cellY++) {
                cellKey = (long) cellY << 32 | cellX;
                Army2 cell = (Army2) this.cache.get(cellKey);
                if (cell != null) {
                    // Top-left takes the low half one tile on, (low + 1) * TILE_SIZE, and the high
                    // half as is; bottom-right takes the high half one tile on and the low half as
                    // is. Both convert to E6 with the * 4 / 3600 * 1e6 scale used by
                    // MapController.
                    long topLeftKey = (long) ((int) (cellKey >> 32) * GameContext.TILE_SIZE) << 32
                            | (int) (cellKey & 0xffffffffL) * GameContext.TILE_SIZE + GameContext.TILE_SIZE;
                    long bottomRightKey = (long) ((int) (cellKey >> 32) * GameContext.TILE_SIZE + GameContext.TILE_SIZE) << 32
                            | (int) (cellKey & 0xffffffffL) * GameContext.TILE_SIZE;

                    topLeftPoint = pro.toScreen(new GeoPoint(
                            topLeftKey == 0?0: (int)((int) (topLeftKey & 0xffffffffL) * 4 / 3600f * 1000000), topLeftKey == 0?0: (int)((int) (topLeftKey >> 32) * 4 / 3600f * 1000000)), topLeftPoint);
                    bottomRightPoint = pro.toScreen(
                            new GeoPoint(bottomRightKey == 0?0: (int)((int) (bottomRightKey & 0xffffffffL) * 4 / 3600f * 1000000), bottomRightKey == 0?0: (int)((int) (bottomRightKey >> 32) * 4 / 3600f * 1000000))
                            , bottomRightPoint);
                    // tileRect is one shared Rect reset for each cell, so TileRenderer must not
                    // keep it after the call.
                    tileRect.set(this.topLeftPoint.x, this.topLeftPoint.y, this.bottomRightPoint.x,
                            this.bottomRightPoint.y);
                    TileRenderer.draw(canvas, cell, tileRect, this.selectedKey);
                }
            }
        }
    }

    /**
     * For beneficial territories without a map object, the cached entry's map object is carried
     * over before the new record replaces it; others replace the old entry as they are.
     */
    public final void putTerritory(Army2 t) {
        if (t.isBeneficial()) {
            if (t.getMapObject() == null) {
                Long key = t.getArmyId();
                Army2 old = (Army2) this.cache.get(key);
                if (old != null)
                    t.setMapObject(old.getMapObject());
            }
        }
        this.cache.put(Long.valueOf(t.getArmyId()), t);
    }

    @Override
    public final boolean onTap(GeoPoint tapPoint) {
        int latT = tapPoint.getLatE6();
        int lonT = tapPoint.getLonE6();
        // Tap E6 degrees become position units, so lat 1,000,000 gives 900; the lat value is
        // packed low and lon high, then each half is divided by TILE_SIZE.
        int topLeftTx = (int) (latT / 1000000f * 3600f) / 4;
        int topLeftTy = (int) (lonT / 1000000f * 3600f) / 4;
        long xy = topLeftTx | ((long) topLeftTy << 32);

        int cellX = (int) (xy >> 32) / GameContext.TILE_SIZE;
        int cellY = (int) (xy & 0xffffffffL) / GameContext.TILE_SIZE;
        Long cellKey = (long) cellX << 32 | cellY;
        Army2 target = (Army2) this.cache.get(cellKey);
        if (target != null) {
        	if(target.getArmyId() == selectedKey){
        		selectedKey = 0L;
        	}
            // Battle state 4 blocks any action and only shows a message.
            if (BattleStateUtil.getState(target.getState(), target.getPosition()) == 4) {
                GameContext
                        .getInstance()
                        .showMessage(
                                "这里刚发生过战争，正在清理战场<br/><br/>请稍后待领地状态恢复后再进行操作");
                return true;
            }
            // Loaded, NPC and visible entries open the fief detail. Any other entry opens nothing:
            // a cell the server holds no fief on is a placeholder with no owner, which the
            // dispatch page cannot march against.
            if (target.getOwnerInfo() != null || target.isBeneficial() || target.isDebuff())
                new FiefDetailDialog().loadFief(target);
            return true;
        }

        // Taps are reported as handled even on an uncached cell.
        return true;
    }

    /**
     * True for placeholders too, since they are stored like any territory.
     */
    public final boolean contains(Long key) {
        return this.cache.get(key) != null;
    }

    public final Army2 getTerritory(Long key) {
        Army2 t = (Army2) this.cache.get(key);
        return t;
    }

}
