/*
 * Builds a URL string from this Uri with the "overview" fragment. It adds date_from and date_to
 * query parameters, formatted by DateUtils, only when both dates are non-null.
 */
package com.prironor.extensions

import android.net.Uri
import com.prironor.utils.DateUtils
import java.time.LocalDate

fun Uri.appendVisitDates(dateFrom: LocalDate?, dateTo: LocalDate?): String {
    return if (dateFrom != null && dateTo != null) {
        buildUpon()
            .appendQueryParameter("date_from", DateUtils.formatDate(dateFrom))
            .appendQueryParameter("date_to", DateUtils.formatDate(dateTo))
            .fragment("overview")
            .toString()
    } else {
        buildUpon()
            .fragment("overview")
            .toString()
    }
}
