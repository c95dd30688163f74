/*
 * Resolves a requested stream URL into a MediaSource and starts it on the inherited player
 * controller, reporting progress through PlayCallback. setUrl or loadUrl resets the helper objects
 * and posts a PARSING message; the main-looper PlayHandler then starts a ParseTask, which looks
 * the URL up in SourceRegistry, then ExtraSourceRegistry, on a background thread, picks a decoder
 * on the main thread and posts START_PLAY. That message stops current playback and calls
 * setVideoPath. Listeners registered in the constructor update buffering and timing fields and
 * forward prepared, info, error and completion events; stop removes both pending message kinds and
 * cancels the task.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralredor.player.ijkwidget.PlayerController;

import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播播放控制器：解析播放地址、驱动播放器并分发播放回调
 */
public class LivePlayController extends BasePlayer {

    private final static String TAG = "LivePlayController:";

    // ==================== 常量定义 ====================
    private static final int PARSING = 1;
    /**
     * Message codes for PlayHandler: PARSING carries the URL string to parse, START_PLAY carries
     * the resolved MediaSource to play.
     */
    private static final int START_PLAY = 2;

    /**
     * 宽高比
     */
    public AspectRatio aspectRatio = AspectRatio.MATCH_PARENT;


    /**
     * Handed to each new ParseTask as its userAgent argument.
     */
    public String getSourceController = "";

    // ==================== 核心组件 ====================
    // 消息处理器
    public Handler getMessageHandler;

    // 最大尝试次数限制器
    public AttemptLimiter attemptLimiter;

    // 播放状态控制
    public PlayerStateController getPlayerState;

    // 缓冲监控器
    public BufferMonitor bufferMonitor;

    // 解析任务
    public ParseTask parseTask;
    // 播放回调
    public PlayCallback callback;

    /**
     * Handed to each new ParseTask as its referer argument.
     */
    public String referer;

    /**
     * Set by setUrl from SourceRegistry.isDirectUrl; only while true does onPrepared record load
     * timing.
     */
    public boolean directPlay = true;
    /**
     * Cleared whenever a parse starts and set again in onPrepared, so buffering-start and
     * buffering-end events are acted on only after the current source has prepared; volatile
     * because listener callbacks and parse starts write it.
     */
    public volatile boolean isDirectPlay;

    /**
     * Load timing in milliseconds for direct URLs: setUrl stamps the request, onPrepared stamps
     * preparation, and isPrepared holds the difference, e.g. request at 1000 and prepared at 1450
     * gives 450.
     */
    public long getRequestTime = 0;
    public long preparedTime = 0;
    public long isPrepared = 0;

    // ==================== 构造函数 ====================

    public LivePlayController(Context context) {
        // super must run first because setupListeners registers on the inherited controller; each
        // helper below receives this controller.
        super(context);
        // 初始化组件
        getMessageHandler = new PlayHandler(this);
        attemptLimiter = new AttemptLimiter(this);
        getPlayerState = new PlayerStateController(this);
        bufferMonitor = new BufferMonitor(this);

        setupListeners();
    }

    // ==================== 回调接口 ====================
    public interface PlayCallback {
        /**
         * 准备完成
         */
        void onPrepared(String url);

        /**
         * 视频渲染开始
         */
        void onRenderStart();

        /**
         * 缓冲开始
         */
        void onBufferingStart();

        /**
         * 缓冲结束
         */
        void onBufferingEnd();

        /**
         * 播放错误
         *
         * @param code      错误码
         * @param subCode   子错误码
         * @param sourceUrl 播放源
         */
        void onError2(int code, int subCode, String sourceUrl);

        /**
         * 事件回调接口
         */
        void onInfo2();

        /**
         * 播放完成
         */
        void onCompletion2();

        /**
         * 开始解析
         */
        void onParseStart();

        /**
         * 解析成功回调
         *
         * @param mediaSource 解析到的源信息
         */
        void onSourceParsed(MediaSource mediaSource);

        /**
         * 解析失败回调
         *
         * @param errorType 错误类型
         */
        void onParseFailed(int errorType);
    }

