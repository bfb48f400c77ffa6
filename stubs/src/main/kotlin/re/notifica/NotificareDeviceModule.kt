// Stand-in for the Notificare SDK's device module (re.notifica:notificare, Notificare.device()).
// No service: tags and the preferred language are kept as state.
package re.notifica

import java.util.Collections

object NotificareDeviceModule {

    val tags: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @Volatile var preferredLanguage: String? = null
        private set

    fun addTags(tags: List<String>, callback: NotificareCallback<Unit>) {
        this.tags.addAll(tags)
        NotificareInternal.post { callback.onSuccess(Unit) }
    }

    fun updatePreferredLanguage(preferredLanguage: String?) {
        this.preferredLanguage = preferredLanguage
    }
}
