/*
 * A contract for screens that can show and hide a loading indicator.
 */
package com.prironor.views

interface LoadingView {
    fun showLoadingView()
    fun hideLoadingView()
}
