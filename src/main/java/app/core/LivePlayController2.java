/*
 * Plays one channel at a time across two threads: a "PlayControl" handler thread loads the
 * channel's stream list and resolves the selected stream into a play URL, while the main looper
 * starts the player, runs timeouts and switches streams. Each message carries the channel id it
 * was sent for, and every step drops it once that id no longer matches channelId. Failures and
 * timeouts go through scheduleStreamSwitch, which rotates through the streams until one plays or
 * two full rounds fail, then reports an error through LiveHost. playChannel or playChannelAt
 * starts the flow; shutDown ends the worker thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evvidor.newtv.liveplugin.play.LiveHost;
import com.evvidor.newtv.liveplugin.play.stream.data.StreamItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播播放控制
 * 加载频道码流，解析播放链接，出错或超时时切换到下一个码流
 */
public class LivePlayController2 {
    public final Context context;
    public final StreamRepository streamRepository;
    public final MainHandler mainHandler;
    public final WorkHandler workHandler;

    /**
     * Streams of the current channel as returned by the repository; null until loadStreams
     * succeeds and again after resetChannel.
     */
    public List<StreamItem> streams;
    /**
     * Index of the stream currently being tried; nextStream advances it and wraps it back to 0.
     */
    public int selectedStreamIndex;
    /**
     * Index where the current rotation started; nextStream counts a round each time
     * selectedStreamIndex comes back to it.
     */
    public int playingStreamIndex;
    /**
     * Number of completed rounds through the stream list; reaching 2 stops switching with error
     * 1003.
     */
    public int retryCount;
    public String channelId;
    /**
     * -1 marks live playback (see isLive); a value above 0 selects the time-shift path in
     * parseLink and onChannelInvalid.
     */
    public long timeShiftOffset = -1;
    /**
     * Resolved URL of the current stream; null means nothing is playing yet, which
     * setDefaultDecoder uses to choose between setting and switching the decoder.
     */
    public String playUrl;
    public int decoderType;

    public final StreamConfigHolder eventTracker;

    public LivePlayController2(Context context) {
        this.context = context;
        streamRepository = new StreamRepository(context);
        mainHandler = new MainHandler(this);

        // Loading and link resolution run on this thread so repository and resolver calls stay off
        // the main looper; shutDown quits it.
        HandlerThread thread = new HandlerThread("PlayControl");
        thread.start();
        workHandler = new WorkHandler(this, thread.getLooper());

        eventTracker = new StreamConfigHolder();
    }

    /**
     * Runs on the main looper: error reporting, timeouts, player start and stream switching. The
     * controller is held weakly so queued messages do not keep it alive; once it is collected,
     * messages are dropped.
     */
    public static class MainHandler extends Handler {
        public final WeakReference<LivePlayController2> controller;

