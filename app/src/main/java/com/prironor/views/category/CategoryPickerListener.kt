/*
 * Lets a listener be told when a dropdown opens.
 */
package com.prironor.views.category

interface CategoryPickerListener {
    fun onDropdownOpened()
}
