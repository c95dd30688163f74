/*
 * Runs the SCE engine service under Robolectric. One test builds it with a param string, a debug
 * flag and an unreachable host, wires its binder into bindService, starts SceClient, waits for the
 * ready callback and then reads the binder's getters. A second starts the service and checks its
 * foreground notification and channel, and a third calls SceAgent's getters with and without a
 * handle. Each test that creates the service stops its core at the end.
 */
package com.lansario.scloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/**
 * The SCE client binds the engine service; the engine's native library can't load here, so the
 * service takes its failure path: it still says it is ready, and its getters answer their
 * defaults instead of failing.
 */
@RunWith(RobolectricTestRunner.class)
public class SceServiceTest {

    @Test
    public void clientIsToldWhenTheEngineFailedToStartAndGettersAnswerDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A plugin server that refuses the connection: the upgrade check fails at once.
        String host = "127.0.0.1:1";
        String params = SceClient.buildParams(app.getPackageName(), "device-1", "channel-1");
        Intent intent = new Intent(app, SceService.class).putExtra("sce_param", params)
                .putExtra("debuggable_param", false).putExtra("host_param", host);
        ServiceController<SceService> controller = Robolectric.buildService(SceService.class, intent).create();
        // Robolectric hands this binder to any bindService call for SceService, so the client
        // reaches the service created above rather than a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SceService.class),
                controller.get().binder);

        AtomicBoolean ready = new AtomicBoolean();
        SceClient.setHost(host);
        // The callback is set before start, so a ready signal raised during start or binding is
        // not missed.
        SceClient.getInstance().setReadyCallback(() -> ready.set(true));
        SceClient.getInstance().start(app, params);
        controller.bind();
        // Idles the main looper for up to 1000 rounds of 20 ms, about 20 s in all, so the client's
        // posted callbacks can run.
        for (int i = 0; i < 1000 && !ready.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(ready.get());
        ISceBinder sce = controller.get().binder;
        assertFalse(sce.isOpen());
        // The client reads port 0, matching the closed engine.
        assertEquals(0, SceClient.getInstance().getPort());
        assertEquals("0.0.1", sce.getVersion());
        assertEquals(100, sce.getStatus());
        assertNull(sce.getPlayUrl("http://127.0.0.1/live/1.m3u8"));
        // Stops the engine core so it does not keep running after the test.
        controller.get().core.stop();
    }

    @Test
    public void aStartedEngineServiceRunsInTheForegroundOnItsOwnChannel() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SceService.class).putExtra("host_param", "127.0.0.1:1");
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand.
        ServiceController<SceService> controller = Robolectric.buildService(SceService.class, intent).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        // Android rejects id 0 for startForeground, so a nonzero id shows the service went to the
        // foreground.
        assertNotEquals(0, service.getLastForegroundNotificationId());
        String channel = service.getLastForegroundNotification().getChannelId();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
        controller.get().core.stop();
    }

    @Test
    public void agentGettersAreGuardedWithoutTheNativeLibrary() {
        SceAgent agent = new SceAgent();
        assertEquals(0, agent.getServicePort());
        assertNull(agent.getPlayUrl("http://127.0.0.1/live/1.m3u8", "ext=m3u8&mediatype=m3u8"));
        // A nonzero handle makes the agent look opened; the getters must still answer their
        // defaults.
        agent.handle = 1;
        assertEquals(0, agent.getServicePort());
        assertNull(agent.getPlayUrl("http://127.0.0.1/live/1.m3u8", "ext=m3u8&mediatype=m3u8"));
    }
}
