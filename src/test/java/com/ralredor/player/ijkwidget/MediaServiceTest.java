package com.ralredor.player.ijkwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import com.tv.overseas.hltv.TestBackend;
import com.xinjing.player.a_2;
import com.xinjing.player.b;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Remote playback: a client binds, registers its listener and hands over a surface; the service
 * opens its channel on the ijk player, plays it, tells the listener, and pauses and stops on the
 * client's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
    private static String url;

    /** The app's subclasses pick the player and the channel; this one plays one stream on ijk. */
    public static class PlayService extends MediaService {
        @Override
        public void openChannel() {
            setVideoPath(url, null);
        }

        @Override
        public int getInitPlayer() {
            return 1;
        }
    }

    @BeforeClass
    public static void backend() {
        url = TestBackend.get().baseUrl() + "/live/1.m3u8";
    }

    @Test
    public void surfaceFromTheClientStartsTheChannelAndListenersHearOfIt() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        a_2 player = a_2.a_3.asInterface(service.onBind(new Intent()));
        int[] played = new int[1];
        player.registerListener(new b.Stub() {
            @Override
            public void e() {
                played[0]++;
            }

            @Override
            public void i() {
            }

            @Override
            public void m() {
            }

            @Override
            public void o() {
            }
        });

        player.setSurface(new Surface(new SurfaceTexture(0)));
        assertEquals(1, player.getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, player.getState());
        assertTrue(service.isPlaying());
        service.onPlayCallback();
        assertEquals(1, played[0]);

        player.pause();
        assertEquals(4, player.getState());
        player.stop();
        assertEquals(0, player.getState());
    }
}
