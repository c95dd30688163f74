/*
 * Reads two hardware addresses, each on its own path. The wired one comes from the eth0 entry in
 * sysfs, and the Wi-Fi one from WifiManager connection info.
 */
package app.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The device's hardware addresses, sent as device ids; null where one can't be read.
 */
public final class MacAddress {
    private MacAddress() {
    }

    public static String getEthernetMac() {
        try (InputStream in = new FileInputStream("/sys/class/net/eth0/address")) {
            // The sysfs file ends in a newline, which trim removes.
            return new String(UpgradeUtils.readAll(in), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            // Any failure, such as a device without an eth0 interface, gives null instead of an
            // exception.
            return null;
        }
    }

    public static String getWlanMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            // A missing Wi-Fi service, missing connection info or any exception each give null.
            return null;
        }
    }
}
