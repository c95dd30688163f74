/*
 * Periodically asks a plugin service for a newer native library and installs it into app-private
 * storage. After init fills identity fields, URLs, the stored version and the storage directory,
 * startTimer runs requestUpgrade on a Timer thread. requestUpgrade fetches JSON and hands it to
 * handleUpgradeResponse, which downloads the file, gunzips it if needed, checks its MD5, writes it
 * and renames it into place. Each stage posts a what=1 message whose arg1/arg2 pair the handler
 * sends as a stat and uses to choose the next polling interval. The listener gets onResult for
 * every final outcome and onProgress during downloads.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpgradeTask {

    /**
     * Normal polling period, and also the first delay after leaving fast-retry mode: 3 × 60 × 60 ×
     * 1000 = 10,800,000 ms.
     */
    private final static long INTERVAL_TIME = 3 * 60 * 60 * 1000; // time 3h
    /**
     * Period and delay used after an empty response or a failed download: 60,000 ms, so the next
     * check comes about one minute later.
     */
    private final static long INTERVAL_TIME_FAIL = 1 * 60 * 1000; // time 1min

    // ---------------------------------global var.---------------------------------//
    public long intervalMillis = INTERVAL_TIME;
    /**
     * Starts at 0, so the first startTimer checks immediately; scheduleFastRetry and
     * resetToNormalInterval overwrite it.
     */
    public long delayMillis = 0;
    /**
     * When false, the handler still reports stats but stops changing the timer; the running
     * schedule keeps going.
     */
    public boolean enabled = true;
    public int netType;
    public int upgradeVersion;
    /**
     * Sent as verCode in the request and as lver in stats; replaced by upgradeVersion only after a
     * successful rename.
     */
    public int localVersion;
    /**
     * Holds the whole response at first, then is reassigned to its "data" object.
     */
    public JSONObject responseJson;
    public String apiUrl;
    /**
     * Stays null unless a log host is configured, which makes reportStat do nothing.
     */
    public String statUrl;
    public String appId = "test";
    public String deviceId = "";
    public String marketChannel = "";
    public String uuid = "";
    public String uid = "";
    /**
     * Set to null by stopTimer and recreated by startTimer, because a cancelled Timer cannot be
     * scheduled again.
     */
    public Timer timer;
    public TimerTask timerTask;
    public SharedPreferences prefs;
    public UpgradeListener listener;
    public String storePath;
    public Context context;

    /**
     * Receives the status messages posted from the download path. Each what=1 message is reported;
     * unless it announces a found upgrade or the task is disabled, the polling interval is then
     * adjusted.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                reportStat(msg.arg1, msg.arg2);
                // arg1 0 with arg2 0 is posted just before a download starts, so the interval
                // stays as it is until the download's own result arrives.
                if (msg.arg1 == 0 && msg.arg2 == 0) return; // upgrade found, download follows
                if (!enabled) return; // timer disabled
                // The flag is set only on an empty response or a null download. For example, ret
                // -2 switches to one-minute polling, while ret -6 on an MD5 mismatch keeps or
                // restores the normal interval.
                if (isNeedFastSurveyTime) { // reset time interval
                    scheduleFastRetry();
                } else {
                    resetToNormalInterval();
                }
            }
        }
    };

    /**
     * Determine if it is a 64-bit operating environment.
     */
    public static final boolean isRuntime64Bit() {
        try {
            // Below API 21 this reports 32-bit without any reflection.
            if (Build.VERSION.SDK_INT < 21) return false;
            // Calls VMRuntime.getRuntime() and then is64Bit() through ReflectUtils; a non-Boolean
            // result or any thrown error falls through to false.
            Object runtime = ReflectUtils.getMethod(Class.forName("dalvik.system.VMRuntime"), "getRuntime");
            Object result = ReflectUtils.invoke(runtime, "is64Bit");
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Throwable th) {
            UpgradeLogger.error("[UpgradeTask.sceUpgradeHandle]", th);
        }
        return false;
    }

    /**
     * Report stat.
     *
     * @param act the act
     * @param ret the ret
     */
    public final void reportStat(final int act, final int ret) {
        if (statUrl == null) return;
        // A new thread is started for each report, so the handler never waits on the network. The
        // body may be null if building the JSON failed.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        UpgradeUtils.post(statUrl, buildReportBody(act, ret));
                    }
                })
                .start();
    }

    /**
     * Download so gz file.
     *
     * @param url the url
     * @return the byte [ ]
     */
    public final byte[] downloadFile(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedOutputStream bos = null;
        ByteArrayOutputStream baos = null;
        // The same two-minute value is used both as the per-read socket timeout and as a
        // wall-clock cap on the whole read loop.
        int download_timeout = 2 * 60 * 1000;
        try {
            conn = UpgradeUtils.openConnection(url, null);
            // Callers treat a null return as a failed download.
            if (conn == null) return null;
            conn.setReadTimeout(download_timeout);
            int code = conn.getResponseCode();
            UpgradeLogger.info("[UpgradeTask.downloadFile] gz file download request responseCode value: " + code);
            if (HttpURLConnection.HTTP_OK != code) return null;
            // The length is -1 when the server sends none, and that turns off progress reporting
            // below.
            int length = conn.getContentLength();
            is = conn.getInputStream();
            baos = new ByteArrayOutputStream();
            bos = new BufferedOutputStream(baos);
            byte[] buffer = new byte[1024 * 10];
            int len;
            float count = 0;
            long startTime = System.currentTimeMillis();
            long diff = startTime;
            while (true) {
                // At end of stream the buffered stream is flushed, so every byte reaches the byte
                // array before it is copied out.
                if ((len = is.read(buffer)) == -1) {
                    bos.flush();
                    return baos.toByteArray();
                }
                bos.write(buffer, 0, len);
                count += len;
                if (listener != null && length > 0) {
                    // Example: after 5,120 of 20,480 bytes, 100 × 5,120 / 20,480 gives 25.
                    int progress = Double.valueOf(100 * count / length).intValue();
                    // Progress is reported at most once every 500 ms; diff starts at startTime, so
                    // the first report can come after half a second.
                    if (System.currentTimeMillis() - diff > 500) {
                        listener.onProgress(progress);
                        diff = System.currentTimeMillis();
                    }
                }
                // Once the cap is passed, the loop ends and the method returns null, discarding
                // the partial data.
                if (System.currentTimeMillis() - startTime > download_timeout) {
                    break;
                }
            }
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeTask.downloadFile] " + e.toString());
        } finally {
            // Close errors are only logged and do not change the value already being returned.
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    UpgradeLogger.warn("[UpgradeTask.downloadFile] " + e.toString());
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    UpgradeLogger.warn("[UpgradeTask.downloadFile] " + e.toString());
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    UpgradeLogger.warn("[UpgradeTask.downloadFile] " + e.toString());
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Gets the so version.
     *
     * @return the so version
     */
    public final int getSoVersion() {
        // A stored 0 counts as missing: the version is then read through UpgradeUtils and cached,
        // and if that also gives 0 the lookup repeats on the next call. Needs prefs and context
        // from init.
        int verCode = prefs.getInt("so_version", 0);
        if (verCode == 0) {
            verCode = UpgradeUtils.getSoVersion(context);
            prefs.edit().putInt("so_version", verCode).apply();
        }
        return verCode;
    }

    /**
     * Build report body.
     *
     * @param act the act
     * @param ret the ret
     * @return the string
     */
    public final String buildReportBody(int act, int ret) {
        // Builds the stat payload: identity fields at the top level and a one-element "el" array
        // carrying act, ret, network type, build strings and both versions. Returns null if any
        // put throws.
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("uuid", uuid);
            obj.put("appid", appId);
            obj.put("appver", "");

            JSONObject el = new JSONObject();
            el.put("id", "upgrade");
            el.put("module", "sce");
            el.put("act", act);
            el.put("ret", ret);
            el.put("net", netType);
            // Build strings are URL-encoded before they go into the JSON.
            el.put("osver", URLEncoder.encode(android.os.Build.VERSION.RELEASE));
            el.put("vendor", URLEncoder.encode(android.os.Build.MANUFACTURER));
            el.put("model", URLEncoder.encode(android.os.Build.MODEL));
            el.put("lver", localVersion);
            el.put("sver", upgradeVersion);

            JSONArray array = new JSONArray();
            array.put(el);
            obj.put("el", array);
        } catch (Exception e) {
            return null;
        }
        return obj.toString();
    }

    /**
     * Build upgrade url.
     *
     * @return the string
     */
    public final String buildUpgradeUrl() {
        // The sign is the MD5 of the seconds timestamp followed by "sce1.0"; for example, tm=1000
        // signs "1000sce1.0". The same tm goes into the query, which is appended with & because
        // apiUrl already has a query string.
        long time = System.currentTimeMillis() / 1000;
        String text = "sce" + "1.0";
        String data = time + text;
        String os64 = isRuntime64Bit() ? "64" : "32";
        return apiUrl + "&verCode=" + localVersion + "&sdk=37&aver=1.0&tm=" + time + "&sign=" + UpgradeUtils.md5(data.getBytes()) + "&osbit=" + os64;
    }

    /**
     * init upgrade.
     *
     * @param context     context
     * @param prefs       sp
     * @param headers     app parameters
     */
    public void init(Context context, SharedPreferences prefs, Map<String, String> headers) {
        // Must run before startTimer, since requestUpgrade relies on apiUrl, prefs, storePath and
        // localVersion, all set here.
        this.context = context;
        this.prefs = prefs;
        // Only the keys app_id, uuid, app_channel and uid are read; with no map, the field
        // defaults stay.
        if (headers != null) {
            this.appId = headers.get("app_id");
            this.uuid = headers.get("uuid");
            this.marketChannel = headers.get("app_channel");
            this.uid = headers.get("uid");
        }
        // A host from ServiceHelper is used when present; otherwise a fixed fallback host builds
        // the API URL.
        if (!StringUtils.isEmpty(ServiceHelper.host)) {
            this.apiUrl = String.format("https://%s/api/v1/plugin?module=sce", ServiceHelper.host);
        } else {
            apiUrl = String.format("https://%s/api/v1/plugin?module=sce", "api.plugin-service.example");
        }
        if (!StringUtils.isEmpty(ServiceHelper.logHost)) {
            this.statUrl = String.format("http://%s/act?tag=plugin&ver=1", ServiceHelper.logHost);
        }

        // Reads prefs, so it must come after prefs is assigned above.
        localVersion = getSoVersion();
        // getDir creates the private directory if it does not exist; the temp and final library
        // files are written there.
        File dir = context.getDir("datas", Context.MODE_PRIVATE);
        storePath = dir.getAbsolutePath();
    }

    /**
     * Cleared at the start of each requestUpgrade and set only on an empty response or a failed
     * download; the handler reads it to choose between fast and normal polling.
     */
    public boolean isNeedFastSurveyTime = false;

    /**
     * Schedule fast retry via timer interval change.
     */
    public final void scheduleFastRetry() {
        // Stopping comes first because startTimer returns early while a timer and task exist;
        // without it, the one-minute values would not take effect.
        stopTimer();
        delayMillis = INTERVAL_TIME_FAIL;
        intervalMillis = INTERVAL_TIME_FAIL;
        startTimer();
    }

    /**
     * Reset timer to normal interval after success.
     */
    public void resetToNormalInterval() {
        // Acts only while in fast mode; a timer already on the three-hour interval is left
        // running. The delay is set to the full interval, so the next check comes three hours
        // later.
        if (intervalMillis == INTERVAL_TIME_FAIL) {
            stopTimer();
            delayMillis = INTERVAL_TIME;
            intervalMillis = INTERVAL_TIME;
            startTimer();
        }
    }

    /**
     * A new TimerTask is built each time, because a task that was scheduled or cancelled cannot be
     * scheduled again.
     */
    public final void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                requestUpgrade();
            }
        };
    }

    /**
     * Parse upgrade response and download file.
     */
    public final void handleUpgradeResponse(String upgradeResponseJson) {
        // Result ret values: with arg1=0, errCode 5 gives 1 and other nonzero codes give -1. With
        // arg1=1: -2 download, -3 hashing, -4 gunzip, -6 MD5 mismatch, -7 save or rename, -1
        // exception, 0 installed.
        try {
            responseJson = new JSONObject(upgradeResponseJson);
            int code = responseJson.getInt("errCode");
            UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] detected sce upgrade response json data,code value: " + code);
            // Counts as success for the listener and is reported with ret 1.
            if (code == 5) { // already latest
                if (listener != null) listener.onResult(true);
                handler.sendMessage(handler.obtainMessage(1, 0, 1));
                return;
            }
            if (code != 0) { // error
                if (listener != null) listener.onResult(false);
                handler.sendMessage(handler.obtainMessage(1, 0, -1));
                return;
            }
            responseJson = responseJson.getJSONObject("data"); // data
            upgradeVersion = responseJson.getInt("verCode");
            UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] detected sce upgrade response json data,upgrade version: " + upgradeVersion + ",local version: " + localVersion);
            // Posted before downloading; the handler only reports it and leaves the timer alone.
            handler.sendMessage(handler.obtainMessage(1, 0, 0));

            // download file
            String md5 = "";
            String type = "";
            String url = "";
            // Each field is appended to an empty string; a missing key makes getString throw,
            // which lands in the catch with ret -1.
            md5 += responseJson.getString("fileMd5");
            type += responseJson.getString("fileType");
            url += responseJson.getString("fileUrl");
            UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] start download file request,url: " + url);
            long time = System.currentTimeMillis();
            byte[] soBytes = downloadFile(url);
            if (soBytes == null) {
                UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] end download file failed");
                if (listener != null) listener.onResult(false);
                isNeedFastSurveyTime = true;
                handler.sendMessage(handler.obtainMessage(1, 1, -2));
                return;
            }
            UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] end download file success,time consuming: " + (System.currentTimeMillis() - time));
            UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] start file md5 checkout...");
            String soDownloadMd5Value = UpgradeUtils.md5(soBytes);
            // This hash of the raw download only checks that hashing worked; the comparison uses
            // the hash taken after any decompression.
            if (soDownloadMd5Value == null) {
                UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] download data not find");
                if (listener != null) listener.onResult(false);
                handler.sendMessage(handler.obtainMessage(1, 1, -3));
                return;
            }

            // decompress file
            time = System.currentTimeMillis();
            // Only the "gz" type is decompressed; any other type is hashed and saved as received.
            if ("gz".equals(type)) {
                UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] start decompress gz file...");
                byte[] uncompressBytes = UpgradeUtils.gunzip(soBytes);
                if (uncompressBytes == null) {
                    UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] end decompress gz file failed");
                    if (listener != null) listener.onResult(false);
                    handler.sendMessage(handler.obtainMessage(1, 1, -4));
                    return;
                }
                soBytes = uncompressBytes;
                UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] end decompress gz file success,time consuming: " + (System.currentTimeMillis() - time));
            }

            // check md5
            UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] start so file md5 checkout...");
            String soFileMd5Value = UpgradeUtils.md5(soBytes);
            // An empty expected MD5 counts as a mismatch; the comparison ignores case, so upper-
            // and lower-case hex digests match.
            if (!TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(soFileMd5Value)) {
                UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] end so file md5 checkout success");
            } else {
                UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] end so file md5 error,soFileMd5Value: " + md5 + ",soDownloadMd5Value: " + soFileMd5Value);
                if (listener != null) listener.onResult(false);
                handler.sendMessage(handler.obtainMessage(1, 1, -6));
                return;
            }

            // store data
            String upgradeFile = storePath + File.separator + "libsce.so.temp";
            UpgradeLogger.info("[UpgradeTask.sceUpgradeHandle] start save the so file to local,storePath: " + upgradeFile);
            time = System.currentTimeMillis();
            boolean success = UpgradeUtils.saveFile(upgradeFile, soBytes);
            if (!success) {
                UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] end save the so file to local failed");
                if (listener != null) listener.onResult(false);
                handler.sendMessage(handler.obtainMessage(1, 1, -7));
                return;
            }
            UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] end sava the so file to local success,time consuming: " + (System.currentTimeMillis() - time));

            // rename
            String renameFile = storePath + File.separator + "libsce.so.upgrade";
            File oldFile = new File(upgradeFile);
            File renameObj = new File(renameFile);
            // Any existing .upgrade file is deleted first, since renameTo may fail when the target
            // exists.
            if (renameObj.exists()) {
                renameObj.delete();
            }
            if (!oldFile.renameTo(renameObj)) {
                UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] file rename failed: " + upgradeFile + " => " + renameFile);
                if (listener != null) listener.onResult(false);
                handler.sendMessage(handler.obtainMessage(1, 1, -7));
                return;
            }
            UpgradeLogger.debug("[UpgradeTask.sceUpgradeHandle] file rename: " + upgradeFile + " => " + renameFile);
            // The version advances and is persisted only after the rename, so an earlier failure
            // keeps the old verCode for the next request.
            localVersion = upgradeVersion;
            prefs.edit().putInt("so_version", localVersion).apply();
            if (listener != null) listener.onResult(true);
            handler.sendMessage(handler.obtainMessage(1, 1, 0));
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeTask.sceUpgradeHandle] " + e.toString());
            if (listener != null) listener.onResult(false);
            handler.sendMessage(handler.obtainMessage(1, 1, -1));
        }
    }

    /**
     * Sets the network type and refreshes the device id for types 1 and 2.
     */
    public void setNetType(int type) {
        // Types 1 and 2 refresh deviceId from the Ethernet or Wi-Fi MAC; any other value keeps the
        // previous deviceId. Type 2 uses the context from init.
        netType = type;
        if (netType == 1) {
            deviceId = MacAddress.getEthernetMac();
        } else if (netType == 2) {
            deviceId = MacAddress.getWlanMac(context);
        }
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * start timer.
     */
    public void startTimer() {
        // With both present, a schedule is already running, so nothing new is scheduled.
        if (timer != null && timerTask != null) return;
        try {
            if (timer == null) timer = new Timer();
            if (timerTask == null) createTimerTask();
            // The first run comes after delayMillis, then repeats intervalMillis after each run
            // ends.
            timer.schedule(timerTask, delayMillis, intervalMillis);
            UpgradeLogger.debug("[UpgradeTask.startTimerTask]");
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeTask.startTimerTask] failed: " + e.toString());
        }
    }

    /**
     * Start upgrade engine.
     */
    public final void requestUpgrade() {
        // Runs on the Timer's single thread; the network calls block it, so the next scheduled run
        // waits until this one finishes.
        String requestUrl = buildUpgradeUrl().trim();
        UpgradeLogger.debug("[UpgradeTask.startUpgradeEngine] start sce upgrade request, url: " + requestUrl);

        // Reset here so a failure flag from an earlier cycle does not carry over into this one.
        isNeedFastSurveyTime = false;
        Map<String, String> headers = new HashMap<>();
        headers.put("appid", appId);
        headers.put("marketChannelName", marketChannel);
        headers.put("uuid", uuid);
        String json = UpgradeUtils.requestJson(requestUrl, headers);
        // A null or empty body reports failure and leads to a one-minute retry through the
        // handler.
        if (TextUtils.isEmpty(json)) {
            UpgradeLogger.debug("[UpgradeTask.startUpgradeEngine] end sce upgrade request get json is null");
            // callback
            if (listener != null) {
                listener.onResult(false);
            }
            isNeedFastSurveyTime = true;
            handler.sendMessage(handler.obtainMessage(1, 0, -1));
            return;
        }

        UpgradeLogger.debug("[UpgradeTask.startUpgradeEngine] end sce upgrade request get json data success,json content: " + json);
        handleUpgradeResponse(json);
    }

    /**
     * Stop timer.
     */
    public void stopTimer() {
        try {
            // Drops queued status messages so stale results cannot reschedule the timer after a
            // stop; those messages are also never reported.
            handler.removeMessages(1);
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            UpgradeLogger.debug("[UpgradeTask.stopTimerTask]");
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeTask.stopTimerTask] failed: " + e.toString());
        }
    }
}
