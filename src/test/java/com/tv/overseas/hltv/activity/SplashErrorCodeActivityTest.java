package com.tv.overseas.hltv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alravo.sdk.AlraVo;
import com.lansario.scloud.SceService;
import com.tv.overseas.hltv.TestBackend;

import java.util.function.Supplier;

import app.core.HttpHeaders;
import app.core.LivePresenter;
import app.core.RequestParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start-up from the error screen: Retry loads the channels, starts the live plugin, the P2P
 * engine and the SCE client, then checks access and opens the main screen. The check waits for all
 * three tasks, and a refused access keeps the screen with the block message.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashErrorCodeActivityTest {
    private ServiceController<SceService> sce;

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Before
    public void setUp() {
        HttpHeaders.headerCache.clear();
        // What the system does for the SCE client's bindService: the engine service answers.
        Application app = RuntimeEnvironment.getApplication();
        sce = Robolectric.buildService(SceService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SceService.class), sce.get().binder);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value.get();
    }

    @Test
    public void retryRunsTheStartUpAndOpensTheMainScreen() throws Exception {
        SplashErrorCodeActivity activity = Robolectric.buildActivity(SplashErrorCodeActivity.class).setup().get();
        activity.retryButton.performClick();
        assertEquals("正在重新尝试,请稍后.....", ShadowToast.getTextOfLatestToast());
        sce.bind();

        Intent main = await(() -> shadowOf(activity).peekNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("splash", main.getStringExtra(MainActivity.EXTRA_LOCATION));
        assertTrue(activity.isFinishing());
        assertFalse(LivePresenter.getInstance().getChannelGroups().isEmpty());
        assertNotNull(AlraVo.getInstance());
        // The SCE engine can't load here: the client is told it is ready, with port 0.
        assertEquals("0", await(() -> RequestParams.getParams().get("sceServicePort")));
        sce.get().core.stop();
    }

    @Test
    public void accessCheckWaitsForAllThreeTasksAndARefusalKeepsTheScreen() throws Exception {
        SplashErrorCodeActivity activity = Robolectric.buildActivity(SplashErrorCodeActivity.class).setup().get();
        activity.startHelperAgent();
        activity.scheduleWait();
        activity.releaseLatch();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The device is in a blocked country: the stand-in refuses access with code 403.
        RequestParams.addParam("countryCode", "CN");
        activity.releaseLatch();
        String block = "很抱歉，当前内容在中国大陆地区 暂时无法访问。感谢您的理解！";
        assertEquals(block, await(() -> block.equals(ShadowToast.getTextOfLatestToast()) ? block : null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        RequestParams.addParam("countryCode", "");
    }

    @Test
    public void aSecondRetryWaitsForTheTasksAgain() throws Exception {
        SplashErrorCodeActivity activity = Robolectric.buildActivity(SplashErrorCodeActivity.class).setup().get();
        activity.retryButton.performClick();
        RequestParams.addParam("countryCode", "CN");
        sce.bind();
        String block = "很抱歉，当前内容在中国大陆地区 暂时无法访问。感谢您的理解！";
        assertEquals(block, await(() -> block.equals(ShadowToast.getTextOfLatestToast()) ? block : null));

        activity.retryButton.performClick();
        RequestParams.addParam("countryCode", "CN");
        // the channels arrive on the main thread, which has not run since the click
        assertTrue(activity.launchLatch.getCount() > 0);
        assertEquals(block, await(() -> block.equals(ShadowToast.getTextOfLatestToast()) ? block : null));
        RequestParams.addParam("countryCode", "");
        sce.get().core.stop();
    }
}
