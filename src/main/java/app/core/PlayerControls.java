/*
 * Playback contract covering start, pause, stop, reset and release, plus volume, a data source
 * with request headers, repeat mode, audio session and seeking in milliseconds.
 */
package app.core;

import java.util.Map;

public interface PlayerControls {
    void start();
    void setVolume(int volume);
    void pause();
    void stop();
    void release();
    void reset();
    void setDataSource(String path, Map<String, String> headers);
    void setRepeatMode(int mode);
    void setAudioSession(int sessionId);
    void seekTo(int msec);
}
