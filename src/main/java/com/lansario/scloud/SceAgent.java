/*
 * Wraps a native service. startService keeps the handle that the native start returns, and the
 * port and play-URL lookups call native code only while that handle is positive; otherwise they
 * return 0 or null. Those two lookups log and swallow any Exception or Error from native code,
 * such as a link error. Start, stop and the version calls let such errors propagate.
 */
package com.lansario.scloud;

import app.core.UpgradeLogger;

public class SceAgent {
    public long handle;

    /**
     * Each call overwrites handle; a result of zero or below leaves the port and play-URL lookups
     * disabled.
     */
    public long startService(String configJson) {
        handle = nStartService(configJson);
        return handle;
    }

    public long stopService() {
        // handle keeps its value after stopping, so the guarded lookups still reach native code
        // afterwards.
        return nStopService(handle);
    }

    public long getServicePort() {
        long ret = 0;
        try {
            if (handle > 0) {
                ret = nGetServicePort(handle);
            }
        } catch (Exception e) {
            UpgradeLogger.error("[SceAgent.getServicePort] exception: " + e.toString());
        } catch (Error e) {
            UpgradeLogger.error("[SceAgent.getServicePort] error: " + e.toString());
        }
        return ret;
    }

    public String getPlayUrl(String sourceUrl, String option) {
        String ret = null;
        try {
            if (handle > 0) {
                ret = nGetPlayUrl(sourceUrl, option);
            }
        } catch (Exception e) {
            UpgradeLogger.error("[SceAgent.getPlayUrl] exception: " + e.toString());
        } catch (Error e) {
            UpgradeLogger.error("[SceAgent.getPlayUrl] error: " + e.toString());
        }
        return ret;
    }

    public long getVersionCode() {
        return nGetVersionCode();
    }

    public String getVersionName() {
        return nGetVersionName();
    }

    private native long nStartService(String configJson);

    private native long nStopService(long handle);

    private native long nGetServicePort(long handle);

    private native String nGetPlayUrl(String sourceUrl, String option);

    private native long nGetVersionCode();

    private native String nGetVersionName();
}
