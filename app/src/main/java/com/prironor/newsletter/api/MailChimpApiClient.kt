/*
 * Suspend contract the view model calls to subscribe an address with an optional name.
 */
package com.prironor.newsletter.api

interface MailChimpApiClient {
    suspend fun subscribe(email: String, name: String?)
}
