/*
 * Builds an http base URL from the device's current Wi-Fi IPv4 address. Below Android S it reads
 * WifiManager, and from S on it reads the WifiInfo attached to the active network's capabilities.
 */
package app.dlna

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build

object LocalServerUrl {

  fun buildUrl(context: Context, port: Int = 9091): String {
    val localIp = getLocalIp(context)
    return "http://$localIp:$port/"
  }

  fun getLocalIp(context: Context): String {
    val ipAddress: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      val wm = context.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager

      // WifiInfo is attached as the network's TransportInfo only from Android S.
      wm.connectionInfo.ipAddress
    } else {
      val cm = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

      // No active network or no capabilities returns at once, while a non-Wi-Fi transport gives 0.
      val activeNetwork: Network = cm.activeNetwork ?: return ""
      val caps = cm.getNetworkCapabilities(activeNetwork) ?: return ""

      val wifiInfo: WifiInfo? = caps.transportInfo as? WifiInfo
      wifiInfo?.ipAddress ?: 0
    }

    // Zero means neither path found an address. Otherwise the int is split low byte first, so
    // 0x0100A8C0 becomes 192.168.0.1.
    if (ipAddress == 0) return ""

    // The address is packed with its first octet in the lowest byte.
    return (ipAddress and 0xFF).toString().let { a ->
      "$a.${(ipAddress shr 8) and 0xFF}.${(ipAddress shr 16) and 0xFF}.${(ipAddress shr 24) and 0xFF}"
    }
  }
}
