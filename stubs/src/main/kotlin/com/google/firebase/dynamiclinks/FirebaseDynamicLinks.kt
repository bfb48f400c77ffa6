// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks and PendingDynamicLinkData
// (com.google.firebase:firebase-dynamic-links). No link service here, so only long-form dynamic
// links are recognised: an http(s) intent data URI whose query has a `link` parameter yields that
// link; any other intent (plain web links included, which the app handles as ordinary deep links)
// yields null. Short links would need the service to resolve them and also yield null.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PendingDynamicLinkData(val link: Uri?)

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data
        val link = data
            ?.takeIf { it.scheme == "http" || it.scheme == "https" }
            ?.takeIf { it.isHierarchical }
            ?.getQueryParameter("link")
            ?.takeIf { it.isNotEmpty() }
        return Tasks.forResult(link?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = shared
    }
}
