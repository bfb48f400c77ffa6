/*
 * Declares the billing contract: a purchase starts from an Activity and returns a result at once,
 * while product lookup and restore are suspend calls. Results are sealed types, and errors carry
 * string resource ids, not message text.
 */
package com.prironor.billing

import android.app.Activity
import androidx.annotation.StringRes
import com.android.billingclient.api.ProductDetails
import com.prironor.utils.CurrencyUtils
import java.math.BigDecimal

interface BillingManager {

    fun purchaseProduct(activity: Activity, product: Product): PurchaseProductResult

    suspend fun getProducts(skus: List<String>): List<Product>

    suspend fun restorePurchases(): RestorePurchasesResult

    sealed class PurchaseProductResult {
        object Ignored : PurchaseProductResult()
        object Success : PurchaseProductResult()
        object AlreadyOwned : PurchaseProductResult()
        data class Error(@StringRes val message: Int) : PurchaseProductResult()
    }

    sealed class RestorePurchasesResult {
        object Success : RestorePurchasesResult()
        data class Error(@StringRes val message: Int) : RestorePurchasesResult()
    }

    data class Product(
        val sku: String,
        val price: BigDecimal,
        val priceFormatted: String,
        val priceCurrencyCode: String,
        var purchased: Boolean,
        val productDetails: ProductDetails?
    ) {
        /**
         * Formats price with a formatter chosen by currency code each time it is read;
         * priceFormatted is a separate value that this getter does not use.
         */
        val formattedPrice get() = CurrencyUtils.formatter(priceCurrencyCode).format(price)
    }

    /**
     * Error thrown as a Throwable that carries a string resource id instead of a message.
     */
    data class BillingException(@StringRes val messageRes: Int) : Throwable()
}
