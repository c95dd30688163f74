/*
 * Static entry point for a host app. The host calls startUp once, and it records the application
 * and domain, sets the debug log level, initializes networking and LiveHost with the host class
 * name, builds one shared LivePlayController2 and starts StartupManager. The playback methods then
 * forward to that controller. While it is null (before startUp or after shutDown) they do nothing
 * or return a fallback: null for streams and URL, -1 for the stream index, 0 for the decoder and
 * false for onError and onInfo. getEpg, addParams and initParams go straight to their managers
 * without the controller.
 */
package com.evvidor.newtv.liveplugin;

import android.app.Application;

import androidx.annotation.Keep;

import com.evvidor.newtv.liveplugin.play.LiveHost;

import java.util.List;
import java.util.Map;

import app.core.EpgManager;
import app.core.LivePlayController2;
import app.core.LogUtils;
import app.core.NetworkManager;
import app.core.RequestParams;
import app.core.StartupManager;

@Keep
public class HelperAgent {
    private static final int UNKNOWN_VALUE = -1;
    private static Application sApplication;
    private static String sDomain;
    private static LivePlayController2 sPlayController;
    private static boolean sDebug;
    private static boolean sProxyBlock = true;

    public static void setProxyBlock(boolean proxyBlock) {
        sProxyBlock = proxyBlock;
    }

    public static Application getApplication(){
        return sApplication;
    }

    public static String getDomain() {
        return sDomain;
    }
    /**
     * Each call overwrites the stored application, domain and controller. LiveHost.init keeps only
     * the class from its first successful load, so a hostClass passed on a later call is not
     * picked up.
     */
    public static void startUp(Application application, String hostClass, String domain,
                               boolean isDebug) {
        sApplication = application;
        sDomain = domain;
        setDebug(isDebug);
        // Runs after setDebug and overrides any earlier setProxyBlock call: a debug startup stores
        // false and any other stores true.
        sProxyBlock = !isDebug;
        //网络请求插拔
        NetworkManager.getInstance().init(application);
        //直播api回调插拔
        LiveHost.init(application, hostClass);
        // Built after LiveHost.init, so the host class is already loaded by the time the
        // controller exists.
        sPlayController = new LivePlayController2(application);
        StartupManager.getInstance().start();
    }

    /**
     * Nulling the field turns every later forwarding call into a no-op until startUp runs again.
     * sApplication and sDomain stay set.
     */
    public static void shutDown(){
        if(sPlayController != null){
            sPlayController.shutDown();
            sPlayController = null;
        }
    }

    public static void onPrepared(){
        if (sPlayController != null) {
            sPlayController.onPrepared();
        }
    }

    public static void onCompletion(){
        if (sPlayController != null) {
            sPlayController.onCompletion();
        }
    }

    /**
     * Gives false when there is no controller, and otherwise gives the controller's own answer for
     * the error code pair.
     */
    public static boolean onError(int what, int extra){
        return sPlayController != null && sPlayController.onError(what, extra);
    }

    public static boolean onInfo(int what, int extra){
        return sPlayController != null && sPlayController.onInfo(what, extra);
    }

    public static void playLiveChannel(String channel){
        if(sPlayController != null){
            sPlayController.playChannel(channel);
        }
    }

    /**
     * The controller gets a wall-clock time, not startAt itself. For example, startAt = 300000
     * yields the time 300000 ms (five minutes) before this call.
     */
    public static void playTimeShiftChannel(String channel, long startAt){
        if(sPlayController != null){
            sPlayController.playChannelAt(channel, System.currentTimeMillis() - startAt);
        }
    }

    public static Map<String, List<String>> getCurLiveStreams(){
        return sPlayController == null ? null : sPlayController.getCurLiveStreams();
    }

    public static Map<String, List<String>> getCurShiftStreams(){
        return sPlayController == null ? null : sPlayController.getCurShiftStreams();
    }

    public static int getCurStreamIndex(){
        return sPlayController == null? -1: sPlayController.getStreamIndex();
    }

    public static void setCurStreamIndex(int index){
        if(sPlayController != null){
            sPlayController.setStreamIndex(index);
        }
    }

    public static int getDefaultDecoder(){
        return sPlayController == null ? 0 : sPlayController.getDefaultDecoder();
    }

    public static void setDefaultDecoder(int decoder){
        if(sPlayController != null){
            sPlayController.setDefaultDecoder(decoder);
        }
    }

    public static void clearDefaultDecoder(){
        if(sPlayController != null){
            sPlayController.clearDefaultDecoder();
        }
    }

    public static void stopPlay(){
        if(sPlayController != null){
            sPlayController.stopPlay();
        }
    }

    /**
     * Does not need the controller, but it passes sApplication, which is still null if startUp has
     * not run.
     */
    public static String getEpg(String channel, String startDateTime){
        return EpgManager.getInstance().getEpg(sApplication, channel, startDateTime);
    }

    public static void addParams(String key, String value){
        RequestParams.addParam(key, value);
    }

    public static void initParams(Map<String, String> p){
        RequestParams.initParams(p);
    }

    public static String getCurrentUrl() {
        return sPlayController == null ? null : sPlayController.getPlayUrl();
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * A debug setting maps to log level 3 and anything else to 5. LogUtils decides what each level
     * lets through.
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
        if (debug) {
            LogUtils.setLogLevel(3);
        } else {
            LogUtils.setLogLevel(5);
        }
    }

    public static boolean isProxyBlock(){
        return false;
    }

    public static boolean isNeedRefreshRender() {
        return true;
    }
}
