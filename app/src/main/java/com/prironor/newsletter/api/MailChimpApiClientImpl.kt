/*
 * Implements the subscription call with Retrofit. The constructor builds an OkHttp client that
 * adds a basic-auth header from the API key to every request. subscribe maps its arguments into a
 * NewsletterSubscription and posts it to the configured list.
 */
package com.prironor.newsletter.api

import okhttp3.Credentials
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MailChimpApiClientImpl(private val apiKey: String, private val listId: String) : MailChimpApiClient {
    companion object {
        private const val baseUrl = "https://us15.api.mailchimp.com/3.0/"
        private const val status = "pending"
    }

    private val api: MailChimpApi = Retrofit.Builder().run {
        client(
            OkHttpClient.Builder().addInterceptor {
                it.proceed(
                    it.request().newBuilder()
                        .addHeader("Authorization", Credentials.basic("exampleuser", apiKey))
                        .build())
            }.build())
        // When the JVM system property mailchimp.base.url is set, it replaces the default base
        // URL.
        baseUrl(System.getProperty("mailchimp.base.url", baseUrl))
        addConverterFactory(GsonConverterFactory.create())
    }.build().create(MailChimpApi::class.java)

    override suspend fun subscribe(email: String, name: String?) {
        api.postSubscribe(
            listId = listId,
            subscription = NewsletterSubscription(
                status = status,
                email = email,
                fields = name?.let {
                    mapOf(
                        "FNAME" to name,
                        "LNAME" to ""
                    )
                }.orEmpty(),
                tags = listOf("app")
            )
        )
    }
}
