// Stand-in for the Notificare SDK's in-app messaging module (re.notifica:notificare-in-app-messaging):
// Notificare.inAppMessaging() and NotificareInAppMessagingCompat. No message service, so no
// message is ever shown; the suppression flags are kept as state.
package re.notifica.iam

object NotificareInAppMessaging {

    @Volatile private var suppressed = false

    val hasMessagesSuppressed: Boolean get() = suppressed

    /** evaluateContext of the last setMessagesSuppressed call. */
    @Volatile var lastEvaluateContext = false
        private set

    fun setHasMessagesSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
    }

    fun setMessagesSuppressed(suppressed: Boolean, evaluateContext: Boolean) {
        this.suppressed = suppressed
        lastEvaluateContext = evaluateContext
    }
}

object NotificareInAppMessagingCompat {
    @JvmStatic
    fun setHasMessagesSuppressed(suppressed: Boolean) = NotificareInAppMessaging.setHasMessagesSuppressed(suppressed)
}
