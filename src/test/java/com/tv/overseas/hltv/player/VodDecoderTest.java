/*
 * Chooses the "智能硬解" decoder on the settings page, then opens film 101 and checks through
 * reflection that the video view plays through an IjkPlayer. The player factory is a shared
 * setting. close() therefore destroys the player and puts the engine's AndroidMediaPlayerFactory
 * back before signing out, so later tests use the default decoder.
 */
package com.tv.overseas.hltv.player;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jx.global.engine.player.core.BaseVideoView;
import com.jx.global.engine.player.helper.VideoViewConfigKt;
import com.jx.global.engine.player.media.AndroidMediaPlayerFactory;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.player.vod.VodActivity;
import com.tv.overseas.hltv.user.player.VideoDecodeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import app.core.AppContext;
import app.core.IjkPlayer;

/** The decoder picked in the settings is the one the next VOD playback plays through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class VodDecoderTest {
    /**
     * Null when the test fails before the player is built; close() then skips the teardown.
     */
    private ActivityController<VodActivity> controller;

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        VideoViewConfigKt.setMPlayerFactory(AndroidMediaPlayerFactory.create());   // the engine's default
        Session.logout();
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the given class, so the class is passed
        // apart from the object, whose runtime type may be a subclass.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void theIjkDecoderPickedInSettingsPlaysTheNextTitle() throws Exception {
        VideoDecodeActivity settings = Robolectric.buildActivity(VideoDecodeActivity.class).setup().get();
        advance(100);
        // The search is limited to the decoder grid, so the same label elsewhere on the page is
        // not clicked.
        clickText(settings.findViewById(com.tv.overseas.hltv.R.id.vod_decode_vgv), "智能硬解");

        Session.login();
        // A film (one episode): whichever of its lines plays.
        String movie = TestBackend.get().baseUrl() + "media/vod/101/1/";
        // Both lines are registered because the test checks the decoder, not the line. The hd
        // address takes the token, so this runs after login.
        for (String url : new String[] {movie + "sd.m3u8", movie + "hd.m3u8?token=" + AppContext.getInstance().getToken()}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        controller = Robolectric.buildActivity(VodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("cid", "101")).setup();
        BaseVideoView<?> view = controller.get().getVideoView();
        // The player object exists once playback starts, so the private field is read only after
        // this wait.
        waitFor(view::isPlaying);
        assertTrue(field(BaseVideoView.class, view, "mMediaPlayer") instanceof IjkPlayer);
    }
}