    // ==================== 解析任务 ====================
    public static class ParseTask extends AsyncTask<String, String, Integer> {
        /**
         * Weak reference, so a pending task does not keep a discarded controller alive; both task
         * steps check it before use.
         */
        public WeakReference<LivePlayController> controllerRef;
        public String url;
        public int decoderOverride;
        public Context context;
        public String referer;
        public String userAgent;
        public boolean isDirectPlay;

        public ParseTask(LivePlayController controller, String url, int decoderOverride,
                         Context context, String referer, String userAgent, boolean isDirectPlay) {
            this.controllerRef = new WeakReference<>(controller);
            this.url = url;
            this.decoderOverride = decoderOverride;
            this.context = context;
            this.referer = referer;
            this.userAgent = userAgent;
            this.isDirectPlay = isDirectPlay;
        }

        /**
         * Set only when doInBackground returns 2; onPostExecute reads it only in that case.
         */
        public MediaSource result;

        @Override
        public Integer doInBackground(String... params) {
            String mUrl = url;
            DebugLog.i(TAG, "doInBackground== : " + mUrl);

            MediaSource mediaSource;
            if (SourceRegistry.isRegisteredUrl(mUrl)) {
                String parsedUrl = SourceRegistry.getInstance().lookup(mUrl);
                mediaSource = new MediaSource(parsedUrl);
            } else if (ExtraSourceRegistry.isRegisteredUrl(mUrl)) {
                String parsedUrl = ExtraSourceRegistry.getInstance().lookup(mUrl);
                mediaSource = new MediaSource(parsedUrl);
            } else {
                mediaSource = new MediaSource();
                mediaSource.setUrl(mUrl);
                if (TextUtils.isEmpty(mediaSource.getUrl())) {
                    mediaSource.setUrl(url);
                }
            }

            // Checked after the lookup, so a task cancelled while resolving delivers nothing.
            if (isCancelled()) {
                return 0;
            }

            if (controllerRef.get() == null) {
                return 1;
            }

            result = mediaSource;

            return 2;
        }

