// Stand-in for the Notificare SDK's ktx entry point re.notifica.ktx.device (re.notifica:notificare).
package re.notifica.ktx

import re.notifica.Notificare
import re.notifica.NotificareDeviceModule

@Suppress("UnusedReceiverParameter")
fun Notificare.device(): NotificareDeviceModule = NotificareDeviceModule
