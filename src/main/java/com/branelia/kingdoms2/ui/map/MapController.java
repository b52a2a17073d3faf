/*
 * Drives the territory map: it attaches a TileOverlay to the layout's map view, recentres the view
 * on packed cell keys, and decides when a RefreshTerritoryTask must pull territories for the area
 * on screen. Cell keys pack one coordinate in the high 32 bits and the other in the low 32 bits;
 * fetchRegion turns them into map positions and then into tile lists, and countCached checks those
 * lists against the overlay. Territories fetched by the task come back through mergeTerritories
 * into the same overlay that draws them. The constructor also schedules the first guide check five
 * seconds after creation.
 */
package com.branelia.kingdoms2.ui.map;

import android.graphics.Point;
import android.location.Location;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.config.GameSettings;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.location.LocationService;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.BuffDefinition;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.ui.map.core.GeoPoint;
import com.branelia.kingdoms2.ui.map.core.MapView;
import com.branelia.kingdoms2.helper.TileUtil;

import java.util.Iterator;
import java.util.List;

public final class MapController {
    private Location lastLocation;
    private TileOverlay overlay = new TileOverlay();
    /**
     * Held as a field so MapGuideChecker can repost this same runnable on the map view.
     */
    Runnable refreshTask = new MapGuideChecker(this);
    MapView mapView;
    private LocationService loader;

    public MapController() {
        mapView = (MapView) GameContext.getInstance()
                .findViewById(R.id.mapView);
        mapView.addLayer(overlay);
        this.loader = new LocationService();

        if (GameSettings.isShowMap())
            mapView.setShowMap(true);
        else
            mapView.setShowMap(false);

        mapView.postDelayed(refreshTask, 5000);
    }

    /**
     * Counts how many of the given keys the overlay currently holds; elements must be Long or the
     * cast fails. Placeholders stored for empty cells count as cached too, so an area with no
     * fiefs reaches the full count after one refresh.
     */
    final int countCached(List geos) {
        int retV = 0;
        for (Iterator iterator = geos.iterator(); iterator.hasNext();) {
            Long geo = (Long) iterator.next();
            retV += overlay.contains(geo) ? 1 : 0;
        }
        return retV;
    }

    public final void start() {
        this.loader.start();
    }

    /**
     * Resets a cached territory to side 0 with the config stored under key 0, then stores it
     * again. Nothing happens if the id is not cached; if the config lookup throws, the error is
     * printed and the territory is still stored with side 0.
     */
    public final void refreshCell(long armyId) {
        Army2 terr = overlay.getTerritory(armyId);
        if (terr != null) {
            terr.setSide(0);
            try {
                terr.setConfig((BuffDefinition) CacheManager.fiefPropCache.get(Integer.valueOf(0)));
            } catch (GameException e) {
                e.printStackTrace();
            }
            overlay.putTerritory(terr);
        }
    }

    public final void fetchAround(long geo, boolean selected) {
        fetchRegion(geo, selected, false);
    }

    public final void fetchRegion(long geo, boolean selected, boolean needRefresh) {
    	if(selected){
    		overlay.setSelectedKey(geo);
    	}
        long gridAb = geo;
        // The high half is taken as the cell x and the low half as y, each scaled to the position
        // at the middle of its tile.
        int posX = (int) (gridAb >> 32) * GameContext.TILE_SIZE
                + GameContext.TILE_SIZE / 2;
        int posY = (int) (gridAb & 0xffffffffL) * GameContext.TILE_SIZE
                + GameContext.TILE_SIZE / 2;
        // centre of the cell, packed as high/low halves
        long centerAb = (long) posX << 32 | (posY & 0xFFFFFFFFL);

        // Positions convert to E6 degrees as value * 4 / 3600 * 1e6, so 900 becomes 1,000,000, one
        // degree; the low half supplies the first argument and the high half the second, the
        // layout TileOverlay reads back.
        GeoPoint center = new GeoPoint(centerAb == 0?0: (int)((int) (centerAb & 0xffffffffL) * 4 / 3600f * 1000000), centerAb == 0?0: (int)((int) (centerAb >> 32) * 4 / 3600f * 1000000));

        Point p = mapView.getProjection().toScreen(center, null);
        // The corners span one screen around the cell's centre, not the current view, so they do
        // not depend on the setCenter call that follows.
        GeoPoint topLeft = mapView.getProjection().toGeo(p.x - (GameContext.screenWidth >> 1),
                p.y + (GameContext.screenHeight >> 1));
        GeoPoint bottomRight = mapView.getProjection().toGeo(p.x + (GameContext.screenWidth >> 1),
                p.y - (GameContext.screenHeight >> 1));

        int topLeftTx = topLeft.getLatE6();
        int topLeftTy = topLeft.getLonE6();
        int bottomRightTx = bottomRight.getLatE6();
        int bottomRightTy = bottomRight.getLonE6();
        List tileAb = TileUtil.tilesBetween(topLeftTx, topLeftTy, bottomRightTx,
                bottomRightTy);
        // Refreshes when forced, when the cell itself is uncached, or when under half the tiles
        // are cached; with 9 tiles, 9 / 2 is 4, so 3 cached triggers a fetch and 4 does not. The
        // task runs without a loading indicator.
        if (needRefresh || !overlay.contains(geo)
                || countCached(tileAb) < tileAb.size() / 2)
            new RefreshTerritoryTask(this, topLeft, bottomRight, false).start();

        mapView.setCenter(center);
    }

    public final void setLocation(Location l) {
        lastLocation = l;
    }

    public final void addTerritory(Army2 territory) {
        overlay.putTerritory(territory);
    }

    /**
     * Writes the mission into the cached territory with the same id; if that id is not cached,
     * writeTo receives null.
     */
    public final void applyUpdate(MissionState mission)
            throws GameException {
        long armyId = mission.getId();
        mission.writeTo(overlay.getTerritory(armyId));
    }

    public final void mergeTerritories(List territories) {
        for (Iterator iterator = territories.iterator(); iterator.hasNext();) {
            Army2 t = (Army2) iterator.next();
            overlay.putTerritory(t);
        }

        // postInvalidate queues the redraw on the UI thread, so this can be called from a thread
        // other than the UI thread.
        mapView.postInvalidate();
    }

    public final void stop() {
        this.loader.stop();
    }

    public final Location getLastLocation() {
        return lastLocation;
    }

    public final MapView getMapView() {
        return mapView;
    }

    public final void redraw() {
        // invalidate must be called on the UI thread, unlike the postInvalidate in
        // mergeTerritories.
        mapView.invalidate();
    }

    /**
     * Fetches exactly the current screen area, with the same corner convention as fetchRegion, and
     * shows the loading indicator.
     */
    public final void refreshMap() {
        SoundEffects.playById(R.raw.sfx_refresh);
        GeoPoint topLeft = mapView.getProjection().toGeo(0, GameContext.screenHeight);
        GeoPoint bottomRight = mapView.getProjection().toGeo(GameContext.screenWidth, 0);

        new RefreshTerritoryTask(this, topLeft, bottomRight, true).start();
    }
}
