package app.core;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

/**
 * Combines HDMI plug broadcasts, audio device changes from API 23, and a settings URI. The
 * listener is told of changes only while registered.
 */
public final class AudioCapabilitiesReceiver {

  /** Listener notified when audio capabilities change. */
  public interface Listener {

    /**
     * Called when the audio capabilities change.
     *
     * @param audioCapabilities The current audio capabilities for the device.
     */
    void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
  }

  public final Context context;
  public final Listener listener;
  public final Handler handler;
  public final SettingsObserver settingsObserver;
  public final BroadcastReceiver hdmiReceiver;
  public final AudioDeviceCallbackV23 audioDeviceCallback;

  public boolean registered;
  public AudioCapabilities audioCapabilities;

  /**
   * @param context A context for registering the receiver.
   * @param listener The listener to notify when audio capabilities change.
   */
  public AudioCapabilitiesReceiver(Context context, Listener listener) {
    // Keeps the application context, so the registrations hold no shorter-lived context.
    this.context = context.getApplicationContext();
    this.listener = Assertions.checkNotNull(listener);
    this.handler = MathUtils.createHandler();
    // Each source exists only where supported: the device callback from API 23, the HDMI receiver
    // from API 21, and the settings observer when a settings URI is available.
    audioDeviceCallback = MathUtils.sdkInt >= 23 ? new AudioDeviceCallbackV23() : null;
    hdmiReceiver = MathUtils.sdkInt >= 21 ? new HdmiAudioPlugBroadcastReceiver() : null;
    Uri settingsUri = AudioCapabilities.getSettingsUri();
    settingsObserver = settingsUri != null
            ? new SettingsObserver(handler, this.context.getContentResolver(), settingsUri)
            : null;
  }

  /**
   * Returns the current audio capabilities.
   *
   * <p>When the method is called for the first time (since the last call to {@link #unregister()},
   * if any), the receiver is registered, and the receiver's listener will be notified of subsequent
   * audio capabilities changes until {@link #unregister()} is next called.
   *
   * @return The current audio capabilities for the device.
   */
  public AudioCapabilities register() {
    // Repeat calls return the cached value without registering again.
    if (registered) {
      return Assertions.checkNotNull(this.audioCapabilities);
    }
    registered = true;
    if (settingsObserver != null) {
      settingsObserver.register();
    }
    if (MathUtils.sdkInt >= 23 && audioDeviceCallback != null) {
      Api23.registerCallback(context, audioDeviceCallback, handler);
    }
    // Registering returns the current sticky HDMI intent, so the initial capabilities reflect the
    // plug state at once. onReceive then skips that same broadcast.
    Intent stickyIntent =
        hdmiReceiver != null
            ? context.registerReceiver(
                hdmiReceiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG), null, handler)
            : null;
    audioCapabilities = AudioCapabilities.getCapabilities(context, stickyIntent);
    return audioCapabilities;
  }

  /**
   * Unregister the capabilities receiver, preventing it from notifying the listener of future audio
   * capabilities changes.
   */
  public void unregister() {
    // Calling while unregistered does nothing. Clearing the cached value makes the next register
    // compute it anew.
    if (!registered) {
      return;
    }
    audioCapabilities = null;
    if (MathUtils.sdkInt >= 23 && audioDeviceCallback != null) {
      Api23.unregisterCallback(context, audioDeviceCallback);
    }
    if (hdmiReceiver != null) {
      context.unregisterReceiver(hdmiReceiver);
    }
    if (settingsObserver != null) {
      settingsObserver.unregister();
    }
    registered = false;
  }

  public final void setAudioCapabilities(AudioCapabilities newAudioCapabilities) {
    // Notifies only while registered and only when the value changed, so repeated events with
    // equal capabilities stay silent. The argument must not be null.
    if (registered && !newAudioCapabilities.equals(audioCapabilities)) {
      audioCapabilities = newAudioCapabilities;
      listener.onAudioCapabilitiesChanged(newAudioCapabilities);
    }
  }

  public final class SettingsObserver extends ContentObserver {

    public final ContentResolver resolver;
    public final Uri settingsUri;

    public SettingsObserver(Handler handler, ContentResolver resolver, Uri settingsUri) {
      super(handler);
      this.resolver = resolver;
      this.settingsUri = settingsUri;
    }

    public void register() {
      // Only this exact URI is watched, not its descendants.
      resolver.registerContentObserver(settingsUri, /* notifyForDescendants= */ false, this);
    }

    public void unregister() {
      resolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
      setAudioCapabilities(AudioCapabilities.getCapabilities(context));
    }
  }

  public final class HdmiAudioPlugBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (isInitialStickyBroadcast()) {
        // The initial sticky broadcast is handled in register().
        return;
      }
      setAudioCapabilities(AudioCapabilities.getCapabilities(context, intent));
    }
  }

  /**
   * Any device added or removed triggers a recompute. Unchanged results are filtered out by
   * setAudioCapabilities.
   */
  public final class AudioDeviceCallbackV23 extends AudioDeviceCallback {
    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
      setAudioCapabilities(AudioCapabilities.getCapabilities(context));
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
      setAudioCapabilities(AudioCapabilities.getCapabilities(context));
    }
  }

  /**
   * Reached only when sdkInt >= 23. A missing AudioManager fails the null check.
   */
  public static final class Api23 {
    public static void registerCallback(Context context, AudioDeviceCallback callback, Handler handler) {
      Assertions.checkNotNull((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
              .registerAudioDeviceCallback(callback, handler);
    }

    public static void unregisterCallback(Context context, AudioDeviceCallback callback) {
      Assertions.checkNotNull((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
              .unregisterAudioDeviceCallback(callback);
    }
  }
}
