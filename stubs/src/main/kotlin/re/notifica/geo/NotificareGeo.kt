// Stand-in for the Notificare SDK's geo module (re.notifica:notificare-geo, Notificare.geo()):
// no location service, enabling location updates is kept as state.
package re.notifica.geo

object NotificareGeo {

    @Volatile var hasLocationServicesEnabled = false
        private set

    fun enableLocationUpdates() {
        hasLocationServicesEnabled = true
    }
}
