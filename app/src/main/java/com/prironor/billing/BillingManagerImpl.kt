/*
 * Wraps the Play Billing client to list one-time products, launch purchases, restore owned items
 * and keep a stored list of purchased SKUs in step. Queries first go through connect, which
 * suspends until the client is ready or its setup ends. Purchases arrive from restorePurchases or
 * from the onPurchasesUpdated callback, and both feed handlePurchases, which acknowledges new
 * purchases on an IO scope, merges purchased product ids into KeyValueStorage and posts a change
 * notification. Most failures are recorded to Crashlytics and mapped to result values, while
 * getProducts and purchaseProduct can throw.
 */
package com.prironor.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.prironor.R
import com.prironor.billing.BillingManager.BillingException
import com.prironor.billing.BillingManager.Product
import com.prironor.billing.BillingManager.PurchaseProductResult
import com.prironor.billing.BillingManager.RestorePurchasesResult
import com.prironor.checklist.ChecklistManager
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.managers.KeyValueStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Passing this as the client's listener sends every billing flow result back to onPurchasesUpdated
 * on this same object.
 */
internal class BillingManagerImpl(
    private val context: Context,
    private val keyValueStorage: KeyValueStorage,
    private val checklistManager: ChecklistManager
) : BillingManager, PurchasesUpdatedListener {

    private val firebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    /**
     * Built lazily on first use and shared by every method. With pending purchases enabled,
     * handlePurchases can receive PENDING purchases, which it neither acknowledges nor stores.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings. This Main scope runs the
     * restorePurchases call launched from the callback, which cannot suspend itself.
     */
    private val defaultJob = SupervisorJob()
    private val defaultScope = CoroutineScope(Dispatchers.Main + defaultJob)

    /**
     * Runs the acknowledgement loop from handlePurchases off the main thread.
     */
    private val ioJob = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + ioJob)

    override suspend fun getProducts(skus: List<String>): List<Product> {

        // Read before connecting, so the offline fallback and the purchased flags below use the
        // same snapshot.
        val purchasedSkus = keyValueStorage.getPurchasedSkus()

        // If we can't connect to billing, return the stored purchases with zero price and no currency
        if (!connect()) {
            // Offline fallback: the requested skus are ignored and each stored SKU becomes a
            // purchased product with zero price and null productDetails, so purchaseProduct would
            // throw for any of them.
            return purchasedSkus.map {
                Product(
                    it,
                    BigDecimal.ZERO,
                    "",
                    "",
                    purchased = true,
                    productDetails = null
                )
            }
        }

        // Build the product list for the query
        val productList = skus.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }

        // All skus go into one query, each typed as a one-time INAPP product.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // leverage queryProductDetails Kotlin extension function
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }

        val productDetailsList = productDetailsResult.productDetailsList

        // The two failure cases are recorded separately but both lead to the throw below. Any
        // other non-OK code with a non-null list falls through and maps that list, which may be
        // empty.
        if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            firebaseCrashlytics.recordException(RuntimeException("Response code was ITEM_UNAVAILABLE"))
        else if (productDetailsList == null) {
            firebaseCrashlytics.recordException(RuntimeException("productDetailsList e was NULL"))
        }

        if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ||
            productDetailsList == null
        ) {

            // Throw exception for view to show error
            throw BillingException(R.string.no_routes_founds)
        }

        // Price is micros divided by one million, e.g. 1990000 gives 1.99. The BigDecimal is built
        // from that double, so it holds the double's exact binary value rather than a rounded
        // decimal. A product without oneTimePurchaseOfferDetails throws a NullPointerException
        // here.
        return productDetailsList.map { productDetails ->
            Product(
                sku = productDetails.productId,
                price = BigDecimal(productDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1000000.0),
                priceFormatted = productDetails.oneTimePurchaseOfferDetails!!.formattedPrice,
                priceCurrencyCode = productDetails.oneTimePurchaseOfferDetails!!.priceCurrencyCode,
                purchased = purchasedSkus.contains(productDetails.productId),
                productDetails = productDetails
            )
        }
    }

    /**
     * Connects, then queries the INAPP purchases the account already owns.
     */
    override suspend fun restorePurchases(): RestorePurchasesResult {

        connect()

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val purchasesResult = billingClient.queryPurchasesAsync(params)

        // On OK every returned purchase goes through handlePurchases, which updates storage and
        // notifies; any other code logs the full result and maps to Error(0).
        return if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchasesResult.purchasesList)
            RestorePurchasesResult.Success
        } else {
            firebaseCrashlytics.log("billingResult = ${purchasesResult.billingResult}")
            firebaseCrashlytics.recordException(RuntimeException("Unexpected billing result: restorePurchases"))
            RestorePurchasesResult.Error(0)
        }
    }

    /**
     * Only launches the flow; Success means the flow started, and the purchase itself is reported
     * later through onPurchasesUpdated.
     */
    override fun purchaseProduct(
        activity: Activity,
        product: Product
    ): PurchaseProductResult {

        val productDetails = product.productDetails

        // Products from the offline fallback in getProducts reach this branch, since their
        // productDetails is null.
        if (productDetails == null) {
            throw IllegalArgumentException("Cannot launch billing flow if no ProductDetails are included in the product.")
        }

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setIsOfferPersonalized(true)
            .build()

        // Launch the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

        // Any code other than OK or ITEM_ALREADY_OWNED is recorded and mapped to Ignored.
        return when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                PurchaseProductResult.Success
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                PurchaseProductResult.AlreadyOwned
            }
            else -> {
                firebaseCrashlytics.recordException(RuntimeException("Unexpected billing result: purchaseProduct"))
                PurchaseProductResult.Ignored
            }
        }
    }

    /**
     * OK with a null purchase list does nothing; on OK with purchases, storage and the
     * notification are handled in handlePurchases.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            purchases?.let(::handlePurchases)

        } else {
            firebaseCrashlytics.log("billingResult = $billingResult")
            firebaseCrashlytics.recordException(RuntimeException("Unexpected billing result: onPurchasesUpdated"))

            // Only ITEM_ALREADY_OWNED triggers a restore, so the owned item gets written to
            // storage even though the flow failed.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                defaultScope.launch {
                    // The item is already owned, so reload the existing purchases
                    restorePurchases()
                }
            }
        }
    }

    /**
     * Resumes true at once if the client is ready, otherwise waits for the connection listener.
     * The isActive checks stop a second resume, for example a disconnect arriving after setup
     * already finished, which would otherwise throw on an already resumed continuation.
     */
    private suspend fun connect(): Boolean = suspendCancellableCoroutine {

        if (billingClient.isReady) {
            it.resume(true)
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    if (it.isActive) {
                        it.resume(false)
                    }
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (it.isActive) {
                        it.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    }
                }
            })
        }
    }

    /**
     * Two filters apply: acknowledgement needs PURCHASED and not yet acknowledged, while storage
     * takes every PURCHASED purchase, acknowledged or not. PENDING purchases are skipped by both.
     */
    private fun handlePurchases(purchases: List<Purchase>) {

        // Acknowledge purchased but unacknowledged items on a background scope
        val unacknowledgedPurchases = purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged
        }

        // Acknowledgements run one after another in this coroutine without being awaited, so
        // storage and the notification below can happen before any acknowledgement finishes.
        ioScope.launch {
            unacknowledgedPurchases.forEach { purchase ->
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                val acknowledgePurchaseResult =
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams)

                // A failed acknowledgement is only logged; the purchase stays unacknowledged and
                // is picked up again the next time handlePurchases sees it.
                if (acknowledgePurchaseResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    with(firebaseCrashlytics) {
                        log("responseCode = ${acknowledgePurchaseResult.responseCode}")
                        log("purchase.purchaseToken = ${purchase.purchaseToken}")
                        log("purchase.orderId = ${purchase.orderId}")
                        log("purchase.products = ${purchase.products.joinToString()}")
                        log("purchase.purchaseTime = ${purchase.purchaseTime}")
                        log("purchase.purchaseState = ${purchase.purchaseState}")
                        log("purchase.developerPayload = ${purchase.developerPayload}")
                        log("purchase.isAcknowledged = ${purchase.isAcknowledged}")
                        log("purchase.packageName = ${purchase.packageName}")
                        log("purchase.signature = ${purchase.signature}")
                        log("purchase.originalJson = ${purchase.originalJson}")
                        recordException(RuntimeException("Unexpected billing result: handlePurchases"))
                    }
                }
            }
        }

        // Merge the products of all completed purchases into the stored purchased SKUs
        val completedPurchases = purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        // SKUs are only added, never removed. Example: stored [a, b] plus purchased products [b,
        // c] gives [a, b, b, c], and distinct keeps first occurrences as [a, b, c].
        val mergedPurchases =
            keyValueStorage.getPurchasedSkus().toMutableList().apply {
                addAll(completedPurchases.flatMap { it.products })
            }.distinct()

        keyValueStorage.setPurchasedSkus(mergedPurchases)

        // Fires even when the merge added nothing new.
        notifyChanges()
    }

    /**
     * Posts PURCHASES_CHANGED through NotificationCenter, then calls checkKey on the checklist
     * manager with the fixed key "storage_tours".
     */
    private fun notifyChanges() {
        NotificationCenter.postNotification(context, NotificationType.PURCHASES_CHANGED)
        checklistManager.checkKey("storage_tours")
    }
}
