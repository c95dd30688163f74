package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

/**
 * The audio encodings the output (HDMI sink, or the device itself) can take, and its channel
 * count, as AudioCapabilitiesReceiver reports them.
 */
public final class AudioCapabilities {
    private static final String SURROUND_SETTING = "external_surround_sound_enabled";
    private static final int DEFAULT_MAX_CHANNEL_COUNT = 8;

    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings == null ? new int[]{AudioFormat.ENCODING_PCM_16BIT}
                : Arrays.copyOf(supportedEncodings, supportedEncodings.length);
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * The setting that forces surround output, watched for changes.
     */
    public static Uri getSettingsUri() {
        return Settings.Global.getUriFor(SURROUND_SETTING);
    }

    public static AudioCapabilities getCapabilities(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        return getCapabilities(context, intent);
    }

    /**
     * From the HDMI plug broadcast while a sink is plugged in; else PCM, plus AC-3 and E-AC-3 when
     * surround output is forced in the settings.
     */
    public static AudioCapabilities getCapabilities(Context context, Intent intent) {
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            return new AudioCapabilities(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, DEFAULT_MAX_CHANNEL_COUNT));
        }
        if (Settings.Global.getInt(context.getContentResolver(), SURROUND_SETTING, 0) == 1) {
            return new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3,
                    AudioFormat.ENCODING_E_AC3}, DEFAULT_MAX_CHANNEL_COUNT);
        }
        return new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities that = (AudioCapabilities) other;
        return maxChannelCount == that.maxChannelCount && Arrays.equals(supportedEncodings, that.supportedEncodings);
    }

    @Override
    public int hashCode() {
        return maxChannelCount + 31 * Arrays.hashCode(supportedEncodings);
    }
}
