// Stand-in for the Notificare SDK's in-app messaging module (re.notifica:notificare-in-app-messaging):
// Notificare.inAppMessaging() and NotificareInAppMessagingCompat. No message service, so no
// message is ever shown; the suppression flags are kept as state.
package re.notifica.iam

object NotificareInAppMessaging {

    @Volatile var hasMessagesSuppressed = false

    /** evaluateContext of the last setMessagesSuppressed call. */
    @Volatile var lastEvaluateContext = false
        private set

    fun setMessagesSuppressed(suppressed: Boolean, evaluateContext: Boolean) {
        hasMessagesSuppressed = suppressed
        lastEvaluateContext = evaluateContext
    }
}

object NotificareInAppMessagingCompat {
    @JvmStatic
    var hasMessagesSuppressed: Boolean
        get() = NotificareInAppMessaging.hasMessagesSuppressed
        set(value) { NotificareInAppMessaging.hasMessagesSuppressed = value }
}
