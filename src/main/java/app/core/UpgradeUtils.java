/*
 * Small blocking helpers: HttpURLConnection GETs and JSON POSTs with a 15-second timeout,
 * in-memory file, gzip and MD5 work, query-string parsing, and free-space and package checks.
 * Network and file failures are caught, logged through UpgradeLogger with the method's name, and
 * answered with null or false, so callers test the result instead of catching. Whole streams are
 * read into memory through readAll, and network calls block the calling thread.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StatFs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Helpers of the SCE service and its upgrade task: plain HTTP, files, md5, gzip, the start
 * parameters and a few device facts. Failures are logged and answered with null or false.
 */
public class UpgradeUtils {
    /**
     * The timeout applies separately to connecting and to each read, so a slow download can take
     * longer than this overall.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * The process the service class is declared to run in.
     */
    public static String getProcessName(Context context, Class<?> service) {
        // Asks the package manager for the service's declared process; if the lookup fails, the
        // package name, which is the default process name, is answered.
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, service), 0).processName;
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    /**
     * The version of the library the installed package brings: its version code, so that a newly
     * installed package counts as newer than an upgrade kept from before.
     */
    public static int getSoVersion(Context context) {
        return DeviceInfo.getVersionCode(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * "a=1&b=2" as a map; null for an empty string.
     */
    public static Map<String, String> parseParams(String params) {
        // Null, empty or blank input gives null rather than an empty map.
        if (params == null || params.trim().isEmpty()) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        // Pairs with no '=' or an empty name are skipped, a later duplicate replaces an earlier
        // one, and values stay undecoded: 'a=1&=x&b&a=b=c' gives {a=b=c}.
        for (String pair : params.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    public static float getAvailableSizeMb(StatFs statFs) {
        // Gives free space in MiB; the float factor keeps the product out of long overflow, so
        // 1000 blocks of 4096 bytes give 3.90625.
        return statFs.getAvailableBlocksLong() * (float) statFs.getBlockSizeLong() / (1024 * 1024);
    }

    public static HttpURLConnection openConnection(String url, Map<String, String> headers) {
        try {
            // This only builds the connection, and nothing is sent until the response or output
            // stream is asked for. A non-HTTP address fails the cast and is answered with null.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            return conn;
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeUtils.openConnection] " + e);
            return null;
        }
    }

    /**
     * The body of a GET answered with 200, else null.
     */
    public static String requestJson(String url, Map<String, String> headers) {
        HttpURLConnection conn = openConnection(url, headers);
        if (conn == null) {
            return null;
        }
        try {
            // The first response-code call sends the request, and any status other than 200, even
            // another 2xx, answers null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                // The body is decoded as UTF-8 whatever charset the server names.
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeUtils.requestJson] " + e);
            return null;
        } finally {
            conn.disconnect();
        }
    }

    public static String httpGet(String url) {
        return requestJson(url, null);
    }

    /**
     * POSTs a JSON body; true when answered with 200.
     */
    public static boolean post(String url, String body) {
        HttpURLConnection conn = openConnection(url, null);
        if (conn == null || body == null) {
            return false;
        }
        try {
            // The method and output flag must be set before getOutputStream opens the request;
            // writing the body and then reading the code completes it.
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeUtils.post] " + e);
            return false;
        } finally {
            conn.disconnect();
        }
    }

    public static String md5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, so the result is 32
            // characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] gunzip(byte[] data) {
        // The whole decompressed result is held in memory; null, truncated or non-gzip input ends
        // in the catch and gives null.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return readAll(in);
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeUtils.gunzip] " + e);
            return null;
        }
    }

    public static boolean saveFile(String path, byte[] data) {
        // Replaces any existing file; a missing parent directory makes it fail and return false.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeUtils.saveFile] " + e);
            return false;
        }
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from)) {
            // The source is read fully into memory first, and a failed write is logged by saveFile
            // itself.
            return saveFile(to, readAll(in));
        } catch (Exception e) {
            UpgradeLogger.warn("[UpgradeUtils.copyFile] " + e);
            return false;
        }
    }

    /**
     * Reads to the end of the stream without closing it, so the caller still owns the stream.
     */
    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
