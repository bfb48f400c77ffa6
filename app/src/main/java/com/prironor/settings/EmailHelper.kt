/*
 * Sends a prefilled email from an activity, including a feedback mail.
 */
package com.prironor.settings

import android.app.Activity

interface EmailHelper {
    fun sendEmail(activity: Activity, to: String, subject: String, body: String = "", includeFooter: Boolean = true)

    fun sendFeedbackMail(activity: Activity)
}
