// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing), built from
// the local catalogue (see BillingClient).
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val name: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
) {
    class OneTimePurchaseOfferDetails internal constructor(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
    )

    override fun toString() = "ProductDetails(productId=$productId, productType=$productType, name=$name)"
}
