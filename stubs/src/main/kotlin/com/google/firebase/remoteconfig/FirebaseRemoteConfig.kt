// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config).
// No Firebase backend here: fetch() reads the "server" values from a local JSON file, a flat object
// of key -> string value, whose path is given by the system property `remoteconfig.file`. With the
// property unset a fetch succeeds with no server values; with an unreadable or malformed file it
// fails. Values not activated from a fetch fall back to the defaults set with setDefaultsAsync.
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.io.File

class FirebaseRemoteConfig private constructor() {

    @Volatile private var defaults: Map<String, String> = emptyMap()
    @Volatile private var fetched: Map<String, String>? = null
    @Volatile private var active: Map<String, String> = emptyMap()

    @Volatile var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a `<defaultsMap><entry><key/><value/></entry>...` XML resource through the app's resources. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> = try {
        defaults = parseDefaults(appContext(), resourceId)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Log.w(TAG, "Cannot read defaults resource $resourceId", e)
        Tasks.forException(e)
    }

    @Suppress("UNUSED_PARAMETER")
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = try {
        fetched = readServerValues()
        Tasks.forResult(null)
    } catch (e: Exception) {
        Log.w(TAG, "Fetch failed", e)
        Tasks.forException(e)
    }

    /** Result is true when a fetched config was activated. */
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        active = values
        fetched = null
        return Tasks.forResult(true)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetch(settings.minimumFetchIntervalInSeconds)
        return if (fetch.isSuccessful) activate() else Tasks.forException(fetch.exception!!)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    private fun readServerValues(): Map<String, String> {
        val path = System.getProperty(FILE_PROPERTY) ?: return emptyMap()
        val json = JSONObject(File(path).readText())
        return json.keys().asSequence().associateWith { json.get(it).toString() }
    }

    private fun parseDefaults(context: Context, resourceId: Int): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") { key = null; value = null }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = (key ?: "") + parser.text
                        "value" -> value = (value ?: "") + parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) result[key.trim()] = value ?: ""
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return result
    }

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"
        private const val TAG = "FirebaseRemoteConfig"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        private fun appContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
