// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx):
// the suspend functions queryProductDetails, queryPurchasesAsync and acknowledgePurchase, and their
// result classes. They answer at once (see BillingClient for what they answer).
package com.android.billingclient.api

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), productDetails(params))

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), purchases(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    acknowledge(params)
    return BillingResult(BillingClient.BillingResponseCode.OK)
}
