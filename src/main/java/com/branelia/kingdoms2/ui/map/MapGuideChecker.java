/*
 * Periodic check that starts the map guide step when a player at level 15 or below is looking at a
 * map whose visible area is mostly uncached. It reads the owner's package-private mapView and
 * reposts owner.refreshTask, so it runs every ten seconds after the first five-second delay the
 * controller sets up.
 */
package com.branelia.kingdoms2.ui.map;

import android.graphics.Point;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.guide.StepMap;
import com.branelia.kingdoms2.ui.map.core.GeoPoint;
import com.branelia.kingdoms2.helper.TileUtil;

import java.util.List;

final class MapGuideChecker implements Runnable {
    final MapController owner;

    MapGuideChecker(MapController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Once the level passes 15 or the guide count exceeds three, the runnable is not reposted
        // and the checks end for good.
        if (GameState.session.getLevel() <= 15) {
            if (GameState.readLog.mapGuideCount <= 3) {
                if (GameContext.getInstance().getToolView() == GameContext.getInstance().getMapWindow()) {
                    GeoPoint center = owner.mapView.getCenter();

                    // The area is one screen around the current centre, computed as in
                    // MapController.fetchRegion.
                    Point p = owner.mapView.getProjection().toScreen(center,
                            null);
                    GeoPoint topLeft = owner.mapView.getProjection().toGeo(
                            p.x - (GameContext.screenWidth >> 1), p.y + (GameContext.screenHeight >> 1));
                    GeoPoint bottomRight = owner.mapView
                            .getProjection().toGeo(p.x + (GameContext.screenWidth >> 1),
                                    p.y - (GameContext.screenHeight >> 1));

                    int topLeftTx = topLeft.getLatE6();
                    int topLeftTy = topLeft.getLonE6();
                    int bottomRightTx = bottomRight.getLatE6();
                    int bottomRightTy = bottomRight.getLonE6();
                    List tileAb = TileUtil.tilesBetween(topLeftTx, topLeftTy,
                            bottomRightTx, bottomRightTy);
                    if (owner.countCached(tileAb) < tileAb.size() / 2
                            && GameContext.getInstance().getToolView() == GameContext.getInstance().getMapWindow()) {
                        new StepMap().start();
                        // With the check stopping once the count exceeds three, the guide can
                        // start at most four times.
                        ++GameState.readLog.mapGuideCount;
                    }
                }

                // Reposting happens even when the map window is not shown, so the check resumes
                // once the player returns to the map.
                owner.mapView.postDelayed(owner.refreshTask, 10000);
            }
        }
    }
}
