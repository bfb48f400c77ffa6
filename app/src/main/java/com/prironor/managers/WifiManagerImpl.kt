/*
 * Answers the Wi-Fi question from the system ConnectivityManager by checking the active network's
 * transports.
 */
package com.prironor.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class WifiManagerImpl(private val applicationContext: Context) : WifiManager {

    override fun isConnectedToWifi(): Boolean {
        // Each missing piece, whether the service, the active network or its capabilities, yields
        // false instead of an error.
        return (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.let {
            val activeNetwork = it.activeNetwork ?: return false
            // True whenever Wi-Fi is one of the active network's transports, even alongside
            // others.
            it.getNetworkCapabilities(activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        } ?: false
    }
}
