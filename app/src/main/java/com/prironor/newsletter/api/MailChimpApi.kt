/*
 * Retrofit interface whose single call POSTs a subscription as JSON to a list's members
 * collection.
 */
package com.prironor.newsletter.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MailChimpApi {
    @POST("lists/{list_id}/members")
    suspend fun postSubscribe(@Path("list_id") listId: String, @Body subscription: NewsletterSubscription)
}
