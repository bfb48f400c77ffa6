// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing). There is no
// Play billing service here, so it answers unpaid: startConnection reports OK; product details come
// from a local catalogue, a JSON list of
//   {"productId", "type" ("inapp" by default), "name", "formattedPrice", "priceAmountMicros", "currency"}
// read from the file named by the system property `billing.catalogue`, else from the default
// catalogue resource com/android/billingclient/api/default-catalogue.json (the tip products);
// queryPurchases reports nothing owned; launchBillingFlow returns OK and then the flow ends with a
// USER_CANCELED purchases update. Only a test's own call to completePurchaseForTest(productId)
// completes a purchase: it is then owned (queryPurchases reports it) and the listeners get an OK
// update with it. Acknowledge answers OK.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener?,
) {
    @Volatile var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    @Suppress("UNUSED_PARAMETER")
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val productIds = params.productDetailsParamsList.map { it.productDetails.productId }
        if (ownedPurchases().any { purchase -> purchase.products.any { it in productIds } }) {
            return BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned")
        }
        mainHandler.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun productDetails(params: QueryProductDetailsParams): List<ProductDetails> {
        val catalogue = readCatalogue()
        return params.productList.mapNotNull { wanted ->
            catalogue.firstOrNull { it.productId == wanted.productId && it.productType == wanted.productType }
        }
    }

    internal fun purchases(params: QueryPurchasesParams): List<Purchase> =
        ownedPurchases().filter { it.productType == params.productType }

    internal fun acknowledge(params: AcknowledgePurchaseParams) = synchronized(owned) {
        owned.replaceAll { if (it.purchaseToken == params.purchaseToken) it.acknowledged() else it }
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = this

        fun build(): BillingClient = BillingClient(context.applicationContext ?: context, listener)
            .also { client -> synchronized(clients) { clients.add(WeakReference(client)) } }
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_ALREADY_OWNED = 7
    }

    companion object {
        const val CATALOGUE_PROPERTY = "billing.catalogue"
        private const val DEFAULT_CATALOGUE = "default-catalogue.json"

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val clients = mutableListOf<WeakReference<BillingClient>>()
        private val owned = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /**
         * Test hook: completes a purchase of [productId] (an in-app product) as if the user had paid.
         * From then on queryPurchases reports it, and every client's listener gets an OK update
         * with it (on the main thread; at once when called there).
         */
        @JvmStatic
        fun completePurchaseForTest(productId: String): Purchase {
            val live = synchronized(clients) { clients.apply { removeAll { it.get() == null } }.mapNotNull { it.get() } }
            val purchase = Purchase.completed(productId, ProductType.INAPP, live.firstOrNull()?.context?.packageName ?: "")
            synchronized(owned) {
                owned.removeAll { productId in it.products }
                owned.add(purchase)
            }
            val notify = {
                live.forEach { it.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase)) }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) notify() else mainHandler.post(notify)
            return purchase
        }

        /** Test hook: forgets every purchase completed with completePurchaseForTest. */
        @JvmStatic
        fun clearPurchasesForTest() = synchronized(owned) { owned.clear() }

        private fun ownedPurchases(): List<Purchase> = synchronized(owned) { owned.toList() }

        private fun readCatalogue(): List<ProductDetails> {
            val path = System.getProperty(CATALOGUE_PROPERTY)
            val text = if (path != null) {
                File(path).readText()
            } else {
                BillingClient::class.java.getResourceAsStream(DEFAULT_CATALOGUE)?.use { it.readBytes().decodeToString() } ?: "[]"
            }
            val json = JSONArray(text)
            return (0 until json.length()).map { productDetails(json.getJSONObject(it)) }
        }

        private fun productDetails(item: JSONObject): ProductDetails {
            val type = item.optString("type", ProductType.INAPP)
            return ProductDetails(
                productId = item.getString("productId"),
                productType = type,
                name = item.optString("name"),
                oneTimePurchaseOfferDetails = if (type != ProductType.INAPP) null else ProductDetails.OneTimePurchaseOfferDetails(
                    formattedPrice = item.getString("formattedPrice"),
                    priceAmountMicros = item.getLong("priceAmountMicros"),
                    priceCurrencyCode = item.getString("currency"),
                ),
            )
        }

        internal fun newPurchaseToken() = UUID.randomUUID().toString()
    }
}
