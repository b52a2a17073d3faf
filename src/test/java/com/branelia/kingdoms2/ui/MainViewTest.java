/*
 * Drives full starts of MainActivity under Robolectric, against a local server, to check the
 * update offer and the two clear actions on the start screen. The showing helper finds dialogs by
 * their text. The stored helper finds files by name under the app's files folder and
 * AppConfig.cacheDir. Tests that inspect the cached tables first call oneDataFolder. It points the
 * file stores, kept in static state from an earlier start, at this test's folder.
 */
package com.branelia.kingdoms2.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.background.ImageDownloader;
import com.branelia.kingdoms2.cache.CsvCache;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpUtil;

/**
 * The start screen's system actions: the newer version that the web side names is offered, and
 * accepting it downloads and installs it; 清除图片 drops the stored images and keeps the tables;
 * 清除缓存 drops the tables too, and the next start downloads them again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

    static Dialog showing(String text) throws Exception {
        // Polls for up to 60 seconds for a dialog whose views contain the text. The wait's result
        // is not checked; the second lookup returns whatever is found then.
        StandIn.runUntil(() -> StandIn.dialog(d -> StandIn.texts(d.getWindow().getDecorView()).contains(text)) != null, 60000);
        return StandIn.dialog(d -> StandIn.texts(d.getWindow().getDecorView()).contains(text));
    }

    static File stored(MainActivity activity, String name) {
        // The program's cached files sit in the cacheDir folder under the activity's files folder.
        return new File(new File(activity.getFilesDir(), AppConfig.cacheDir), name);
    }

    /**
     * A device keeps the files of every start in one folder; Robolectric gives each test its own,
     * while the program's table store (CsvCache's and ImageDownloader's), kept from the first start
     * in this JVM, stays in that test's: the starts here get this test's, as on a device.
     */
    static void oneDataFolder() throws Exception {
        // No storage yet means no start has run in this JVM, so the first start here takes this
        // test's folder by itself.
        if (GameContext.getFileStorage() == null)
            return;
        AppConfig here = new AppConfig(RuntimeEnvironment.getApplication());
        Field tables = CsvCache.class.getDeclaredField("fileStorage");
        tables.setAccessible(true);
        // fileStorage is static, hence the null target.
        tables.set(null, here);
        Field downloads = ImageDownloader.class.getDeclaredField("storage");
        downloads.setAccessible(true);
        // storage belongs to the ImageDownloader instance, so it is set on the one getInstance
        // returns.
        downloads.set(ImageDownloader.getInstance(), here);
    }

    @Test
    public void acceptingTheNewerVersionDownloadsAndInstallsIt() throws Exception {
        StandIn.startServer();
        // setup() takes the activity through create, start and resume, which begins the version
        // check against the server.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showing("发现新版本").findViewById(R.id.btn2).performClick();
        showing("新版本已下载完成").findViewById(R.id.btn1).performClick();
        // The saved package must match, byte for byte, what the update URL serves.
        assertArrayEquals(HttpUtil.fetchBytes(GameContext.updateUrl), Files.readAllBytes(stored(activity, "vk_7k_tmp.apk").toPath()));
        // The condition never holds, so runUntil just runs the loop for 100 ms, long enough for
        // the install request to be posted.
        StandIn.runUntil(() -> false, 100);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install is a VIEW intent with the package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void clearingTheImagesKeepsTheTables() throws Exception {
        oneDataFolder();
        MainActivity activity = StandIn.enterGame();
        File image = stored(activity, "building5410.png"), table = stored(activity, CsvCache.getSegmentName(1));
        // The image arrives by a background download after entering, so its file is polled for.
        assertTrue(StandIn.runUntil(image::exists, 10000));
        // back to the server list, as the player leaves the game
        activity.onBack();
        // Confirming the exit dialog returns to the start screen, where the clear buttons show.
        showing("退出游戏").findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> activity.findViewById(R.id.clearImageBt).isShown(), 10000));
        activity.findViewById(R.id.clearImageBt).performClick();
        showing("是否清除本地保存的图片").findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> !image.exists(), 10000));
        // The table file in the same folder survives the image clear.
        assertTrue(table.exists());
    }

    @Test
    public void clearingTheCacheDownloadsTheTablesOnTheNextStart() throws Exception {
        oneDataFolder();
        StandIn.startServer();
        // The controller is kept so that this activity can be destroyed before the next start.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = start.get();
        File table = stored(activity, CsvCache.getSegmentName(1));
        // declining the newer version goes on to the server list
        showing("发现新版本").findViewById(R.id.btn3).performClick();
        assertTrue(StandIn.runUntil(() -> activity.findViewById(R.id.clearCacheBt).isShown(), 60000));
        // The start downloaded the tables before the server list showed.
        assertTrue(table.exists());
        activity.findViewById(R.id.clearCacheBt).performClick();
        showing("是否清除本地保存的游戏配置").findViewById(R.id.btn2).performClick();
        showing("缓存已清除");
        // The table file is already gone by the time the done dialog shows.
        assertFalse(table.exists());
        start.pause().stop().destroy();
        // A new start finds no tables and downloads them again into the same folder, which
        // oneDataFolder made this test's.
        StandIn.enterGame();
        assertTrue(table.exists());
    }
}
