/*
 * Drives the app's start-up end to end under Robolectric, with native graphics on a 1920 by 1080
 * landscape screen. The first test binds SceService for the app and starts SplashActivity, then
 * polls until the splash starts the next screen and checks that it is MainActivity. It then builds
 * that screen from the same intent, prints its visible texts and renders its window to a PNG. The
 * second test takes MainActivity out of touch mode and drives it with key events through the menu,
 * the login entry and each main tab.
 */
package com.tv.overseas.hltv;

import static com.tv.overseas.hltv.personal.Session.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.overseas.hltv.activity.MainActivity;
import com.lansario.scloud.SceService;
import com.tv.overseas.hltv.activity.SplashActivity;
import com.tv.overseas.hltv.sport.home.SportHomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.HomeTabFragment;
import app.core.LiveFragment;
import app.core.MovieHomeFragment;
import app.core.SearchHomeFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher runs the start-up against the backend stand-in and opens MainActivity.
 * Run alone (`mvn -B test -Dtest=StartTest`) it is the start command: it prints the screen's texts
 * and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StartTest {

    /**
     * TestBackend.get() also sets the backend address property, so it has to run before any
     * activity here makes its first request.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        // The SDK init binds the app's own engine service, as the system would.
        Application app = RuntimeEnvironment.getApplication();
        // Maps SceService's component to the binder of an instance that Robolectric creates, so a
        // bindService to that component from the app receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SceService.class),
                Robolectric.buildService(SceService.class).create().get().binder);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls at most 500 times: each round runs pending main-looper work, checks for a started
        // activity and sleeps 20 ms so background start-up work can advance, giving about 10 s
        // (500 × 20 ms) before the assertion below fails.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("the start-up never opened the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent the splash started, so that intent's extras
        // reach MainActivity as in a real launch.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Showing: " + main.getClass().getSimpleName() + " " + texts);
        writePng(root, new File("target/start.png"));
    }

    @Test
    public void menuOpensTheUserCentreAndSwitchesTabs() {
        // A TV is driven by keys: its window is not in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof HomeTabFragment);

        // Back opens the menu; down past the last tab come settings, then login, which opens the
        // user centre; OK on settings closes the menu.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isMenuShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Presses down at most five times and stops as soon as focus leaves the channel list; the
        // next assertion expects focus to be on the settings item then.
        for (int i = 0; i < 5 && main.channelList.hasFocus(); i++) {
            key(main, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        }
        assertTrue(main.settingsItem.isFocused());
        key(main, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        assertTrue(main.loginItem.isFocused());
        key(main, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertEquals("com.tv.overseas.hltv.user.setting.UserCenterActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Reopens the menu directly, so the centre key below is handled while the menu is shown
        // and has to close it.
        main.showMenuAt(555);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(main.isMenuShown);

        Class<?>[] tabs = {MovieHomeFragment.class, SearchHomeFragment.class, HomeTabFragment.class,
                LiveFragment.class, SportHomeFragment.class};
        // Visits each index once in the order 0, 1, 3, 4, 2, so every switch changes the tab and
        // the last one returns to the home tab the activity started on. For example, index 3 must
        // produce LiveFragment, which is tabs[3].
        for (int i : new int[]{0, 1, 3, 4, 2}) {
            main.onNewIntent(new Intent().putExtra("main_fragment_index", i));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], main.currentFragment.getClass());
            assertTrue(main.currentFragment.isAdded());
        }
    }

    /**
     * Collects non-empty texts depth-first in child order. A view that is not VISIBLE returns
     * before its children are visited, so texts inside a GONE or INVISIBLE parent are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Measures and lays out the decor view at exactly 1920 by 1080 before drawing, so the drawing
     * uses that size whatever the earlier layout was. The bitmap has the same size and is written
     * as a PNG at quality 100.
     */
    private static void writePng(View root, File file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        Bitmap bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
