// Stand-in for the Notificare SDK's push UI ktx entry point re.notifica.push.ui.ktx.pushUI (re.notifica:notificare-push-ui).
package re.notifica.push.ui.ktx

import re.notifica.Notificare
import re.notifica.push.ui.NotificarePushUI

@Suppress("UnusedReceiverParameter")
fun Notificare.pushUI(): NotificarePushUI = NotificarePushUI
