// Stand-in for the Notificare SDK's in-app messaging ktx entry point re.notifica.iam.ktx.inAppMessaging (re.notifica:notificare-in-app-messaging).
package re.notifica.iam.ktx

import re.notifica.Notificare
import re.notifica.iam.NotificareInAppMessaging

@Suppress("UnusedReceiverParameter")
fun Notificare.inAppMessaging(): NotificareInAppMessaging = NotificareInAppMessaging
