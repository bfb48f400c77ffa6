// Stand-in for the Notificare SDK's geo ktx entry point re.notifica.geo.ktx.geo (re.notifica:notificare-geo).
package re.notifica.geo.ktx

import re.notifica.Notificare
import re.notifica.geo.NotificareGeo

@Suppress("UnusedReceiverParameter")
fun Notificare.geo(): NotificareGeo = NotificareGeo
