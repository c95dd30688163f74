/*
 * Tests the boot path, in which BootReceiver handles ACTION_BOOT_COMPLETED according to the auto
 * start setting in AppContext. With the setting on, the receiver must start BootService. The test
 * then creates and starts that service itself and advances the main looper to show that the
 * launcher opens only after 5 s, with FLAG_ACTIVITY_NEW_TASK set. With the setting off, no service
 * is started.
 */
package com.tv.overseas.hltv.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import app.core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start on boot: with auto start on, the boot broadcast starts BootService, which opens the
 * launcher 5 s later while the app is in the background; with auto start off nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    /**
     * Makes the app look backgrounded by registering its own process as the only running process,
     * with IMPORTANCE_CACHED.
     */
    private static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(java.util.Collections.singletonList(background));
        return app;
    }

    @Test
    public void bootStartsTheServiceWhichOpensTheLauncherAfterFiveSeconds() {
        Application app = app();
        AppContext.getInstance().setAutoStart(true);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BootService.class.getName(), service.getComponent().getClassName());
        // A started service is only recorded by Robolectric, so the test creates it from the
        // recorded intent and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(BootService.class, service).create().startCommand(0, 1);
        // 4900 ms is just short of the 5 s delay, and the next 200 ms brings the clock to 5100 ms,
        // so the launch must appear within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                launch.getComponent());
        // Masks the flags so that only the NEW_TASK bit is compared and any other flags are
        // ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void nothingStartsWhenAutoStartIsOff() {
        Application app = app();
        AppContext.getInstance().setAutoStart(false);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
