/*
 * Declares one query: whether the device is connected over Wi-Fi.
 */
package com.prironor.managers

interface WifiManager {
    fun isConnectedToWifi(): Boolean
}
