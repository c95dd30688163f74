package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Looper;

import com.tv.overseas.hltv.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HDMI plug receiver that AudioCapabilitiesReceiver registers: a plug broadcast reaches the
 * listener with the sink's encodings while registered, and nothing does after unregister.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCapabilitiesReceiverTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static Intent plug(int... encodings) {
        return new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG)
                .putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
                .putExtra(AudioManager.EXTRA_ENCODINGS, encodings)
                .putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 6);
    }

    @Test
    public void hdmiPlugReachesTheListenerOnlyWhileRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        List<AudioCapabilities> seen = new ArrayList<>();
        AudioCapabilitiesReceiver receiver = new AudioCapabilitiesReceiver(app, seen::add);
        receiver.register();
        // Robolectric reports the devices present while the device callback registers, before
        // register() has its first value; the platform posts that report. Only the plug counts here.
        shadowOf(Looper.getMainLooper()).idle();
        seen.clear();

        // The platform sends the HDMI plug state sticky.
        app.sendStickyBroadcast(plug(AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertArrayEquals(new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3},
                seen.get(0).supportedEncodings);
        assertEquals(6, seen.get(0).maxChannelCount);

        receiver.unregister();
        app.sendStickyBroadcast(plug(AudioFormat.ENCODING_PCM_16BIT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
    }
}
