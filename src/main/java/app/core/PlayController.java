package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.evvidor.newtv.liveplugin.HelperAgent;
import com.ralredor.player.ijkwidget.PlayerController;
import com.tv.overseas.hltv.live.channels.LiveHost;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The app's side of live playback. It puts a player into the container LivePresenter gives it,
 * asks the live plugin (HelperAgent) for channels, carries out the plugin's commands that reach it
 * through channels.LiveHost (under PlayerControls' names), and reports the player's events back
 * to the plugin and the plugin's verdicts to LivePresenter.
 */
public class PlayController {
    public final LivePlayController player;
    public PlaybackListener playbackListener;
    public ErrorListener errorListener;
    /**
     * The picture's scale (PlayerController.AR_*), applied again to every new stream.
     */
    public int scaleMode = PlayerController.AR_FIT;

    public PlayController(Context context, ViewGroup container) {
        player = new LivePlayController(context);
        player.attachToContainer(container);
        player.setCallback(new LivePlayController.PlayCallback() {
            @Override
            public void onPrepared(String url) {
                player.controller.toggleAspectRatio(scaleMode);
                PlaybackMonitor.getInstance().setPlaying(player.isPlaying());
                HelperAgent.onPrepared();
            }

            @Override
            public void onRenderStart() {
            }

            @Override
            public void onBufferingStart() {
                HelperAgent.onInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            }

            @Override
            public void onBufferingEnd() {
                HelperAgent.onInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }

            @Override
            public void onError2(int code, int subCode, String sourceUrl) {
                PlaybackMonitor.getInstance().reset();
                HelperAgent.onError(code, subCode);
            }

            @Override
            public void onInfo2() {
                HelperAgent.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }

            @Override
            public void onCompletion2() {
                PlaybackMonitor.getInstance().reset();
                HelperAgent.onCompletion();
            }

            @Override
            public void onParseStart() {
            }

            @Override
            public void onSourceParsed(MediaSource mediaSource) {
            }

            @Override
            public void onParseFailed(int errorType) {
                HelperAgent.onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, errorType);
            }
        });
        PlayerManager.getInstance().setPlayer(player);
        LiveHost.setPlayBack(controls);
    }

    public interface PlaybackListener {
        void onStart();

        void onResume();

        void onPlaying();

        void onStopped();

        void onEnd();
    }

    public interface ErrorListener {
        void onError(int error);

        void onTimeshiftFailed();
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * seekTime 0 plays the channel live; any other time plays it shifted back to that moment.
     */
    public void playFrom(String channelId, long seekTime) {
        if (seekTime == 0) {
            HelperAgent.playLiveChannel(channelId);
        } else {
            HelperAgent.playTimeShiftChannel(channelId, seekTime);
        }
    }

    public void pause() {
        player.pause();
    }

    /**
     * The decoder: 0 system, 1 ijk hardware, 2 ijk software.
     */
    public int getPlayerMode() {
        return HelperAgent.getDefaultDecoder();
    }

    public void setDisplayMode(int mode) {
        HelperAgent.setDefaultDecoder(mode);
    }

    /**
     * The scale mode set last.
     */
    public int getPlayerState() {
        return scaleMode;
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
        player.controller.toggleAspectRatio(mode);
    }

    /**
     * The plugin's commands, as channels.LiveHost passes them on.
     */
    public final PlayerControls controls = new PlayerControls() {
        /** The stream has stopped stalling. */
        @Override
        public void start() {
            playbackListener.onStart();
        }

        /** The channel cannot be played: error is the plugin's code (1000 to 1003). */
        @Override
        public void setVolume(int error) {
            player.stop();
            errorListener.onError(error);
        }

        /** The stream stalls. */
        @Override
        public void pause() {
            playbackListener.onPlaying();
        }

        /** The time-shifted stream cannot be played. */
        @Override
        public void stop() {
            errorListener.onTimeshiftFailed();
        }

        /** The stream plays. */
        @Override
        public void release() {
            playbackListener.onEnd();
        }

        /** Stop the player. */
        @Override
        public void reset() {
            player.stop();
            PlaybackMonitor.getInstance().reset();
            playbackListener.onStopped();
        }

        /** Open this stream. */
        @Override
        public void setDataSource(String path, Map<String, String> headers) {
            player.setUrl(path);
            playbackListener.onResume();
        }

        /** Switch the playing stream to this decoder. */
        @Override
        public void setRepeatMode(int decoder) {
            setAudioSession(decoder);
            player.loadUrl(player.requestedUrl, 0);
        }

        /** Open the next stream with this decoder. */
        @Override
        public void setAudioSession(int decoder) {
            for (DecoderType type : DecoderType.values()) {
                if (type.getValue() == decoder) {
                    player.customDecoder = type;
                }
            }
        }

        @Override
        public void seekTo(int msec) {
            player.seekTo(msec);
        }
    };
}
