/*
 * Coordinates live and time-shifted channel playback through one shared presenter. play and its
 * wrappers record the wanted channel and offset, then delay the start through PlayHandler, and
 * startPendingPlay hands the channel to PlayController. The PlayController callbacks wired in
 * attachPlayView move playState, stamp load, play and freeze times, and start the effective-play
 * check. The switching, stopping and error paths read those timestamps to send analytics events
 * and to upload play records or errors. The current channel and its group and channel indices are
 * static, so every caller shares them, and play can only succeed after attachPlayView has run.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.evvidor.newtv.liveplugin.HelperAgent;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePresenter {

    /**
     * Shared instance returned by getInstance; the current channel and indices below are static
     * and therefore shared as well.
     */
    public static final LivePresenter instance = new LivePresenter();

    /**
     * Set through setChannelGroups; findChannelById and the next/previous navigation index into
     * it, so the stored indices only hold for the list that produced them.
     */
    public List<NewLiveChannel> channelGroups;

    public PlayController playController;

    /**
     * Posts to the main looper, so the delayed start scheduled by play always runs on the main
     * thread.
     */
    public PlayHandler playHandler = new PlayHandler(this);

    public LivePlayView playView;

    /**
     * Wall-clock ms at which enterPause ran; play resets it to 0, and getPlayedTime treats 0 as
     * not paused.
     */
    public long pauseTime;

    /**
     * Set in onEnd; reportPlayback measures play_time as playEndTime minus this.
     */
    public long playStartTime;

    public long playEndTime;

    /**
     * Stamped at every play call and closed by loadEndTime in onEnd, so load_time spans the
     * request to that callback.
     */
    public long loadStartTime;

    public long loadEndTime;

    /**
     * Opened in onPlaying and closed by freezeEndTime in onStart; reportFrozen reports the gap in
     * seconds, rounded up.
     */
    public long freezeStartTime;

    public long freezeEndTime;

    /**
     * Time argument of the latest accepted play call, forwarded to playFrom when the delayed start
     * fires; 0 means live.
     */
    public long seekTime;

    /**
     * Start of the effective-play window, set in onEnd and read by eplayCheckTask.
     */
    public long eplayStartTime;

    public String switchReason;

    public StreamChangeListener streamListener;

    /**
     * Values used here: 1 is set by play, 2 by onStart and onEnd, 3 by onPlaying, 4 by enterPause
     * and 5 by onStopped; play only skips a restart in 2 or 3.
     */
    public int playState = 1;

    /**
     * Incremented on every onPlaying callback, sent as frozen by reportPlayback, and reset to 0 on
     * a channel switch and on stop.
     */
    public int frozenCount = 0;

    /**
     * How many ms behind now the current playback runs, with 0 for live; it picks shift or live
     * streams and the playback or channel_play event.
     */
    public long shiftOffset;

    public long eplayCheckTime;

    // Reports an effective play once playback has lasted at least 10 seconds.
    public Runnable eplayCheckTask = new Runnable() {
        @Override
        public void run() {
            LivePresenter.this.eplayCheckTime = System.currentTimeMillis();
            // Integer division floors the result, so 9999 ms counts as 9 and the task polls once
            // more.
            long elapsedSeconds = (LivePresenter.this.eplayCheckTime - LivePresenter.this.eplayStartTime) / 1000;
            if (elapsedSeconds >= 10) {
                // Cancels any run still queued before tracking, so the event fires once per
                // window.
                MainThreadPoster.removeCallbacks(LivePresenter.this.eplayCheckTask);
                HashMap hashMap = new HashMap();
                hashMap.put("content_name", currentChannel.getName());
                Analytics2.track("channel_eplay", hashMap);
                return;
            }
            // Under 10 s the task checks again one second later; onPlaying and stopPlayback cancel
            // this loop.
            MainThreadPoster.postDelayed(this, 1000L);
        }
    };
    /**
     * play sets it; reportFrozen and reportPlayback return early while it is null.
     */
    public static NewLiveChannel.ChannelInfo currentChannel = null;
    /**
     * Set by findChannelById and by navigation; -1 until a channel is located, and
     * playCurrentOrFirst sets both indices to 0 when no channel is current.
     */
    public static int currentGroupIndex = -1;
    public static int currentChannelIndex = -1;

    public static LivePresenter getInstance() {
        return instance;
    }

    public final void reportFrozen() {
        if (currentChannel == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("frozen_channel", currentChannel.getName());
        hashMap.put("frozen_link", HelperAgent.getCurrentUrl());
        // Math.ceil returns a double, so 1200 ms is sent as "2.0".
        hashMap.put("load_time", String.valueOf(Math.ceil((this.freezeEndTime - this.freezeStartTime) / 1000.0f)));
        Analytics2.track("channel_frozen", hashMap);
    }

    /**
     * With completed true, uploads a play record and reports the real play and load times. With
     * false, it reports play_time 0 and a load_time followed by a failure suffix. The event is
     * playback while time-shifted and channel_play when live.
     */
    public void reportPlayback(boolean completed) {
        if (currentChannel == null) {
            return;
        }
        if (completed) {
            JSONObject jSONObject = new JSONObject();
            try {
                // The channel id must be a decimal integer string; otherwise parseInt throws
                // NumberFormatException, which this catch does not handle.
                jSONObject.put("id", Integer.parseInt(currentChannel.getChannelId()));
                jSONObject.put("img", currentChannel.getPic());
                jSONObject.put("name", currentChannel.getName());
                // The cast to int makes 2500 ms arrive as 3 here, while the analytics map below
                // receives "3.0".
                jSONObject.put("playProgress", (int) Math.ceil((this.playEndTime - this.playStartTime) / 1000.0f));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The upload result is ignored, because both callbacks are empty.
            ULiveTvDataRepository.getInstance().uploadRecord(RequestBody.create(MediaType.parse("application/json"), jSONObject.toString()), new DataCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                }
            });
        }
        Map hashMap = new HashMap();
        hashMap.put("channel_name", currentChannel.getName());
        hashMap.put("frozen", String.valueOf(this.frozenCount));
        hashMap.put("self_build", String.valueOf(StringPrefixChecker.isEightPrefixed(currentChannel.getChannelId())));
        if (completed) {
            hashMap.put("play_time", String.valueOf(Math.ceil((this.playEndTime - this.playStartTime) / 1000.0f)));
            hashMap.put("load_time", String.valueOf(Math.ceil((this.loadEndTime - this.loadStartTime) / 1000.0f)));
        } else {
            // After onError both load stamps are equal, so this value reads 0 followed by the
            // suffix.
            hashMap.put("load_time", ((int) Math.ceil((this.loadEndTime - this.loadStartTime) / 1000.0f)) + "播放失败");
            hashMap.put("play_time", "0");
        }
        if (this.shiftOffset > 0) {
            Analytics2.track("playback", hashMap);
        } else {
            Analytics2.track("channel_play", hashMap);
        }
    }

    /**
     * Records the requested channel and offset, then schedules the real start 400 ms later. time
     * is an absolute ms timestamp to play from, or 0 for live; for example, time = now - 30000
     * gives shiftOffset 30000. Returns false for a null channel, before attachPlayView, or when
     * the access check blocks the id. Returns true when the start is scheduled, or when the same
     * channel is already playing at the same offset.
     */
    public final synchronized boolean play(NewLiveChannel.ChannelInfo channel, long time, boolean silentSwitch) {
        // Any new request clears the paused state, so getPlayedTime returns just the offset.
        this.pauseTime = 0L;
        long offset;
        this.loadStartTime = System.currentTimeMillis();
        Logger.d("LivePresent", "playChannel: " + channel + "mPlayController" + this.playController);
        if (channel == null || this.playController == null) {
            return false;
        }
        offset = System.currentTimeMillis() - time;
        if (time == 0) {
            offset = 0;
        }
        // silentSwitch forces a restart even of the current channel, which playChannelByIdForced
        // relies on.
        boolean sameChannel = currentChannel == channel && !silentSwitch;
        if (sameChannel) {
            int state = this.playState;
            // The same channel is already started or playing at the same offset, so it is kept
            // instead of restarted.
            if ((state == 2 || state == 3) && this.shiftOffset == offset) {
                return true;
            }
        }
        this.playState = 1;
        this.shiftOffset = offset;
        currentChannel = channel;
        // The view hears of a state change only when the channel differs or silentSwitch is set.
        if (!sameChannel) {
            this.playView.onPlayStateChanged(silentSwitch);
        }
        String channelId = currentChannel.getChannelId();
        // currentChannel and shiftOffset are already updated when this check blocks the start, and
        // the listener receives restricted true.
        if (isChannelAccessible(channelId)) {
            notifyStreamChange(channelId, true);
            return false;
        }
        notifyStreamChange(channelId, false);
        this.seekTime = time;
        // Debounce rapid switching: playback starts 400 ms after the last request.
        this.playHandler.removeMessages(125);
        this.playHandler.sendEmptyMessageDelayed(125, 400L);
        return true;
    }

    /**
     * Scans groups in order and returns the first channel whose id equals str, recording its group
     * and channel indices as a side effect. Returns null for empty input, missing groups or no
     * match, which makes play return false.
     */
    public final NewLiveChannel.ChannelInfo findChannelById(String str) {
        if (StringUtils.isEmpty(str) || this.channelGroups == null || this.channelGroups.isEmpty()) {
            return null;
        }
        int size = this.channelGroups.size();
        for (int i = 0; i < size; i++) {
            List<NewLiveChannel.ChannelInfo> channels = this.channelGroups.get(i).getChannels();
            int channelCount = channels.size();
            for (int j = 0; j < channelCount; j++) {
                NewLiveChannel.ChannelInfo channel = channels.get(j);
                if (str.equals(channel.getChannelId())) {
                    currentGroupIndex = i;
                    currentChannelIndex = j;
                    return channel;
                }
            }
        }
        return null;
    }

    public int getCurStreamIndex() {
        return HelperAgent.getCurStreamIndex();
    }

    public long getPlayedTime() {
        // While paused, the time since the pause is added to the offset: shiftOffset 60000 with a
        // pause 5000 ms ago gives 65000.
        return this.pauseTime > 0 ? (System.currentTimeMillis() - this.pauseTime) + this.shiftOffset : this.shiftOffset;
    }

    public int getPlayerMode() {
        return this.playController.getPlayerMode();
    }

    public int getPlayerState() {
        return this.playController.getPlayerState();
    }

    /**
     * Reads only the hd list, from the shift streams when shiftOffset is nonzero and from the live
     * streams otherwise; returns null, not an empty list, when that list is missing or empty.
     */
    public List<ChannelItem> getStreamUrls() {
        List<String> list;
        List<ChannelItem> result = null;
        Map<String, List<String>> streams = this.shiftOffset == 0 ? HelperAgent.getCurLiveStreams() : HelperAgent.getCurShiftStreams();
        if (streams == null || streams.isEmpty() || (list = streams.get("hd")) == null || list.isEmpty()) {
            return result;
        }
        int size = list.size();
        ArrayList<ChannelItem> arrayList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(new ChannelItem(list.get(i)));
        }
        return arrayList;
    }

    /**
     * True when no user is logged in and StringPrefixChecker.isEightPrefixed rejects the id; play
     * then marks the channel restricted and does not start it.
     */
    public final boolean isChannelAccessible(String channelId) {
        return !AppConfig2.INSTANCE.isLogin() && !StringPrefixChecker.isEightPrefixed(channelId);
    }

    public final void notifyStreamChange(String channelId, boolean restricted) {
        StreamChangeListener listener = this.streamListener;
        if (listener != null) {
            listener.onChannelChanged(channelId, restricted);
        }
    }

    public void setScaleMode(int mode) {
        this.playController.setScaleMode(mode);
    }

    public void setDisplayMode(int mode) {
        this.playController.setDisplayMode(mode);
    }

    /**
     * Holds the presenter weakly and drops messages once it is gone; only message 125 is acted on.
     */
    public static class PlayHandler extends Handler {

        public final WeakReference<LivePresenter> presenterRef;

        public PlayHandler(LivePresenter livePresenter) {
            super(Looper.getMainLooper());
            this.presenterRef = new WeakReference<>(livePresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePresenter livePresenter = this.presenterRef.get();
            if (livePresenter == null) {
                return;
            }
            if (msg.what == 125) {
                livePresenter.startPendingPlay();
            }
        }
    }

    public interface StreamChangeListener {
        void onChannelChanged(String channelId, boolean restricted);
    }

    /**
     * State 4 makes the onStart and onEnd callbacks keep the player paused, and pauseTime feeds
     * getPlayedTime.
     */
    public void enterPause() {
        this.playState = 4;
        this.pauseTime = System.currentTimeMillis();
        this.playController.pause();
    }

    public void clearStreamListener() {
        this.streamListener = null;
    }

    public List<NewLiveChannel> getChannelGroups() {
        return this.channelGroups;
    }

    public int getGroupIndex() {
        return currentGroupIndex;
    }

    public int getChannelIndex() {
        return currentChannelIndex;
    }

    /**
     * Callbacks the presenter drives; several serve more than one event, for example onPrepared
     * runs on start, end and error.
     */
    public interface LivePlayView {
        void onBufferProgress(int bufferProgress);

        void onBackModeExit();

        void onPlayEnd();

        void onPlayStart();

        void onPlayStateChanged(boolean silentSwitch);

        void onPrepared();

        void onRelease();

        void onStreamInfoUpdated();

        void onRetry();
    }

    public void setChannelGroups(List<NewLiveChannel> channelGroups) {
        this.channelGroups = channelGroups;
    }

    public void setStreamListener(StreamChangeListener streamListener) {
        this.streamListener = streamListener;
    }

    /**
     * Runs from the delayed message and reads currentChannel and seekTime when it fires, so after
     * quick switches only the last request plays. play sets a non-null currentChannel before it
     * posts the message.
     */
    public final void startPendingPlay() {
        HelperAgent.stopPlay();
        this.playView.onPlayStart();
        this.playView.onRelease();
        this.playController.playFrom(currentChannel.getChannelId(), this.seekTime);
    }

    /**
     * Uses silentSwitch, so even the current channel is restarted.
     */
    public boolean playChannelByIdForced(String channelId) {
        return play(findChannelById(channelId), 0L, true);
    }

    public void setSwitchReason(String switchReason) {
        this.switchReason = switchReason;
    }

    /**
     * Creates a new PlayController inside viewGroup and wires its callbacks to this presenter.
     * play returns false until this has run, and each call replaces the earlier controller and
     * view.
     */
    public void attachPlayView(LivePlayView livePlayView, ViewGroup viewGroup) {
        this.playView = livePlayView;
        this.playController = new PlayController(AppContext.getInstance().getContext(), viewGroup);
        this.playController.setPlaybackListener(new PlayController.PlaybackListener() {
            @Override
            public void onStart() {
                // A pause requested while loading is applied again when the stream starts.
                if (LivePresenter.this.playState == 4) {
                    LivePresenter.this.enterPause();
                } else {
                    LivePresenter.this.playState = 2;
                }
                // Closes the freeze window opened in onPlaying and reports it.
                LivePresenter.this.freezeEndTime = System.currentTimeMillis();
                LivePresenter.this.reportFrozen();
                LivePresenter.this.playView.onPrepared();
            }

            @Override
            public void onResume() {
                LivePresenter.this.playView.onStreamInfoUpdated();
            }

            @Override
            public void onPlaying() {
                LivePresenter.this.playState = 3;
                // Each onPlaying counts as one freeze, opens a freeze window and stops the
                // effective-play check.
                LivePresenter.this.frozenCount++;
                LivePresenter.this.freezeStartTime = System.currentTimeMillis();
                LivePresenter.this.playView.onPlayStart();
                MainThreadPoster.removeCallbacks(LivePresenter.this.eplayCheckTask);
            }

            @Override
            public void onStopped() {
                LivePresenter.this.playState = 5;
                LivePresenter.this.playView.onStreamInfoUpdated();
            }

            @Override
            public void onEnd() {
                if (LivePresenter.this.playState == 4) {
                    LivePresenter.this.enterPause();
                } else {
                    LivePresenter.this.playView.onBackModeExit();
                    LivePresenter.this.playState = 2;
                }
                // While time-shifted, the view is also told to retry.
                if (LivePresenter.this.shiftOffset > 0) {
                    LivePresenter.this.playView.onRetry();
                }
                LivePresenter.this.playView.onPrepared();
                LivePresenter.this.playView.onRelease();
                // Load ends and play time begins here; the effective-play check then restarts,
                // with its first run one second later.
                LivePresenter.this.loadEndTime = System.currentTimeMillis();
                LivePresenter.this.playStartTime = System.currentTimeMillis();
                LivePresenter.this.eplayStartTime = System.currentTimeMillis();
                // Removed first, so at most one check loop is queued.
                MainThreadPoster.removeCallbacks(LivePresenter.this.eplayCheckTask);
                MainThreadPoster.postDelayed(LivePresenter.this.eplayCheckTask, 1000L);
            }
        });
        this.playController.setErrorListener(new PlayController.ErrorListener() {
            @Override
            public void onError(int error) {
                LivePresenter.this.playView.onPrepared();
                LivePresenter.this.playView.onBufferProgress(error);
                // Both load stamps equal now, so reportPlayback(false) sends a zero load time.
                LivePresenter.this.loadStartTime = System.currentTimeMillis();
                LivePresenter.this.loadEndTime = System.currentTimeMillis();
                LivePresenter.this.reportPlayback(false);
                if (currentChannel == null) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("name", currentChannel.getName());
                    jSONObject.put("code", String.valueOf(error));
                    jSONObject.put("url", HelperAgent.getCurrentUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ULiveTvDataRepository.getInstance().uploadPlayError(RequestBody.create(MediaType.parse("application/json"), jSONObject.toString()), new DataCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
                HashMap hashMap = new HashMap();
                hashMap.put("channel_name", currentChannel.getName());
                hashMap.put("source_link", HelperAgent.getCurrentUrl());
                Analytics2.track("source_fail", hashMap);
            }

            @Override
            public void onTimeshiftFailed() {
                // Falls back to live: playCurrentOrFirst plays with time 0, and the offset change
                // from nonzero to 0 forces a restart.
                LivePresenter.this.playCurrentOrFirst();
                LivePresenter.this.playView.onPlayEnd();
                ToastUtils.show("回看失败，即将为您切回直播！");
            }
        });
    }

    /**
     * Closes the current play window at time and reports it as completed.
     */
    public void updateLastSwitchTime(long time) {
        this.playEndTime = time;
        reportPlayback(true);
    }

    /**
     * With no current channel, plays the first channel of the first group after resetting both
     * indices to 0; returns without playing if the groups were never set.
     */
    public void playCurrentOrFirst() {
        NewLiveChannel.ChannelInfo channel = currentChannel;
        if (channel == null) {
            currentGroupIndex = 0;
            currentChannelIndex = 0;
            if (this.channelGroups == null) {
                return;
            }
            channel = this.channelGroups.get(0).getChannels().get(currentChannelIndex);
        }
        playChannel(channel);
    }

    public void seekToLive() {
        // play turns this back into an offset from now: unpaused with shiftOffset 0 the offset is
        // about 0, which is live, while a paused session carries its pause length into the offset.
        seekTo(System.currentTimeMillis() - getPlayedTime());
    }

    public void setStreamIndex(int index) {
        this.playView.onPlayStart();
        HelperAgent.setCurStreamIndex(index);
    }

    /**
     * Moves to the next channel, wrapping to the first channel of the next group, and shows a
     * message at the very last channel. currentGroupIndex must index channelGroups. Before
     * switching, it closes the play window and reports it as completed.
     */
    public void nextChannel() {
        List<NewLiveChannel.ChannelInfo> channels = this.channelGroups.get(currentGroupIndex).getChannels();
        if (currentChannelIndex >= channels.size() - 1) {
            if (currentGroupIndex >= this.channelGroups.size() - 1) {
                ToastUtils.show("已经是最后一个了");
                return;
            }
            currentGroupIndex++;
            currentChannelIndex = 0;
            this.playEndTime = System.currentTimeMillis();
            // In state 2 the earlier load-end stamp is kept; in any other state, loading is
            // treated as ending now.
            if (this.playState != 2) {
                this.loadEndTime = System.currentTimeMillis();
            }
            reportPlayback(true);
            this.switchReason = "切台";
            this.frozenCount = 0;
            playChannel(this.channelGroups.get(currentGroupIndex).getChannels().get(currentChannelIndex));
            return;
        }
        currentChannelIndex++;
        this.playEndTime = System.currentTimeMillis();
        if (this.playState != 2) {
            this.loadEndTime = System.currentTimeMillis();
        }
        reportPlayback(true);
        this.switchReason = "切台";
        this.frozenCount = 0;
        playChannel(channels.get(currentChannelIndex));
    }

    public final boolean playChannel(NewLiveChannel.ChannelInfo channel) {
        return play(channel, 0L, false);
    }

    public boolean playChannelById(String channelId) {
        return playChannel(findChannelById(channelId));
    }

    /**
     * Mirrors nextChannel: stepping back past a group's first channel lands on the last channel of
     * the previous group.
     */
    public void previousChannel() {
        if (currentChannelIndex <= 0) {
            if (currentGroupIndex <= 0) {
                ToastUtils.show("已经是第一个了");
                return;
            }
            currentGroupIndex--;
            List<NewLiveChannel.ChannelInfo> channels = this.channelGroups.get(currentGroupIndex).getChannels();
            currentChannelIndex = channels.size() - 1;
            this.playEndTime = System.currentTimeMillis();
            if (this.playState != 2) {
                this.loadEndTime = System.currentTimeMillis();
            }
            reportPlayback(true);
            this.switchReason = "切台";
            this.frozenCount = 0;
            playChannel(channels.get(currentChannelIndex));
            return;
        }
        currentChannelIndex--;
        this.playEndTime = System.currentTimeMillis();
        if (this.playState != 2) {
            this.loadEndTime = System.currentTimeMillis();
        }
        reportPlayback(true);
        this.switchReason = "切台";
        this.frozenCount = 0;
        playChannel(this.channelGroups.get(currentGroupIndex).getChannels().get(currentChannelIndex));
    }

    /**
     * time is an absolute ms timestamp; play converts it to an offset from now and keeps the
     * current channel.
     */
    public void seekTo(long time) {
        play(currentChannel, time, false);
    }

    public PlayController getPlayController() {
        return this.playController;
    }

    /**
     * Stops the effective-play check and playback, reports the session as completed and clears the
     * freeze count; currentChannel stays set.
     */
    public void stopPlayback() {
        MainThreadPoster.removeCallbacks(this.eplayCheckTask);
        HelperAgent.stopPlay();
        this.playEndTime = System.currentTimeMillis();
        reportPlayback(true);
        this.frozenCount = 0;
    }

    public NewLiveChannel.ChannelInfo getChannel() {
        return currentChannel;
    }
}