        @Override
        public void onPostExecute(Integer resultCode) {
            if (controllerRef.get() != null && !isCancelled()) {
                LivePlayController controller = controllerRef.get();

                switch (resultCode) {
                    case 0:
                        controllerRef.get().getPlayerState.stop();
                        break;
                    case 1:
                        if (controller.callback != null) {
                            controllerRef.get().getPlayerState.stop();
                            controller.callback.onParseFailed(0);
                        }
                        break;
                    case 2:
                        if (controller.callback != null) {
                            controller.callback.onSourceParsed(result);
                        }

                        // 1、2 为明确指定的解码方式，其余按配置选择
                        int decoder = decoderOverride;
                        if (decoder != 1 && decoder != 2) {
                            decoder = controllerRef.get().selectDecoderType(result.getUrl());
                        }
                        result.setDecoder(decoder);

                        if (controllerRef.get() != null) {
                            // Playback is started through the handler rather than directly, so
                            // stop can still remove a queued START_PLAY.
                            Message startMessage = controllerRef.get().getMessageHandler
                                    .obtainMessage(START_PLAY, result);
                            controllerRef.get().getMessageHandler.sendMessage(startMessage);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Bound to the main looper, so parse starts and player calls made from messages run on the UI
     * thread.
     */
    public static class PlayHandler extends Handler {
        public WeakReference<LivePlayController> controllerRef;

        public PlayHandler(LivePlayController controller) {
            super(Looper.getMainLooper());
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PARSING == msg.what && controllerRef.get() != null) {
                // A message whose obj is not a String is ignored; 0 leaves the decoder choice to
                // selectDecoderType.
                if (msg.obj != null && msg.obj instanceof String) {
                    DebugLog.i(TAG, "startParse==link:" + msg.obj);
                    controllerRef.get().startParseTask(((String) msg.obj), 0);
                }
            }

            if (START_PLAY == msg.what && controllerRef.get() != null) {
                if (msg.obj == null) {
                    DebugLog.i(TAG, "playSource==is null return:");
                    return;
                }

                try {
                    MediaSource source = (MediaSource) msg.obj;
                    // A source with an empty URL fails with -999 instead of being passed to the
                    // player.
                    if (source == null || TextUtils.isEmpty(source.getUrl())) {
                        if(source!=null) {
                            DebugLog.i(TAG, "-999 info:" + source.toString());

                        }
                        controllerRef.get().fail(-999);
                    } else {
                        String url = source.getUrl();
                        Map<String, String> headers = source.getHeaders();
                        // Current playback is stopped before the new path is set so two sources
                        // never play at once.
                        controllerRef.get().controller.stopPlayback();
                        controllerRef.get().controller.setVideoPath(url, headers, source.getDecoder());
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        }
    }


    public boolean isBuffering() {
        return buffering;
    }

    /**
     * Records the requested URL and decides directPlay before loading with no delay, so the
     * request timestamp precedes the parse.
     */
    public void setUrl(String url) {
        DebugLog.i(TAG, "url:" + url);

        this.requestedUrl = url;

        if (SourceRegistry.isDirectUrl(url)) {
            directPlay = true;
            getRequestTime = System.currentTimeMillis();
        } else {
            directPlay = false;
        }

        loadUrl(url, 0);
    }

    /**
     * An empty URL returns at once and changes no state. Otherwise the helpers are reset and any
     * pending PARSING message is removed, so only the most recent URL gets parsed, after delayMs.
     */
    public void loadUrl(String url, long delayMs) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        
        getPlayerState.setUrl(url);
        
        SourceRegistry.getInstance().clearCache();

        this.sourceUrl = url;
        attemptLimiter.reset();
        bufferMonitor.reset();
        getPlayerState.start();


        getMessageHandler.removeMessages(PARSING);
        Message msg = getMessageHandler.obtainMessage(PARSING, url);
        getMessageHandler.sendMessageDelayed(msg, delayMs);
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * Any running task is cancelled first so at most one task can post START_PLAY; clearing
     * isDirectPlay suppresses buffering events until the new source prepares.
     */
    public final void startParseTask(String url, int decoderOverride) {
        cancelParseTask();

        this.isDirectPlay = false;

        if (callback != null) {
            callback.onParseStart();
        }

        getPlayerState.onParseStart();

        parseTask = new ParseTask(this, url, decoderOverride, context, referer, getSourceController, directPlay);
        parseTask.execute();
    }

    /**
     * The stored value is reused by applyAspectRatio on every later prepare.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
        controller.toggleAspectRatio(aspectRatioToMode(aspectRatio));
        this.aspectRatio = aspectRatio;
    }

    /**
     * WRAP_CONTENT maps to 1, MATCH_PARENT to 0, and every other value to 3.
     */
    public final int aspectRatioToMode(AspectRatio aspectRatio) {
        int currentAspectRatio;
        switch (aspectRatio) {
            case WRAP_CONTENT:
                currentAspectRatio = 1;
                break;
            case MATCH_PARENT:
                currentAspectRatio = 0;
                break;
            default:
                currentAspectRatio = 3;
                break;
        }
        return currentAspectRatio;
    }

    @Override
    public void stop() {
        super.stop();

        getMessageHandler.removeMessages(PARSING);
        getMessageHandler.removeMessages(START_PLAY);
        cancelParseTask();
        getPlayerState.stop();
        bufferMonitor.stop();
    }

    /**
     * The same value is sent as code and subCode, e.g. fail(-999) reports onError2(-999, -999,
     * sourceUrl).
     */
    public void fail(int error) {
        getPlayerState.stop();
        bufferMonitor.stop();
        dispatchError(error, error);
    }

    public final void setupListeners() {
        controller.setOnPreparedListener(new PlayerController.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Timing is recorded only for URLs that setUrl marked as direct.
                if (directPlay) {
                    preparedTime = System.currentTimeMillis();
                    isPrepared = preparedTime - getRequestTime;
                }

                applyAspectRatio();
                // From here on, buffering events for this source are handled.
                isDirectPlay = true;

                getPlayerState.stop();

                if (callback != null) {
                    callback.onPrepared(sourceUrl);
                }
            }
        });

        controller.setOnInfoListener(new PlayerController.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                DebugLog.log(TAG, "Media player onInfo(" + what + ", " + extra + ")");

                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_SEEK_RENDERING_START:
                    // Seek rendering and event 10100 clear buffering and report onRenderStart only
                    // when a callback is set.
                    case 10100:
                        if (callback != null) {
                            buffering = false;
                            callback.onRenderStart();
                        }
                        // 继续执行下一分支
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        if (callback != null) {
                            callback.onInfo2();
                        }
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (isDirectPlay) {
                            buffering = true;
                            bufferMonitor.start();
                            if (callback != null) {
                                callback.onBufferingStart();
                            }
                        }
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (isDirectPlay) {
                            buffering = false;
                            bufferMonitor.stop();
                            if (callback != null) {
                                callback.onBufferingEnd();
                            }
                        }
                        // start() is called on every buffering end, even when isDirectPlay is
                        // false and the event is otherwise ignored.
                        start();
                        break;
                }
                // Returns false for every event.
                return false;
            }
        });

        controller.setOnErrorListener(new PlayerController.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                DebugLog.log(TAG, "Media player onError(" + what + ", " + extra + ")" + "mOriginUrl=" + sourceUrl);

                getPlayerState.stop();
                bufferMonitor.stop();

                dispatchError(what, extra);
                return false;
            }
        });

