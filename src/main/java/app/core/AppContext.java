package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * App-wide state: the signed-in account and its VIP times exactly as the server last sent them,
 * the device's location codes and the user's settings. Everything but the new-user flag and the
 * source is kept in the "app_context" preferences, so it survives a restart.
 */
public class AppContext {
    public static final AppContext instance = new AppContext();

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGIN_TIME = "login_time";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_VIP_STATE = "vip_state";
    private static final String KEY_EXPIRE_TIME = "expire_time";
    private static final String KEY_CURR_TIME = "curr_time";
    private static final String KEY_AUTO_START = "auto_start";
    private static final String KEY_DIANBO_URL = "dianbo_url";
    private static final String KEY_ZHIBO_URL = "zhibo_url";
    private static final String KEY_ANDROID_URL = "android_url";

    private PrefsStore store;
    private boolean newUser;
    private int source;

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext get() {
        return instance;
    }

    /**
     * The account (token, user id, login time) lives here too.
     */
    public static AppContext getAccount() {
        return instance;
    }

    public static String getAppId() {
        return AppContextHolder.getAppContext().getPackageName();
    }

    /**
     * True while one of the app's screens is visible.
     */
    public static boolean isInForeground() {
        ActivityManager am = (ActivityManager) AppContextHolder.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private synchronized PrefsStore prefs() {
        if (store == null) {
            store = new PrefsStore(AppContextHolder.getAppContext(), "app_context");
        }
        return store;
    }

    private void putLong(String key, long value) {
        prefs().editor.putLong(key, value).apply();
    }

    public Context getContext() {
        return AppContextHolder.getAppContext();
    }

    // ---- account ----

    public String getToken() {
        return prefs().getString(KEY_TOKEN);
    }

    public void setToken(String token) {
        prefs().putString(KEY_TOKEN, token == null ? "" : token);
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        prefs().putString(KEY_USER_ID, userId == null ? "" : userId);
    }

    public void setUserId(long userId) {
        setUserId(String.valueOf(userId));
    }

    public void setUid(String uid) {
        setUserId(uid);
    }

    public long getLoginTime() {
        return prefs().getLongOrDefault(KEY_LOGIN_TIME, 0L);
    }

    public void setLoginTime(long loginTime) {
        putLong(KEY_LOGIN_TIME, loginTime);
    }

    /**
     * Signed in means the server gave both a token and a user id, and neither was cleared since.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getUserId());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getNickName() {
        return prefs().getString(KEY_NICKNAME);
    }

    public void setNickname(String nickname) {
        prefs().putString(KEY_NICKNAME, nickname == null ? "" : nickname);
    }

    public String getAvatar() {
        return prefs().getString(KEY_AVATAR);
    }

    public void setAvatar(String avatar) {
        prefs().putString(KEY_AVATAR, avatar == null ? "" : avatar);
    }

    public String getEmail() {
        return prefs().getString(KEY_EMAIL);
    }

    public void setEmail(String email) {
        prefs().putString(KEY_EMAIL, email == null ? "" : email);
    }

    public String getLoginType() {
        return prefs().getString(KEY_LOGIN_TYPE);
    }

    public void setLoginType(String loginType) {
        prefs().putString(KEY_LOGIN_TYPE, loginType == null ? "" : loginType);
    }

    /**
     * Set for this run when the server reports that the login created the account.
     */
    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    // ---- VIP, as the server reported it ----

    /**
     * VIP belongs to the signed-in account: signed out, nobody is VIP.
     */
    public boolean isVip() {
        return isLoggedIn() && getVipState();
    }

    public boolean getVipState() {
        return prefs().getBoolean(KEY_VIP_STATE);
    }

    public void setVipState(boolean vip) {
        prefs().putBoolean(KEY_VIP_STATE, vip);
    }

    /**
     * Server seconds; 0 when the account never had VIP.
     */
    public long getExpireTime() {
        return prefs().getLongOrDefault(KEY_EXPIRE_TIME, 0L);
    }

    public void setExpireTime(long expireTime) {
        putLong(KEY_EXPIRE_TIME, expireTime);
    }

    /**
     * The server's clock when it last sent the account, in seconds.
     */
    public long getCurrTime() {
        return prefs().getLongOrDefault(KEY_CURR_TIME, 0L);
    }

    public void setCurrTime(long currTime) {
        putLong(KEY_CURR_TIME, currTime);
    }

    /**
     * Forgets the account and its VIP times.
     */
    public void clearAccount() {
        setToken("");
        setUserId("");
        setLoginTime(0L);
        setNickname("");
        setAvatar("");
        setEmail("");
        setLoginType("");
        setVipState(false);
        setExpireTime(0L);
        setCurrTime(0L);
        newUser = false;
    }

    // ---- device and settings ----

    /**
     * Where the user entered the main screen from (2: the start-up error screen).
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getLocationCode() {
        return prefs().getString("location_code");
    }

    public String getCountryCode() {
        return prefs().getString("country_code");
    }

    public String getCityCode() {
        return prefs().getString("city_code");
    }

    public String getAreaCode() {
        return prefs().getString("area_code");
    }

    public String getChannelId() {
        return ChannelConfig.getChannel();
    }

    public String getMarketChannelName() {
        return ChannelConfig.getChannel();
    }

    /**
     * Cards take focus (remote-control use).
     */
    public boolean isFocusMode() {
        return true;
    }

    /**
     * The user's "start on boot" switch; the boot receiver acts only while it is on.
     */
    public boolean isAutoStart() {
        return prefs().getBoolean(KEY_AUTO_START);
    }

    public void setAutoStart(boolean autoStart) {
        prefs().putBoolean(KEY_AUTO_START, autoStart);
    }

    public boolean isAppEnabled() {
        return isAutoStart();
    }

    /**
     * Whether the last upgrade check found a newer version.
     */
    public boolean hasUpdate() {
        return prefs().getBoolean("has_update");
    }

    public void setHasUpdate(boolean hasUpdate) {
        prefs().putBoolean("has_update", hasUpdate);
    }

    /**
     * The mobile app's download address, shown as a QR code.
     */
    public String getQrCodeUrl() {
        return getAndroidUrl();
    }

    public String getAndroidUrl() {
        return prefs().getString(KEY_ANDROID_URL);
    }

    public void setAndroidUrl(String url) {
        prefs().putString(KEY_ANDROID_URL, url);
    }

    public String getDianboUrl() {
        return prefs().getString(KEY_DIANBO_URL);
    }

    public void setDianboUrl(String url) {
        prefs().putString(KEY_DIANBO_URL, url);
    }

    public String getZhiboUrl() {
        return prefs().getString(KEY_ZHIBO_URL);
    }

    public void setZhiboUrl(String url) {
        prefs().putString(KEY_ZHIBO_URL, url);
    }
}
