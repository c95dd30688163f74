/*
 * Collects network facts as text for display. It first writes the type and connection state of the
 * active network from ConnectivityManager. Then it walks every network interface that is up and
 * not loopback, writing one line per IP address and one MAC line per interface. If the interface
 * walk throws, only the lines written before the failure remain.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network information as plain text lines, for the network page.
 */
public class NetInfoProvider {
    public final Context context;

    public NetInfoProvider(Context context) {
        this.context = context;
    }

    public String getInfo(NetInfoType type) {
        StringBuilder text = new StringBuilder();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active network, the type shows 无 and the state shows 未连接.
        text.append("网络类型: ").append(info == null ? "无" : info.getTypeName()).append('\n');
        text.append("连接状态: ").append(info != null && info.isConnected() ? "已连接" : "未连接").append('\n');
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (face.isLoopback() || !face.isUp()) {
                    continue;
                }
                // Each address gets its own line, so an interface with IPv4 and IPv6 addresses
                // gives several lines.
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    text.append(face.getName()).append(" IP地址: ").append(address.getHostAddress()).append('\n');
                }
                byte[] mac = face.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder hex = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte is printed as two uppercase hex digits, and negative bytes
                        // print unsigned. For example, bytes 0x0A and -1 give "0A:FF".
                        hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    text.append(face.getName()).append(" MAC地址: ").append(hex).append('\n');
                }
            }
        } catch (Exception e) {
            // Without interface access only the connection lines are shown.
        }
        // trim removes the newline left after the last line.
        return text.toString().trim();
    }
}
