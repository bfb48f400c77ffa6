/*
 * Contract for items that supply an info window title from resources.
 */
package com.prironor.layers

import android.content.res.Resources

interface InfoWindowItem {

    fun getTitle(resources: Resources): String
}
