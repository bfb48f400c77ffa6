// Stand-in for Google Play Billing's BillingClientStateListener and PurchasesUpdatedListener (com.android.billingclient:billing).
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingServiceDisconnected()
    fun onBillingSetupFinished(billingResult: BillingResult)
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
