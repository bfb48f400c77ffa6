// Stand-in for the Notificare SDK's push ktx entry points (re.notifica:notificare-push):
// Notificare.push() and the intent actions of opened notifications and actions.
package re.notifica.push.ktx

import re.notifica.Notificare
import re.notifica.push.NotificarePush

@Suppress("UnusedReceiverParameter")
fun Notificare.push(): NotificarePush = NotificarePush

@Suppress("UnusedReceiverParameter")
val Notificare.INTENT_ACTION_NOTIFICATION_OPENED: String
    get() = NotificarePush.INTENT_ACTION_NOTIFICATION_OPENED

@Suppress("UnusedReceiverParameter")
val Notificare.INTENT_ACTION_ACTION_OPENED: String
    get() = NotificarePush.INTENT_ACTION_ACTION_OPENED
