package com.prironor.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.widget.TextView

object LinkUtils {

    /**
     * Shows text with every web address in it turned into a URLSpan. A span without a scheme gets
     * https://, so "example.com" opens as "https://example.com".
     *
     * useDefaultLinkHandling installs LinkMovementMethod, which opens a tapped link through the
     * span itself. Pass false when the caller installs its own movement method (e.g.
     * CustomLinkMovementMethod), which reads the URLSpans and handles the tap.
     */
    fun setTextWithLink(textView: TextView, text: String, useDefaultLinkHandling: Boolean) {
        val spannable = SpannableString(text)
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            val found = matcher.group()
            val url = if (found.contains("://")) found else "https://$found"
            spannable.setSpan(URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        if (useDefaultLinkHandling) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
