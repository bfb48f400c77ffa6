package com.prironor.helpers

import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

object HtmlHelper {

    @JvmOverloads
    fun fromHtml(html: String?, imageGetter: Html.ImageGetter? = null): Spanned {
        // replace any remains of newline characters and use <br> tags
        // instead but only if no html code detected!
        val htmlData = if (html?.contains('<') != true) {
            html?.replace("\n", "<br>")
        } else html

        // decode html text including given html imagegetter object
        return Html.fromHtml(htmlData ?: "", 0, imageGetter, null)
    }

    @JvmOverloads
    fun setHTMLText(to: TextView, html: String?, imageGetter: Html.ImageGetter? = null) {
        to.text = fromHtml(html, imageGetter)
        // Without this, links render but cannot be tapped.
        to.movementMethod = LinkMovementMethod()
    }

}
