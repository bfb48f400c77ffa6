/*
 * Builds a mailto URI with an encoded subject and body and opens an app chooser for it through
 * ACTION_SENDTO. The body can end with a device and build footer. Feedback mail reads its
 * recipient from key-value storage and its subject from resources, then goes through sendEmail.
 */
package com.prironor.settings

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import com.prironor.BuildConfig
import com.prironor.R
import com.prironor.managers.KeyValueStorage
import java.util.Locale

class EmailHelperImpl(
    private val resources: Resources,
    private val keyValueStorage: KeyValueStorage
) : EmailHelper {

    override fun sendEmail(activity: Activity, to: String, subject: String, body: String, includeFooter: Boolean) {
        // Every "mailto:" in the address is removed so the prefix is not doubled; Uri.encode
        // percent-encodes the subject and body so spaces, ampersands and newlines keep the query
        // intact.
        val uri = StringBuilder("mailto:")
            .append(to.replace("mailto:", ""))
            .append("?subject=")
            .append(Uri.encode(subject))
            .append("&body=")
            .append(Uri.encode(body + (if (includeFooter) generateFooter() else "")))
            .toString()

        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(uri)
            activity.startActivity(Intent.createChooser(this, "E-mail"))
        }
    }

    override fun sendFeedbackMail(activity: Activity) {
        val toEmail = keyValueStorage.getEricEmail()
        val subject = resources.getString(R.string.settings_feedback_email_subject)
        // No body is passed here, and includeFooter takes the interface default of true, so the
        // body holds only the footer.
        sendEmail(activity, toEmail, subject, "")
    }

    /**
     * The version line comes from BuildConfig. Device, locale and OS are read at send time.
     */
    private fun generateFooter(): String {
        // The manufacturer and model are joined by a single space.
        val deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
        val osVersion = Build.VERSION.RELEASE
        val locale = Locale.getDefault().toString()

        // Two leading newlines keep the footer apart from anything the user types above it.
        return "\n\n--------------------------------------------\n" +
            "ENY ${BuildConfig.VERSION_NAME} build ${BuildConfig.VERSION_CODE}\n" +
            "$deviceName, $locale\n" +
            "Android $osVersion\n" +
            "--------------------------------------------\n\n"
    }
}
