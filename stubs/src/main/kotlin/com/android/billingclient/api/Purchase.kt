// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing); made only by
// BillingClient.completePurchaseForTest.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

class Purchase private constructor(
    val orderId: String?,
    val packageName: String,
    val products: List<String>,
    val purchaseTime: Long,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    internal val productType: String,
) {
    /**
     * These are fixed empty strings in this stub, while in Play Billing the signature is Google
     * Play's signature over originalJson.
     */
    val developerPayload: String get() = ""
    val signature: String get() = ""

    val originalJson: String
        get() = JSONObject()
            .put("orderId", orderId)
            .put("packageName", packageName)
            .put("productIds", JSONArray(products))
            .put("purchaseTime", purchaseTime)
            .put("purchaseState", purchaseState)
            .put("purchaseToken", purchaseToken)
            .put("acknowledged", isAcknowledged)
            .toString()

    internal fun acknowledged() =
        Purchase(orderId, packageName, products, purchaseTime, purchaseToken, purchaseState, true, productType)

    override fun toString() = "Purchase. Json: $originalJson"

    object PurchaseState {
        const val PURCHASED = 1
    }

    internal companion object {
        fun completed(productId: String, productType: String, packageName: String): Purchase {
            val token = BillingClient.newPurchaseToken()
            return Purchase("GPA.test-$token", packageName, listOf(productId), System.currentTimeMillis(), token,
                PurchaseState.PURCHASED, false, productType)
        }
    }
}
