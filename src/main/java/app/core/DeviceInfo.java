/*
 * Static helpers for device and app details: a device id taken from the secure ANDROID_ID setting,
 * its MD5 hex digest, screen size, the app's version code and name, the OS release, and showing or
 * hiding the soft keyboard. The id and the last digest are cached in static fields, so
 * getSafeDeviceId usually hashes once and then returns cached strings. Lookup failures are
 * swallowed and replaced with fallback values rather than thrown.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备信息工具类，包含设备型号，os版本等
 */
public class DeviceInfo {

    /**
     * Sentinel meaning the id is unresolved; getDeviceId compares against it and keeps retrying
     * until ANDROID_ID yields a non-empty value.
     */
    public static String deviceIdCache = "123a";

    /**
     * Together with deviceIdMd5Input this is a one-entry cache: the last digest and the input it
     * came from.
     */
    public static String deviceIdMd5 = "";

    private static String deviceIdMd5Input = "";


    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context) {
        // Any value other than the sentinel counts as resolved, so the secure setting is queried
        // no more once it has produced an id.
        if (!deviceIdCache.equals("123a")) {
            return deviceIdCache;
        }

        try {
            // If ANDROID_ID is empty, the sentinel itself stays in the cache and is what this
            // method returns.
            if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                deviceIdCache = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            DebugLog.print("通过接口生成设备UUID=" + deviceIdCache);

        } catch (Exception e) {
        }

        return deviceIdCache;
    }

    /**
     * 获取设备ID, 进过加密的方式
     */
    public static String getSafeDeviceId(Context context) {
        try {

            String deviceId = "";
            // TextUtils.isEmpty("") is true, so the id always comes from getDeviceId.
            if (TextUtils.isEmpty("")) {
                deviceId = getDeviceId(context);
            }
            // An empty id is returned as is instead of being hashed; any exception also yields "".
            return TextUtils.isEmpty(deviceId) ? deviceId : md5(deviceId);


        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context activity) {

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        return display.getWidth();

    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context activity) {

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        return display.getHeight();

    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 1 when package info cannot be read.
        int versionCode = 1;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            versionCode = pi.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            versionName = pi.versionName;
        } catch (Exception e) {
        }

        // Concatenating "" turns a null versionName into the text "null"; a failed lookup still
        // gives "".
        return versionName + "";
    }

    /**
     * 获取操作系统信息
     */
    public static String getOsVersion() {

        return Build.VERSION.RELEASE;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, View v) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 唤醒键盘
     */
    public static void showKeyboard(final Context context, final EditText editText) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                // Puts the cursor after the last character before forcing the keyboard open.
                editText.setSelection(editText.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 300L);
    }

    /**
     * 对当前字符串进行MD5加密，结果缓存后不再重新计算
     */
    public static String md5(String input) {
        // The last digest computed is cached and returned for later calls with the same input.
        if (!TextUtils.isEmpty(deviceIdMd5) && TextUtils.equals(input, deviceIdMd5Input)) {
            // Only one input is remembered, so alternating between two inputs recomputes the
            // digest each time.
            return deviceIdMd5;
        }

        byte[] bytes;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            bytes = digest.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }

        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            // Masking gives 0..255 and a leading zero pads small values, e.g. byte -1 gives "ff"
            // and byte 10 gives "0a", so MD5's 16 bytes become 32 hex characters.
            int x = aByte & 0xff;
            if (x < 0x10) {
                ret.append("0");
            }
            ret.append(Integer.toHexString(x));
        }
        final String deviceIdMd5 = ret.toString();
        new StringBuilder().append("通过md5生成设备md5_UUID:").append(deviceIdMd5);

        // The local variable shadows the static field, hence the class-qualified assignment that
        // fills the cache.
        DeviceInfo.deviceIdMd5 = deviceIdMd5;
        DeviceInfo.deviceIdMd5Input = input;
        return deviceIdMd5;
    }

}
