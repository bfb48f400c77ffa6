/*
 * Holds the string resources, type and optional analytics event names used to build one scheduled
 * notification.
 */
package com.prironor.notifications

import androidx.annotation.StringRes
import java.io.Serializable

data class ScheduledNotificationData(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    val type: ScheduledNotificationType,
    val eventOnFire: String? = null,
    val eventOnOpen: String? = null
) : Serializable
