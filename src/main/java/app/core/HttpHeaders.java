/*
 * Builds the request header map that describes the app, the device and the locale. The first
 * buildHeaders call fills a static map with the user agent, versions, region codes, hardware
 * identifiers, token and language. It then logs a copy without the token and returns the map.
 * Later calls only refresh the token and return the same map object.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpHeaders {
    public static Map<String, String> headerCache = new HashMap();

    /**
     * Null or empty input yields "id" and an encoding failure yields "en". Otherwise the value is
     * form-encoded as UTF-8, so "a b" becomes "a+b".
     */
    public static String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "id";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "en";
        }
    }

    public static String getCountryCode() {
        return AppContext.getInstance().getCountryCode();
    }

    public static String getCityCode() {
        return AppContext.getInstance().getCityCode();
    }

    public static String getAreaCode() {
        return AppContext.getInstance().getAreaCode();
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public static String buildUserAgent(Context context) {
        String userAgent = null;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable th) {
        }
        // If WebSettings throws or returns null, the http.agent system property is used. With
        // neither, the result is an empty string.
        if (userAgent == null) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuilder result = new StringBuilder();
        if (userAgent != null) {
            int length = userAgent.length();
            for (int i = 0; i < length; i++) {
                char c = userAgent.charAt(i);
                if (c > 31 && c < 127) {
                    result.append(c);
                } else {
                    result.append(String.format("\\u%04x", Integer.valueOf(c)));
                }
            }
        }
        return result.toString();
    }

    public static Map<String, String> buildHeaders(Context context) {
        // A non-empty cache is reused apart from the token, so values from the first call, such as
        // the region codes, are never refreshed. All callers share the returned map and can change
        // it.
        if (headerCache.size() > 0) {
            headerCache.put("token", AppContext.getInstance().getToken());
            return headerCache;
        }
        headerCache.put("User-Agent", buildUserAgent(context));
        headerCache.put("Connection", "close");
        headerCache.put("generation", "com.tv.overseas.hltv");
        headerCache.put("appVersionCode", DeviceInfo.getVersionCode(context) + "");
        headerCache.put("appVersionName", DeviceInfo.getVersionName(context));
        headerCache.put("osVersionCode", DeviceInfo.getOsVersion());
        headerCache.put("platform", "1");
        headerCache.put("marketChannelName", AppContext.getInstance().getMarketChannelName());
        headerCache.put("areaCode", urlEncode(getAreaCode()));
        headerCache.put("countryCode", urlEncode(getCountryCode()));
        headerCache.put("cityCode", urlEncode(getCityCode()));
        // Appending "" turns a null MAC into the text "null" before it is encoded.
        headerCache.put("hwEthMac", urlEncode(MacAddress.getEthernetMac() + ""));
        headerCache.put("hwWlanMac", urlEncode(MacAddress.getWlanMac(context) + ""));
        headerCache.put("hwDevice", urlEncode(Build.DEVICE));
        headerCache.put("hwBrand", urlEncode(Build.BRAND));
        headerCache.put("hwModel", urlEncode(Build.MODEL));
        headerCache.put("hwHardware", urlEncode(Build.HARDWARE));
        headerCache.put("token", AppContext.getInstance().getToken());
        headerCache.put("deviceId", urlEncode(DeviceInfo.getSafeDeviceId(context)));
        headerCache.put("hwUuid", urlEncode(DeviceInfo.getSafeDeviceId(context)));
        headerCache.put("device-type", "1");
        headerCache.put("Accept-Language", urlEncode(LocaleUtils.getSupportedLanguage()));
        // The token is left out of the logged copy
        Map<String, String> loggedHeaders = new HashMap<>(headerCache);
        loggedHeaders.remove("token");
        Logger.d("joker header=" + new JsonParser().toJson(loggedHeaders));
        return headerCache;
    }
}
