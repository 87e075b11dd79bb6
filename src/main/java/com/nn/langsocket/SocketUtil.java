package com.nn.langsocket;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.nn.nnvideo.R;

/**
 * This phone's address for the remote control: its IP on the Wi-Fi network and the port the
 * socket server listens on.
 */
public class SocketUtil {

    /**
     * Answers on the main thread, after the call returns: the Wi-Fi IP, or an error message when the
     * phone is on no Wi-Fi network.
     */
    public static void getSocketIp(Activity activity, ScoketUtilI scoketUtilI) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        Handler handler = new Handler(Looper.getMainLooper());
        if (ip == 0) {
            String error = activity.getString(R.string.socket_no_wifi);
            handler.post(() -> scoketUtilI.getIpError(error));
            return;
        }
        // the address comes in network order: its lowest byte is the first part
        String text = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        handler.post(() -> scoketUtilI.getIpResult(text));
    }

    public static String getSocketPort() {
        return String.valueOf(Constants.SOCKET_PORT);
    }
}
