// Stand-in for Google Play Billing's client (com.android.billingclient:billing and -ktx 7.1.1, served, but it binds to the
// Play Store app's billing service, which is not on this host: under Robolectric every call answers "Service connection
// is disconnected"; see README). A billing service is not rebuilt: this client's store answers the subscriptions it
// sells, read from the start's content server (content.server.url: play-store/subscriptions.json, none without it), and
// holds no purchase, so every user is unpaid: nothing can be bought here and nothing is restored or acknowledged. Only a
// test's own call may put a purchase in the store (BillingClient.purchases), as a paying user's device would hold it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTED = 2
        const val CLOSED = 3
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    var connectionState = ConnectionState.DISCONNECTED
        private set

    val isReady: Boolean
        get() = connectionState == ConnectionState.CONNECTED

    fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    /** No payment can be made here: the flow asked for is kept, but does not open, and the listener hears of no purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        billingFlows += params
        return BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No payment can be made on this host")
    }

    internal fun subscriptions(productIds: List<String>): List<ProductDetails> {
        val server = System.getProperty("content.server.url")?.trimEnd('/') ?: return emptyList()
        val connection = URL("$server/play-store/subscriptions.json").openConnection() as HttpURLConnection
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return emptyList()
        val sold = JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
        return (0 until sold.length()).map { sold.getJSONObject(it) }
            .filter { it.getString("productId") in productIds }
            .map {
                ProductDetails(
                    it.getString("productId"), it.getString("title"), it.getString("description"),
                    it.getLong("priceAmountMicros"), it.getString("billingPeriod")
                )
            }
    }

    companion object {
        /** The store's purchases: none, unless a test's own call puts one here (nothing in the app or its start may). */
        val purchases = mutableListOf<Purchase>()

        /** The billing flows the app asked the store to open, in order. */
        val billingFlows = mutableListOf<BillingFlowParams>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingServiceDisconnected()

    fun onBillingSetupFinished(billingResult: BillingResult)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

class BillingResult(val responseCode: Int, val debugMessage: String)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(
    BillingResult(BillingClient.BillingResponseCode.OK, ""),
    subscriptions(params.productList.filter { it.productType == BillingClient.ProductType.SUBS }.map { it.productId })
)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), BillingClient.purchases.toList())

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) =
    BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "The store holds no purchase")