        controller.setOnCompletionListener(new PlayerController.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                DebugLog.log(TAG, "Media player onCompletion");

                getPlayerState.stop();
                bufferMonitor.stop();
                // Each completion is counted on the attempt limiter before the callback is told.
                attemptLimiter.recordAttempt();
                notifyCompletion();
            }
        });
    }

    /**
     * cancel(true) may interrupt the background step; if cancel throws, parseTask keeps its old
     * value because the null assignment is skipped.
     */
    public final void cancelParseTask() {
        if (null != parseTask) {
            try {
                parseTask.cancel(true);
                parseTask = null;
            } catch (Exception e) {
                DebugLog.d("LivePlayController:", Log.getStackTraceString(e));
            }
        }
    }

    public void notifyCompletion() {
        if (callback != null) {
            callback.onCompletion2();
        }
    }

    /**
     * Synchronized, so concurrent error reports reach the callback one at a time.
     */
    public synchronized void dispatchError(int code, int subCode) {
        if (callback != null) {
            callback.onError2(code, subCode, sourceUrl);
        }
    }

    /**
     * Read by isBuffering; set by the info listener on buffering and render events.
     */
    public boolean buffering = false;
    public String requestedUrl;

    /**
     * When non-null, its getValue() replaces the code derived from decoderType.
     */
    public DecoderType customDecoder = null;

    public DecoderType decoderType = DecoderType.HARDWARE;

    public final void applyAspectRatio() {
        switch (aspectRatio) {
            case INTELLIGENT_MATCH_PARENT:
                controller.toggleAspectRatio(3);
                break;
            case WRAP_CONTENT:
                controller.toggleAspectRatio(1);
                break;
            case MATCH_PARENT:
                controller.toggleAspectRatio(0);
                break;
            default:
                break;
        }
    }

    /**
     * INTELLIGENT_DECODER gives 0, HARDWARE 1 and SOFTWARE 2; e.g. SOFTWARE with no customDecoder
     * returns 2.
     */
    public final int selectDecoderType(String url) {
        int aspectRatio = 1;
        switch (decoderType) {
            case INTELLIGENT_DECODER:
                aspectRatio = 0;
                break;
            case HARDWARE:
                aspectRatio = 1;
                break;
            case SOFTWARE:
                aspectRatio = 2;
                break;
        }

        if (customDecoder != null) {
            aspectRatio = customDecoder.getValue();
        }
        return aspectRatio;
    }

    /**
     * A null container is ignored; otherwise existing children are removed so only the player view
     * remains, filling and centred in the container.
     */
    public void attachToContainer(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            controller.getView().setLayoutParams(lp);
            container.addView(controller.getView());
        }
    }
}
