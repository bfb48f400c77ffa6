/*
 * No-argument action that asks the map fragment to open app settings.
 */
package com.prironor.fragments

private class OpenAppSettingsAction(private val fragment: MapFragmentImpl) : () -> Unit {
    override fun invoke() {
        fragment.openAppSettings()
    }
}
