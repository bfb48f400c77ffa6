// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics).
// No network: the last MAX_RECORDS log lines and recorded exceptions are kept in memory and logged
// with android.util.Log under the tag "FirebaseCrashlytics".
package com.google.firebase.crashlytics

import android.util.Log
import java.util.Collections

class FirebaseCrashlytics private constructor() {

    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    @Volatile var isCrashlyticsCollectionEnabled = false
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    fun log(message: String) {
        add(logs, message)
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        add(recordedExceptions, throwable)
        Log.w(TAG, "recordException", throwable)
    }

    private fun <T> add(list: MutableList<T>, item: T) = synchronized(list) {
        list.add(item)
        if (list.size > MAX_RECORDS) list.removeAt(0)
    }

    companion object {
        const val MAX_RECORDS = 200
        private const val TAG = "FirebaseCrashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
