/*
 * Tests UpgradeTask's timer against the test backend. One helper builds a task from sce_config
 * preferences seeded with so_version 1, points it at an API URL and records the listener's result.
 * Another runs one check by starting the timer, waiting for that result and stopping the timer.
 * The tests then read the stored library file, the so_version preference and intervalMillis.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tv.overseas.hltv.TestBackend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The engine library's self-upgrade timer against the stand-in plugin server: a signed check finds
 * version 2, downloads, unpacks, checks and stores it and keeps the 3 h interval; a failed check
 * moves the timer to every minute.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTaskTest {
    private static String base;

    @BeforeClass
    public static void startServer() {
        base = TestBackend.get().baseUrl();
    }

    /**
     * so_version is written before init, so each task starts at installed version 1; apiUrl is
     * assigned after init and before startTimer, so the first check uses it.
     */
    private static UpgradeTask task(String apiUrl, AtomicReference<Boolean> result) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("sce_config", Context.MODE_PRIVATE);
        prefs.edit().putInt("so_version", 1).apply();
        UpgradeTask task = new UpgradeTask();
        task.init(context, prefs, null);
        task.apiUrl = apiUrl;
        task.setListener(new UpgradeListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onResult(boolean success) {
                result.set(success);
            }
        });
        return task;
    }

    /**
     * Waits up to 1000 × 20 ms for onResult, then idles the main looper so work posted there runs
     * before the timer is stopped, which keeps a later tick from starting another check.
     */
    private static void runFirstCheck(UpgradeTask task, AtomicReference<Boolean> result) throws Exception {
        task.startTimer();
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        task.stopTimer();
    }

    @Test
    public void timerDownloadsANewerLibraryAndKeepsTheLongInterval() throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<>();
        UpgradeTask task = task(base + "api/v1/plugin?module=sce", result);
        runFirstCheck(task, result);

        assertEquals(Boolean.TRUE, result.get());
        File stored = new File(task.storePath, "libsce.so.upgrade");
        assertArrayEquals("stand-in engine library, version 2".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(stored.toPath()));
        assertEquals(2, task.prefs.getInt("so_version", 0));
        // 3 × 60 × 60 × 1000 = 10,800,000 ms, the three-hour interval kept after a success.
        assertEquals(3 * 60 * 60 * 1000L, task.intervalMillis);
    }

    @Test
    public void aLibraryThatCannotBeStoredIsNotCountedAsUpgraded() throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<>();
        UpgradeTask task = task(base + "api/v1/plugin?module=sce", result);
        // a folder left where the library goes: the downloaded file cannot be renamed to it
        assertTrue(new File(task.storePath, "libsce.so.upgrade/left").mkdirs());
        runFirstCheck(task, result);

        assertEquals(Boolean.FALSE, result.get());
        // The version preference stays at 1 because the library was not stored.
        assertEquals(1, task.prefs.getInt("so_version", 0));
    }

    @Test
    public void failedCheckRetriesEveryMinuteAndLatestVersionIsNoDownload() throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<>();
        // A path the backend does not serve makes the check itself fail.
        UpgradeTask failing = task(base + "api/v1/no-such-path?module=sce", result);
        runFirstCheck(failing, result);
        assertEquals(Boolean.FALSE, result.get());
        // 60 × 1000 = 60,000 ms, the one-minute retry interval.
        assertEquals(60 * 1000L, failing.intervalMillis);

        AtomicReference<Boolean> latest = new AtomicReference<>();
        UpgradeTask upToDate = task(base + "api/v1/plugin?module=sce", latest);
        // Installed version 2 equals the offered one, so the check succeeds without writing
        // libsce.so.upgrade, and the interval stays above a minute.
        upToDate.localVersion = 2;
        runFirstCheck(upToDate, latest);
        assertEquals(Boolean.TRUE, latest.get());
        assertFalse(new File(upToDate.storePath, "libsce.so.upgrade").exists());
        assertTrue(upToDate.intervalMillis > 60 * 1000L);
    }
}
