/*
 * Runs a native SCE service inside an Android app. It reads start parameters, prepares a data
 * directory and library paths, runs an upgrade check, loads the native library, starts the service
 * through SceAgent, and watches network and SD card broadcasts. Control flows from onStart to
 * startFirstUpgrade, whose upgrade listener calls startSce, then loadLibrary and finally
 * registerReceivers. Instance fields carry state across these steps: sceParams is built up and
 * reused for each start, soLoaded gates commands and stopping, and port and netType cache the
 * latest agent and network readings. stop releases receivers, the upgrader and the service.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.lansario.scloud.SceAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ServiceHelper {
    /**
     * 服务器地址
     */
    public static String host;
    /**
     * 日志服务器地址
     */
    public static String logHost;
    /**
     * 上下文
     */
    public Context context;
    /**
     * SDK相关版本
     */
    public final int sdkVersion = 37;
    public final boolean autoStart = true;
    /**
     * 是否启用SD卡缓存
     */
    public boolean sdCardEnabled = true;
    /**
     * SCE内部版本
     */
    public String version;
    /**
     * SCE版本标识
     */
    public long sceInfo;
    /**
     * SCE启动参数
     */
    public String sceParams;
    /**
     * SO库是否已经加载
     */
    public boolean soLoaded = false;
    /**
     * SCE已占用端口号，用于和SCE通讯
     */
    public long port = 0;
    /**
     * 升级SO库路径
     */
    public String upgradeSoPath;
    /**
     * 内存SO库路径
     */
    public String soPath;
    /**
     * SCE数据目录路径
     */
    public String dataDir;
    /**
     * 环境变量配置识别
     */
    public Map<String, String> configParams;
    /**
     * SCE升级器
     */
    public UpgradeTask upgrader;
    /**
     * 网络状态广播接收器
     */
    public ConnectivityReceiver connectivityReceiver;
    /**
     * sd卡可用广播接收器
     */
    public SdCardReceiver sdCardReceiver;
    /**
     * SCE配置存储
     */
    public SharedPreferences prefs;
    /**
     * SCE升级时间进度，主要用于给外部访问展现
     */
    public int upgradeProgress = 0;
    /**
     * SCE的Jni访问接口，暴露部分SCE启停管理与代理服务访问能力
     */
    public SceAgent agent;
    /**
     * 保存当前网络状态,主要用于判断切网是否可用
     */
    public int netType = -1;
    /**
     * Finer network code from checkNetworkInfo: 1 to 7, or 0 when no usable network is found.
     * initUpgrader hands it to the upgrader.
     */
    public int netTypeDetail;
    /**
     * Set when onStart begins a fresh start, and stays 0 before that. The upgrade listener and
     * startSce log their elapsed time against it.
     */
    public long startTime = 0;

    /**
     * SCE的辅助类
     *
     * @param context SCE的上下文
     */
    public ServiceHelper(Context context) {
        // Only the context is stored here. Prefs, paths, agent and parameters stay null until
        // onStart and startFirstUpgrade fill them.
        this.context = context;
    }

    /**
     * 判断SCE是否已启动成功
     *
     * @return 当前SCE是否已启动
     */
    public boolean isSceRunning() {
        // getServicePort asks the agent for its port and refreshes the cached port as it does so.
        // Any positive port counts as running, while 0 or less means not running.
        return getServicePort() > 0;
    }

    /**
     * 前台启动SCE
     *
     * @param service SCE所在Service
     */
    public void promoteToForeground(Service service) {
        // Every Throwable is caught and printed, so a failed promotion does not propagate out of
        // this method.
        try {
            // A foreground service needs a non-zero id and, from Android 8, a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                service.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel("sce", "SCE", NotificationManager.IMPORTANCE_MIN));
            }
            Notification notification = new NotificationCompat.Builder(service, "sce")
                    .setSmallIcon(android.R.drawable.stat_notify_sync).build();
            // These flags keep the notification from being cleared while the service runs.
            notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

            service.startForeground(1, notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动SCE前的必要准备工作
     *
     * @return SCE启动的Handler
     */
    public final long loadLibrary() {
        // An upgraded library staged at upgradeSoPath replaces the copy at soPath before loading,
        // so a finished download takes effect on this start. initPaths must already have set both
        // paths.
        File file = new File(upgradeSoPath);
        if (file.exists()) {// 判断是否需要将外部的SO库放入到内存目录
            UpgradeUtils.copyFile(upgradeSoPath, soPath);
        }

        file = new File(soPath);
        long time = System.currentTimeMillis();
        UpgradeLogger.debug("[ServiceHelper.loadLibrary] start first load sce so,file path: " + soPath);
        try {
            if (file.exists()) {// 在内存目录找到SCE的so库时，做出优化，减少On load时间处理
                System.load(soPath);
                soLoaded = true;
                UpgradeLogger.info("[ServiceHelper.loadLibrary] end first load sce so success, cost time: " + (System.currentTimeMillis() - time));
            } else {
                System.loadLibrary("sce");
                soLoaded = true;
                UpgradeLogger.debug("[ServiceHelper.loadLibrary] load built in so");
            }
        } catch (UnsatisfiedLinkError e) {
            UpgradeLogger.error("[ServiceHelper.loadLibrary] " + e.toString());
            showMessage(e.getMessage());
            // 第一次SO不存在，或加载异常，将版本恢复到初始，下次再启动重新加载
            if (file.exists()) {
                // The copy that failed to load is deleted and so_version is reset to the bundled
                // library's version, so the next start falls back to the bundled library.
                file.delete();

                int version = UpgradeUtils.getSoVersion(context);
                prefs.edit().putInt("so_version", version).apply();
            }

            // 尝试再加载一次
            time = System.currentTimeMillis();
            UpgradeLogger.debug("[ServiceHelper.loadLibrary] start second load sce so");
            try {
                // The retry loads the bundled library by name. If the first attempt already used
                // that library, it is simply tried again.
                System.loadLibrary("sce");
                soLoaded = true;
                UpgradeLogger.info("[ServiceHelper.loadLibrary] end second load sce so success,time consuming: " + (System.currentTimeMillis() - time));
            } catch (UnsatisfiedLinkError e1) {
                UpgradeLogger.error("[ServiceHelper.loadLibrary] " + e1.toString());
                showMessage(e1.getMessage());
                // With soLoaded false, commands, health checks and stopping all skip the agent.
                soLoaded = false;
            }
        }

        // 启动SCE
        long serviceHandle = 0L;
        // The agent is called only once the library has loaded. Otherwise version gets a
        // placeholder and serviceHandle stays 0.
        if (soLoaded) {
            try {
                StringBuilder builder = new StringBuilder();
                // With sceParams "a=1 " and netType 3 the agent receives "a=1&network_type=3".
                // netType is still -1 if checkNetworkInfo never completed.
                builder.append(sceParams.trim()).append("&network_type=").append(netType);
                serviceHandle = agent.startService(builder.toString());
                // If any of these calls throws, the remaining fields keep their old values, but a
                // handle that was already returned is kept.
                version = agent.getVersionName();
                sceInfo = agent.getVersionCode();
                port = agent.getServicePort();
            } catch (Exception e) {
                UpgradeLogger.error("[ServiceHelper.loadLibrary] exception: " + e.toString());
            } catch (Error error) {
                UpgradeLogger.error("[ServiceHelper.loadLibrary] error: " + error.toString());
            }
        } else {
            // Placeholder version reported through getVersion when no library could be loaded.
            version = "0.0.1";
        }

        // SCE启动结果
        if (serviceHandle < 1L) {
            // A handle below 1 counts as a failed start; this includes the initial 0 left after
            // any exception.
            showMessage("sce start failed,serviceHandle: " + serviceHandle);
        } else {
            UpgradeLogger.info("[ServiceHelper.loadLibrary] sce start success,service handle: " + serviceHandle + ",used version: " + version + ",port: " + getServicePort());
        }

        // 启动sd卡和网络状态监听器
        registerReceivers();
        // The receivers above are registered whether or not the start succeeded. The handle goes
        // back to startSce, which only logs whether it is positive.
        return serviceHandle;
    }

    /**
     * 开启调试模式
     *
     * @param debug 是否调试，由外层上下文判断
     */
    public final void applyDebugMode(boolean debug) {
        // Only true changes the level, to 3. False leaves the current level, so debug mode is
        // never switched off here.
        if (debug) {
            UpgradeLogger.setLevel(3);
        }
    }

    /**
     * 前期初始化
     */
    public void onStart(Intent intent) {
        // A null intent keeps the static host and logHost values from earlier calls and leads to
        // empty start parameters.
        if (intent != null) {
            applyDebugMode(intent.getBooleanExtra("debuggable_param", false));
            host = intent.getStringExtra("host_param");
            logHost = intent.getStringExtra("log_host_param");
        }

        // The agent is created once and reused, so isSceRunning below can see a service started by
        // an earlier call.
        if (agent == null) {
            agent = new SceAgent();
        }

        // Returning here skips the whole setup. A repeated onStart while the service is up neither
        // restarts it nor rereads the sce_param extra.
        if (isSceRunning()) {
            UpgradeLogger.debug("[ServiceHelper.start] SCE has started.");
            return;
        }

        startTime = System.currentTimeMillis();
        String params = "";
        if (intent != null) {
            params = intent.getStringExtra("sce_param");
        }
        // A missing extra comes back as null. Later steps trim and concatenate sceParams, so it is
        // replaced with an empty string.
        if (params == null) {
            params = "";
        }
        UpgradeLogger.debug("[ServiceHelper.start] start parameter: " + params);

        startFirstUpgrade(params);
    }

    /**
     * SCE首次启动时，异步做一次版本升级检测
     *
     * @param params 上层业务层传递的启动参数
     */
    public final void startFirstUpgrade(String params) {
        sceParams = params;
        prefs = context.getSharedPreferences("sce_config", Context.MODE_PRIVATE);
        // Order matters here. initConfig sets dataDir and may append data_dir to sceParams,
        // initPaths builds both library paths from dataDir, and checkVersion then needs prefs and
        // those paths.
        initConfig();
        initPaths();

        checkVersion();
        // The network type is read before initUpgrader so the upgrader gets a current
        // netTypeDetail. The applySceParams call inside does nothing on a first start, because
        // soLoaded is still false.
        checkNetworkInfo();

        initUpgrader();
        // The service is started only from onResult, so the native library loads after the
        // upgrader reports a result, whether that result is success or failure.
        upgrader.setListener(new UpgradeListener() {
            @Override
            public void onProgress(int process) {
                UpgradeLogger.info("[ServiceHelper.firstUpgradeStart] SCE upgrade download progress: " + process + "%");
                // Stored for getUpgradeProgress, so callers can show the download percentage.
                upgradeProgress = process;
            }

            @Override
            public void onResult(boolean success) {
                UpgradeLogger.info("[ServiceHelper.firstUpgradeStart] SCE upgrade completely,result: " + success + ",spend time: " + (System.currentTimeMillis() - startTime));
                upgradeProgress = 100;
                // sceParams is read at this point, so it includes any data_dir appended by
                // initConfig.
                startSce(sceParams);
                // The listener is detached after the first result so that later upgrader callbacks
                // do not reach startSce again. The null check covers stopSceService having already
                // cleared upgrader.
                if (upgrader != null) {
                    upgrader.setListener(null);
                }
            }
        });
        upgrader.setEnabled(true);
        upgrader.startTimer();
    }

    /**
     * Starts the service through loadLibrary and then sends a ready broadcast, with the package
     * name as the sce_flag extra. The broadcast goes out whether the start succeeded or failed, so
     * receivers must check the service state themselves.
     */
    public final void startSce(String params) {
        try {
            long serviceHandle = loadLibrary();
            if (serviceHandle > 0L) {
                UpgradeLogger.debug("[ServiceHelper.startSce] SCE start successfully. port: " + port + ",version: " + version);
            } else {
                UpgradeLogger.debug("[ServiceHelper.startSce] SCE start failed.serviceHandle: " + serviceHandle);
            }
            context.sendBroadcast((new Intent("com.lansario.sce.action.sce_ready")).putExtra("sce_flag", context.getPackageName()));
            UpgradeLogger.debug("[ServiceHelper.startSce] Send SCE ready status boradcast.");
        } catch (Exception e) {
            UpgradeLogger.error("[ServiceHelper.startSce] " + e.toString());
        }

        // The total runs from startTime set in onStart, so it includes the time spent on the
        // upgrade check.
        UpgradeLogger.debug("[ServiceHelper.startSce] SCE and LinkShell start,spend total time : " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 停止SCE
     */
    public void stop() {
        // Without an agent nothing was ever started, so only the cached port is cleared.
        if (agent != null) {
            long result = stopSceService();
            // A result of 0 is logged as success, and any other value as failure.
            UpgradeLogger.debug("[ServiceHelper.stop] stopService result: " + result + ", " + (result == 0L ? "successfully" : "failed"));
        }
        // The cached port is reset even if stopping failed.
        port = 0L;
    }

    /**
     * 停止SCE，并回收资源
     *
     * @return SCE停止结果
     */
    public final long stopSceService() {
        // Resources are released in order: upgrader timer, network receiver, SD card receiver,
        // config, then the native service. An exception ends the sequence early and leaves the
        // result at 0.
        long serviceHandle = 0;
        try {
            if (upgrader != null) {
                upgrader.stopTimer();
                upgrader = null;
            }
            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
            // The SD card receiver is unregistered only when sdCardEnabled is true, matching
            // registerReceivers, which registers it only in that case.
            if (sdCardEnabled && sdCardReceiver != null) {
                context.unregisterReceiver(sdCardReceiver);
                sdCardReceiver = null;
            }
            prefs = null;
            configParams = null;
            // The agent is told to stop only when the library loaded, the only case in which
            // loadLibrary could have called startService.
            if (soLoaded) {
                serviceHandle = agent.stopService();
            }
        } catch (Exception e) {
            UpgradeLogger.error("[ServiceHelper.stopService] exception: " + e.toString());
        } catch (Error error) {
            UpgradeLogger.error("[ServiceHelper.stopService] error: " + error.toString());
        }
        return serviceHandle;
    }

    /**
     * 下发控制指令到SCE
     *
     * @param params SCE可识别的控制指令
     */
    public final void applySceParams(final String params) {
        // Commands sent before the library has loaded are dropped, including the network-type
        // command issued during startFirstUpgrade.
        if (!soLoaded) {
            return;
        }

        // The request runs on a new thread so that callers such as broadcast receivers do not wait
        // on the HTTP call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UpgradeUtils.httpGet("http://127.0.0.1:" + agent.getServicePort() + "/control/" + params);
                } catch (Exception e) {
                    UpgradeLogger.error("[ServiceHelper.applySceParams] " + e.toString());
                }
            }
        }).start();
    }

    /**
     * A receiver left from an earlier call is unregistered first, so repeated starts do not leave
     * duplicate registrations.
     */
    public final void registerReceivers() {
        // 注册网络监听事件
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
        if (sdCardReceiver != null) {
            context.unregisterReceiver(sdCardReceiver);
            sdCardReceiver = null;
        }
        connectivityReceiver = new ConnectivityReceiver();
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (sdCardEnabled) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            // These media broadcasts carry file URIs, so without the file data scheme the filter
            // would match none of them.
            filter.addDataScheme("file");
            sdCardReceiver = new SdCardReceiver();
            context.registerReceiver(sdCardReceiver, filter);
        }
    }

    /**
     * SD卡状态变化监听
     */
    public class SdCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // The mounted volume's path comes from the intent data and is checked for free space.
            if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
                String sdcardPath = intent.getData().getPath();
                try {
                    float sdcardAvail = UpgradeUtils.getAvailableSizeMb(new StatFs(sdcardPath));
                    // A quarter of the free space, rounded down, becomes the cache limit. With
                    // 1000 MB free the limit is 250 and is applied; with 399 MB it is 99 and
                    // skipped, so at least 400 MB must be free.
                    int temp = (int) Math.floor(sdcardAvail / 4);
                    showMessage("SD card the remaining space:" + sdcardAvail + " M");
                    if (temp >= 100) {
                        StringBuilder builder = new StringBuilder();
                        // With path /mnt/sd and limit 250 this sends
                        // "cache?dir=/mnt/sd&limit=250M" to the control endpoint.
                        builder.append("cache?").append("dir=").append(sdcardPath).append("&limit=").append(temp).append("M");
                        applySceParams(builder.toString());
                        showMessage("SD card is enabled" + sdcardPath + "<->" + temp + "M");
                    }
                } catch (Exception e) {
                    // A StatFs or size failure is only logged, and no cache command is sent.
                    UpgradeLogger.error("[SDBroadcastReceive.onReceive] " + e.toString());
                }

            } else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)) {
                // The three removal actions only show a message and send no command to the
                // service.
                showMessage("SD card has been removed");

            } else if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                showMessage("SD card has been removed");

            } else if (intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
                showMessage("SD card has been removed");
            }
        }
    }

    /**
     * 获取当前网络状态id
     *
     * @return 网络状态id
     */
    public final int getNetworkCode() {
        // Returns the value cached by the last checkNetworkInfo, which is -1 before the first
        // completed check.
        return netType;
    }

    /**
     * 检测网络状态，并格式化为内部使用id值
     */
    public final void checkNetworkInfo() {
        ConnectivityManager connectivityManager;
        NetworkInfo info = null;
        String name = "no network";
        int type = -1,
                subType = android.telephony.TelephonyManager.NETWORK_TYPE_UNKNOWN; // 原始网络类别
        int newNetType = 0, newNetDetailTyp = 0; // 汇总网络分类
        // If the system-service lookup throws, the method returns early: netType and netTypeDetail
        // keep their previous values and no command is sent.
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            UpgradeLogger.error("[ServiceHelper.checkNetworkInfo] " + e.toString());
            return;
        }

        // With no active network, or one that is unavailable, both codes stay 0.
        if (info != null && info.isAvailable()) {
            type = info.getType();
            subType = info.getSubtype();
            name = info.getTypeName();
            // netType groups the connection as 1 for ethernet, 2 for mobile, 3 for Wi-Fi and 4 for
            // any other type. netTypeDetail uses 1 for ethernet, 2 for Wi-Fi, 7 for other types
            // and 3 to 6 for mobile subtypes.
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile subtypes map to detail 3 for 1xRTT, CDMA, EDGE, IDEN and GPRS, and to
                    // 4 for EHRPD, the EVDO variants, HSPA, HSPAP, HSDPA, HSUPA and UMTS. LTE maps
                    // to 5, and any other subtype, including unknown, maps to 6.
                    switch (subType) {
                        case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
                            newNetDetailTyp = 3;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
                            newNetDetailTyp = 3;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
                            newNetDetailTyp = 3;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_HSPA:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:
                            newNetDetailTyp = 3;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
                            newNetDetailTyp = 5;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:
                            newNetDetailTyp = 4;
                            newNetType = 2;
                            break;
                        case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
                            newNetDetailTyp = 3;
                            newNetType = 2;
                            break;
                        default:
                            newNetDetailTyp = 6;
                            newNetType = 2;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    newNetDetailTyp = 2;
                    newNetType = 3;
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    newNetDetailTyp = 1;
                    newNetType = 1;
                    break;
                default:
                    newNetType = 4;
                    newNetDetailTyp = 7;
            }
        }

        if (newNetType == 0) {
            if ("pppoe".equals(name)) {// 校园网判断为有线网络
                newNetType = 1;
                newNetDetailTyp = 1;
            }
        }

        netType = newNetType;
        netTypeDetail = newNetDetailTyp;
        showMessage("detects the current network: " + name + ", type: " + newNetType + ", org type: " + type);
        // On Wi-Fi, for example, this sends "params?set_net_type=3". The command is dropped until
        // the library has loaded.
        applySceParams("params?set_net_type=" + newNetType);
    }

    /**
     * 初始化SCE升级器
     */
    public final void initUpgrader() {
        // The upgrader is built once with the current prefs and configParams, and later calls only
        // refresh its network type. stopSceService clears it, so the next start builds a new one.
        if (upgrader == null) {
            upgrader = new UpgradeTask();
            upgrader.init(context, prefs, configParams);
        }
        upgrader.setNetType(netTypeDetail);
    }

    /**
     * 检测并处理SCE是否存活，用于在非正常情况下，自动拉起SCE
     */
    public final void checkServiceAvailable() {
        // No check runs while the library is unloaded or while there is no network (netType 0).
        // The initial -1 does not count as no network.
        if (!soLoaded || netType == 0) {
            return;
        }

        try {
            long tempPort = getServicePort();
            // A port of 0 or less is taken to mean the service has died. It is stopped and started
            // again with the current sceParams and netType, in the same format loadLibrary uses.
            if (tempPort <= 0L) {
                UpgradeLogger.debug("[ServiceHelper.checkServiceAvaliable] port invalid: " + tempPort + ", try to relauncher service");
                agent.stopService();

                StringBuilder builder = new StringBuilder();
                builder.append(sceParams.trim()).append("&network_type=").append(netType);
                long serviceHandle = agent.startService(builder.toString());
                UpgradeLogger.debug("[ServiceHelper.checkServiceAvaliable] relauncher port: " + getServicePort() + ", service handle: " + serviceHandle);
            }
        } catch (Exception e) {
            UpgradeLogger.error("[ServiceHelper.checkServiceAvaliable] exception: " + e.toString());
        } catch (Error error) {
            UpgradeLogger.error("[ServiceHelper.checkServiceAvaliable] error: " + error.toString());
        }
    }

    /**
     * 升级SDK或SCE时，处理相关属性
     */
    public final void checkVersion() {
        try {
            File file;
            // so_version defaults to 0, so on a first run any positive bundled version counts as
            // newer and clears both library files.
            int soVersion = prefs.getInt("so_version", 0);
            int newSoVersion = UpgradeUtils.getSoVersion(context);
            if (newSoVersion > soVersion) {// 新安转的安装包，立即删除旧的SO库
                // Removing both the staged upgrade and the loaded copy makes loadLibrary fall back
                // to the bundled library.
                file = new File(upgradeSoPath);
                if (file.exists()) {
                    file.delete();
                }

                file = new File(soPath);
                if (file.exists()) {
                    file.delete();
                }

                prefs.edit().putInt("so_version", newSoVersion).apply();
            }

            int oldSdkVersion = prefs.getInt("sdk_version", 0);
            // The version is written only when it differs from the stored one, which avoids a
            // write on every start.
            if (oldSdkVersion != sdkVersion) {// 记录当前SDK版本
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("sdk_version", sdkVersion);
                editor.apply();
            }
        } catch (Exception e) {
            // Failures are only logged, and the start continues with whatever library files exist.
            UpgradeLogger.error("[ServiceHelper.checkVersion] " + e.toString());
        }
    }

    /**
     * 保留接口
     */
    public final void reserveStatus(int networkType) {
    }

    /**
     * 包装SCE代理获取流链接接口
     *
     * @param sourceUrl 原始流地址
     * @param params    SCE代理参照流格式化可识别参数
     * @return SCE代理服务
     */
    public String callAgent(String sourceUrl, String params) {
        // onStart must already have created agent. The proxied address comes straight from the
        // agent.
        return agent.getPlayUrl(sourceUrl, params);
    }

    /**
     * 获取SCE代理服务端口号
     *
     * @return 端口号
     */
    public long getServicePort() {
        // Each call queries the agent and overwrites the cached port. If the query throws, the
        // last cached value is returned, and with no agent the stored value, initially 0, is
        // returned.
        if (agent != null) {
            try {
                port = agent.getServicePort();
            } catch (Exception e) {
                UpgradeLogger.error("[ServiceHelper.getServicePort] exception: " + e.toString());
            } catch (Error error) {
                UpgradeLogger.error("[ServiceHelper.getServicePort] error: " + error.toString());
            }
        }
        return port;
    }

    /**
     * 获取SCE内部版本
     *
     * @return 版本号
     */
    public String getVersion() {
        return version;
    }

    /**
     * 获取当前SO库升级进度
     *
     * @return 进度百分比
     */
    public int getUpgradeProgress() {
        return upgradeProgress;
    }

    /**
     * 初始化配置列表，并对必要属性做残缺补全
     */
    public final void initConfig() {
        // The assignment sits inside the condition, so a null parse result becomes an empty map
        // and the lookup below never sees null.
        if ((configParams = UpgradeUtils.parseParams(sceParams)) == null) {
            configParams = new HashMap<>();
        }

        this.dataDir = configParams.get("data_dir");
        // A missing or empty data_dir falls back to the app's private datas directory and is
        // appended so the service receives it: "a=1" becomes "a=1&data_dir=<that path>".
        if (TextUtils.isEmpty(dataDir)) {
            dataDir = context.getDir("datas", Context.MODE_PRIVATE).getAbsolutePath();
            sceParams += "&" + "data_dir" + "=" + dataDir;
        }
    }

    /**
     * 初始化SO库存放路径，主要区分外部加载和内部加载路径
     */
    public final void initPaths() {
        // Both files live in dataDir. The .upgrade file is the staged copy that loadLibrary copies
        // over libsce.so.
        upgradeSoPath = dataDir + File.separator + "libsce.so.upgrade";
        soPath = dataDir + File.separator + "libsce.so";
    }

    /**
     * 展示提示信息
     *
     * @param msg 提示信息
     */
    public final void showMessage(final String msg) {
        UpgradeLogger.debug("[ServiceHelper.showMessage] " + msg);
        // The message is always logged, but a toast is shown only when one specific other package
        // is installed.
        if (!UpgradeUtils.isAppInstalled(context, "com.lansario.pp.manager")) {
            return;
        }

        // Posting to the main looper lets callers on any thread show a toast, which needs a looper
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 网络变化监听，检测网络环境后，下发给SCE
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The network state is refreshed first, so checkServiceAvailable sees the new
                // netType and any restart passes it on. reserveStatus has an empty body.
                checkNetworkInfo();
                checkServiceAvailable();
                reserveStatus(getNetworkCode());
            }
        }
    }
}