        public MainHandler(LivePlayController2 controller) {
            super(Looper.getMainLooper());
            this.controller = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePlayController2 target = controller.get();
            if (target == null) {
                return;
            }
            switch (msg.what) {
                case 100: {
                    // A non-positive code, as from a message without arg1, is reported as 1000.
                    int errorCode = msg.arg1 <= 0 ? 1000 : msg.arg1;
                    target.onChannelInvalid(errorCode);
                    break;
                }
                case 101:
                    // 链接解析超时，尝试下一个码流
                    target.scheduleStreamSwitch((String) msg.obj, 4);
                    break;
                case 103:
                    // 超时未收到播放信号，尝试下一个码流
                    target.scheduleStreamSwitch((String) msg.obj, 5);
                    break;
                case 102:
                    target.startPlay((String) msg.obj);
                    break;
                case 105:
                    target.nextStream((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the PlayControl thread: message 0 loads the stream list, message 1 resolves the
     * selected stream's link.
     */
    public static class WorkHandler extends Handler {
        public final WeakReference<LivePlayController2> controller;

        public WorkHandler(LivePlayController2 controller, Looper looper) {
            super(looper);
            this.controller = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePlayController2 target = controller.get();
            if (target == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    target.loadStreams((String) msg.obj);
                    break;
                case 1:
                    target.parseLink((String) msg.obj);
                    break;
            }
        }
    }

    public void playChannel(String channelId) {
        playChannelAt(channelId, -1);
    }

    /**
     * Synchronized like scheduleStreamSwitch and the snapshot in parseLink, so channelId and the
     * indices change together.
     */
    public synchronized void playChannelAt(String channelId, long timeShiftOffset) {
        LogUtil.d("LivePlayController", "playChannel: " + channelId + ", " + timeShiftOffset);
        // Reset comes before the new id is stored: it clears the queues of both handlers and stops
        // the player, so nothing queued for the previous channel runs afterwards.
        resetChannel();
        this.channelId = channelId;
        this.timeShiftOffset = timeShiftOffset;
        Message message = Message.obtain();
        message.what = 0;
        message.obj = this.channelId;
        workHandler.sendMessage(message);
    }

    /**
     * Clears all per-channel state but leaves channelId; callers assign the new one.
     */
    public final void resetChannel() {
        LogUtil.d("LivePlayController", "resetChannel");
        cancelPending();
        LiveHost.stopPlayback();
        playUrl = null;
        streams = null;
        playingStreamIndex = selectedStreamIndex = retryCount = 0;
    }

    /**
     * Pending timeouts and steps are cleared first, so the error is the last thing that happens
     * for this attempt.
     */
    public final void sendError(int code) {
        cancelPending();
        Message message = Message.obtain();
        message.what = 100;
        message.arg1 = code;
        mainHandler.sendMessage(message);
    }

    public final void sendParseLink(String channelId) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = channelId;
        workHandler.sendMessage(message);
    }

    /**
     * A manual choice becomes the new start of the rotation and the round count restarts at 0;
     * choosing the current index does nothing.
     */
    public void setStreamIndex(int index) {
        LogUtil.d("LivePlayController", "setCurStreamIndex: " + index);
        if (isStreamIndexInvalid(index)) {
            sendError(1002);
            return;
        }
        if (selectedStreamIndex == index) {
            return;
        }
        stopPlay();
        selectedStreamIndex = playingStreamIndex = index;
        retryCount = 0;
        sendParseLink(channelId);
    }

    /**
     * Unsupported types are ignored. While a URL is playing the switch happens live, so the
     * 10-second 103 timeout is armed to move to the next stream if playback does not resume. A
     * supported type is saved even when unchanged.
     */
    public void setDefaultDecoder(int decoderType) {
        LogUtil.d("LivePlayController", "setDefaultDecoder: " + decoderType + ", " + this.decoderType);
        if (DecoderSettings.getInstance().isSupported(decoderType)) {
            if (this.decoderType != decoderType) {
                this.decoderType = decoderType;
                if (playUrl == null) {
                    LiveHost.setDecoderType(decoderType);
                } else {
                    cancelPending();
                    mainHandler.sendMessageDelayed(mainHandler.obtainMessage(103, channelId), 10 * 1000);
                    LiveHost.switchDecoderType(this.decoderType);
                }
            }
            DecoderSettings.getInstance().save(decoderType);
        }
    }

    /**
     * After this the worker looper has quit, so later messages to workHandler are not processed.
     */
    public void shutDown() {
        LogUtil.d("LivePlayController", "shutDown");
        resetChannel();
        PlayerManager.getInstance().release();
        workHandler.getLooper().quit();
    }

    /**
     * Runs on the main looper after a URL is ready. Message 103 fires after 10 seconds unless
     * onPlay, onCompletion or onError removes it, and then triggers a stream switch.
     */
    public final void startPlay(String channelId) {
        if (isChannelChanged(channelId)) {
            return;
        }
        LogUtil.d("LivePlayController", "startPlay: " + channelId);
        // 超时
        Message msg = Message.obtain();
        msg.what = 103;
        msg.obj = channelId;
        mainHandler.sendMessageDelayed(msg, 10 * 1000);

        decoderType = DecoderSettings.getInstance().getDecoder();

        // Channels for which isEightPrefixed is true use decoder type 1; all others use the stored
        // default.
        if (StringPrefixChecker.isEightPrefixed(channelId)) {
            decoderType = 1;
        } else {
            decoderType = DecoderSettings.getInstance().getDecoder();
        }

        LiveHost.setDecoderType(decoderType);
        LiveHost.setVideoPath(playUrl, null);
    }

    /**
     * Called on the PlayControl thread from parseLink; playUrl is written here and read by
     * startPlay on the main thread.
     */
    public final void setPlayUrlAndNotify(String url, String channelId) {
        playUrl = url;
        // 链接已就绪，取消解析超时
        mainHandler.removeMessages(101);

        // 把后续动作切到main thread 中
        Message msg = Message.obtain();
        msg.what = 102;
        msg.obj = channelId;
        mainHandler.sendMessage(msg);
    }

    /**
     * Unlike resetChannel, this keeps the stream list and channelId, so another stream of the same
     * channel can be parsed next.
     */
    public void stopPlay() {
        LogUtil.d("LivePlayController", "stopPlay");
        cancelPending();
        LiveHost.stopPlayback();
        PlayerPool.release();
        PlayerManager.getInstance().stop();
    }

    public void clearDefaultDecoder() {
        LogUtil.d("LivePlayController", "clearDefaultDecoder");
        DecoderSettings.getInstance().clear();
    }

    /**
     * Clears both queues, including queued loads and parses as well as every timeout.
     */
    public final void cancelPending() {
        mainHandler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Live playback only: the stream names, in list order, under the single key "hd"; null when
     * there are no streams.
     */
    public Map<String, List<String>> getCurLiveStreams() {
        LogUtil.d("LivePlayController", "getCurLiveStreams");
        if (streams == null || streams.isEmpty() || !isLive()) {
            return null;
        }
        Map<String, List<String>> liveStreams = new HashMap<>();
        List<String> list = new ArrayList<>(streams.size());
        for (StreamItem item: streams) {
            list.add(item.getName());
        }
        liveStreams.put("hd", list);
        return liveStreams;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Time-shift counterpart: each stream's getHd() value under "hd"; null when live or when there
     * are no streams.
     */
    public Map<String, List<String>> getCurShiftStreams() {
        LogUtil.d("LivePlayController", "getCurShiftStreams");
        if (streams == null || streams.isEmpty() || isLive()) {
            return null;
        }
        Map<String, List<String>> liveStreams = new HashMap<>();
        List<String> list = new ArrayList<>(streams.size());
        for (StreamItem item: streams) {
            list.add(item.getHd());
        }
        liveStreams.put("hd", list);
        return liveStreams;
    }

    public int getStreamIndex() {
        LogUtil.d("LivePlayController", "getCurStreamIndex: " + selectedStreamIndex);
        return selectedStreamIndex;
    }

    public int getDefaultDecoder() {
        int decoder = DecoderSettings.getInstance().getDecoder();
        LogUtil.d("LivePlayController", "getDefaultDecoder: " + decoder);
        return decoder;
    }

    public final boolean isChannelChanged(String channelId) {
        return !TextUtils.equals(this.channelId, channelId);
    }

    public final boolean isLive() {
        return timeShiftOffset == -1;
    }

    /**
     * With 3 streams, indices 0 to 2 are valid and 3 is not; any failure while reading the list
     * counts as invalid.
     */
    public final boolean isStreamIndexInvalid(int index) {
        try {
            return streams == null || streams.isEmpty() || index < 0 || index > streams.size() - 1;
        } catch (Throwable ignored) {}
        return true;
    }

    /**
     * Work-thread step for message 0. A null result or any thrown error is reported as 1001; on
     * success the rotation restarts at stream 0 and parsing is queued.
     */
    public final void loadStreams(String channelId) {
        if (isChannelChanged(channelId)) {
            return;
        }
        LogUtil.d("LivePlayController", "loadStreams: " + channelId);
        try {
            StreamResult streamResult = streamRepository.load(1, this.channelId, isLive());
            if (streamResult == null) {
                sendError(1001);
            } else {
                streams = streamResult.getStreams();
                LogUtil.d("LivePlayController", "mCurStreams: " + new JsonParser().toJson(streams));
                playingStreamIndex = selectedStreamIndex = 0;
                LogUtil.d("LivePlayController", "loadStreams: init stream from init value: " + selectedStreamIndex);
                sendParseLink(channelId);
            }
        } catch (Throwable e) {
            LogUtil.e("LivePlayController", "loadStreams", e);
            sendError(1001);
        }
    }

    /**
     * Main-thread step for message 105; an empty or missing list is reported as 1001.
     */
    public final void nextStream(String channelId) {
        if (isChannelChanged(channelId)) {
            return;
        }
        if (streams == null || streams.isEmpty()) {
            sendError(1001);
            return;
        }
        // 切下一个
        selectedStreamIndex++;
        if (selectedStreamIndex >= streams.size()) {
            selectedStreamIndex = 0;
        }
        // 循环两圈就够了，每条都不行
        if (selectedStreamIndex == playingStreamIndex && ++ retryCount >= 2) {
            sendError(1003);
            return;
        }
        sendParseLink(this.channelId);
    }

    /**
     * The type is only logged. Because all pending messages are cleared before 105 is posted after
     * 100 ms, several failures arriving together cause one switch.
     */
    public final synchronized void scheduleStreamSwitch(String channelId, int type) {
        if (isChannelChanged(channelId)) {
            return;
        }
        LogUtil.d("LivePlayController", "nextStream: " + type + ", " + channelId + ", " + selectedStreamIndex + ", " + playingStreamIndex + ", " + retryCount);
        cancelPending();
        Message message = Message.obtain();
        message.what = 105;
        message.obj = channelId;
        mainHandler.sendMessageDelayed(message, 100);
    }

    /**
     * A positive offset reports a time-shift failure; live (-1) and an offset of 0 report the
     * channel as invalid with the code.
     */
    public final void onChannelInvalid(int code) {
        LogUtil.d("LivePlayController", "onChannelInvalid: " + code + ", " + timeShiftOffset);
        if (timeShiftOffset > 0) {
            LiveHost.onChannelShiftFail();
        } else {
            LiveHost.onChannelInvalid(code);
        }
    }

    /**
     * The end of playback is treated like a failure and moves to the next stream.
     */
    public void onCompletion() {
        LogUtil.d("LivePlayController", "onCompletion");
        mainHandler.removeMessages(103);
        mainHandler.removeMessages(104);
        scheduleStreamSwitch(channelId, 0);
    }

    /**
     * Returns true so the error counts as handled, after scheduling the next stream.
     */
    public boolean onError(int what, int extra) {
        LogUtil.d("LivePlayController", String.format("onError: %s(%s)", what, extra));
        mainHandler.removeMessages(103);
        mainHandler.removeMessages(104);
        scheduleStreamSwitch(channelId, 1);
        return true;
    }

    /**
     * Returns true for every what value.
     */
    public boolean onInfo(int what, int extra) {
        LogUtil.d("LivePlayController", String.format("onInfo: %s(%s)", what, extra));
        switch (what) {
            // If the monitor already reports playing, the start is confirmed; otherwise, with
            // decoder type 0, the monitor is reset.
            case 3:
                PlaybackMonitor monitor = PlaybackMonitor.getInstance();
                if (monitor.isPlaying()) {
                    onPlay();
                } else if (decoderType == 0) {
                    monitor.reset();
                }
                break;
            case 701:
                // Buffering start arms message 104 after 10 seconds; 702, onPlay, onCompletion and
                // onError remove it.
                mainHandler.sendEmptyMessageDelayed(104, 10 * 1000);
                LiveHost.onBufferStart();
                break;
            case 702:
                mainHandler.removeMessages(104);
                LiveHost.onBufferEnd();
                break;
        }
        return true;
    }

    /**
     * Confirmed playback removes both the start timeout and the buffering timeout.
     */
    public final void onPlay() {
        LogUtil.d("LivePlayController", "onPlay");
        LiveHost.onPlay();
        mainHandler.removeMessages(103);
        mainHandler.removeMessages(104);
    }

    /**
     * Confirms playback only when the monitor does not already report playing.
     */
    public void onPrepared() {
        LogUtil.d("LivePlayController", "onPrepared");
        if (!PlaybackMonitor.getInstance().isPlaying()) {
            onPlay();
        }
    }

    /**
     * Work-thread step for message 1. The indices are copied and the queues cleared under the
     * lock, and the slow resolution then runs without it.
     */
    public final void parseLink(String channelId) {
        int selected;
        int playing;
        int count;
        synchronized (this) {
            if (isChannelChanged(channelId)) {
                return;
            }
            selected = selectedStreamIndex;
            playing = playingStreamIndex;
            count = retryCount;
            cancelPending();
        }
        LogUtil.d("LivePlayController", "parseLink: " + channelId + ", " + selected + ", " + playing + ", " + count);
        // An index out of range gives 1002, a missing list or null entry gives 1001, and a null
        // stream URL moves on to the next stream.
        if (isStreamIndexInvalid(selected)) {
            sendError(1002);
            return;
        }
        if (streams == null || streams.isEmpty() || streams.get(selected) == null) {
            sendError(1001);
            return;
        }
        String link = streams.get(selected).getUrl();
        if (link == null) {
            scheduleStreamSwitch(channelId, 2);
            return;
        }
        // Adding the token means the link always has a query string afterwards, so the time-shift
        // parameter can be joined with "&".
        if (link.contains("?")) {
            link = link + "&token=" + AppContext.getAccount().getToken();
        } else {
            link = link + "?token=" + AppContext.getAccount().getToken();
        }
        // 开启超时
        Message message = Message.obtain();
        message.what = 101;
        message.obj = channelId;
        // If no URL arrives within 5 seconds, message 101 switches to the next stream;
        // setPlayUrlAndNotify removes it.
        mainHandler.sendMessageDelayed(message, 5 * 1000);
        // resolve the dataSource
        MediaSource source = MediaSourceResolver.resolve(link);
        String playUrl = null;
        if (source != null) {
            // 回看时添加时移参数
            if (timeShiftOffset > 0) {
                if (source instanceof PlayerPool) {
                    // The offset is divided by 1000, so 90000 becomes abtimeshift=90.
                    link +=  "&abtimeshift=" + String.valueOf(timeShiftOffset / 1000);
                }
            }
            playUrl = source.buildUrl(context, link);
        }
        // If the channel, either index or the round count changed during resolution, for example
        // through setStreamIndex, this result is dropped.
        if (isChannelChanged(channelId) || selected != selectedStreamIndex || playing != playingStreamIndex || count != retryCount) {
            return;
        }
        // 链接带有token，不写入日志
        LogUtil.d("LivePlayController", "parseLink: " + selected + ", " + (playUrl != null));
        // An empty or null resolved URL also moves to the next stream.
        if (StringUtils.isEmpty(playUrl)) {
            scheduleStreamSwitch(channelId, 3);
        } else {
            setPlayUrlAndNotify(playUrl, channelId);
        }
    }
}
