/*
 * Declares the remote API as a Retrofit service in which each suspend method sends one GET request
 * and returns the converted response body. Most content calls send a locale query parameter. Two
 * calls also send a modified value, and one call fetches an arbitrary URL whose body is returned
 * unparsed.
 */
package com.prironor.api

import com.prironor.api.models.ApiContactInfo
import com.prironor.api.models.ApiImages
import com.prironor.api.models.ApiItem
import com.prironor.api.models.ApiMapCategory
import com.prironor.api.models.ApiMenuCategory
import com.prironor.api.models.ApiMenuSection
import com.prironor.api.models.ApiMetroResponse
import com.prironor.api.models.ApiRoute
import com.prironor.api.models.ApiUpdates
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiV2 {

    @GET
    suspend fun get(@Url url: String): ResponseBody

    @GET("updates")
    suspend fun getContentTimestamps(): ApiUpdates

    @GET("categories")
    suspend fun getMapCategories(@Query("locale") locale: String): List<ApiMapCategory>

    @GET("menu_categories")
    suspend fun getMenuCategories(@Query("locale") locale: String): List<ApiMenuCategory>

    @GET("sections")
    suspend fun getMenuSections(@Query("locale") locale: String): List<ApiMenuSection>

    @GET("items")
    suspend fun getItems(@Query("locale") locale: String): List<ApiItem>

    /**
     * This call returns only identifier strings, not full items; modified is sent exactly as
     * passed, so the caller sets its format.
     */
    @GET("deleted-items")
    suspend fun getDeletedItems(@Query("locale") locale: String, @Query("modified") modified: String): List<String>

    /**
     * This call hits the same items endpoint as getItems, differing only by the extra modified
     * query parameter.
     */
    @GET("items")
    suspend fun getUpdatedItems(@Query("locale") locale: String, @Query("modified") modified: String): List<ApiItem>

    @GET("metro")
    suspend fun getMetro(): ApiMetroResponse

    @GET("routes")
    suspend fun getRoutes(@Query("locale") locale: String): List<ApiRoute>

    @GET("images")
    suspend fun getImages(): ApiImages

    @GET("information")
    suspend fun getContactInformation(@Query("locale") locale: String): ApiContactInfo

}
