/*
 * Wraps the Google Play Billing client behind the InAppPurchaseRepository interface for
 * subscription products. Each operation is exposed either as a reactive Publisher of DataState
 * values or as a fire-and-forget coroutine. Those operations first call waitForBillingReady, which
 * starts the connection and polls until the client is ready or the setup listener clears the
 * connected flag. Product queries turn every pricing phase into an InAppPurchaseProduct.
 * buyProduct looks up the currently owned subscription to pick a replacement mode, then waits for
 * an Activity set through the activity property before launching the billing flow. Purchase
 * updates land in pendingResult, and checkPendingTransactions reports unacknowledged purchases
 * through pendingTransactionCallback.
 */
package ca.talveno.mobile.android.bootstrap

import android.app.Activity
import android.content.Context

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.um.model.InAppPurchasePeriodUnit
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.InAppRestoreTransaction
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.utils.extensions.withClass
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState

import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.publish
import kotlinx.coroutines.withTimeoutOrNull

import org.reactivestreams.Publisher

/**
 * Implements CoroutineScope itself, so the publish and launch calls below run in the context
 * defined by coroutineContext.
 */
class InAppPurchaseRepositoryAndroid(appContext: Context, private val brand: Brand) : InAppPurchaseRepository, CoroutineScope {
    companion object {
        /**
         * Pause between readiness checks in waitForBillingReady, in milliseconds.
         */
        private const val RETRY_INTERVAL_MILLIS: Long = 100
    }
    private val logger = Logger.withClass(InAppPurchaseRepositoryAndroid::class)

    /**
     * Starts as true so waitForBillingReady keeps polling until a setup result arrives; the setup
     * listener sets it false for response codes 3 and 5 and back to true on OK.
     */
    private var connected: Boolean = true

    private data class PurchaseResult(val billingResult: BillingResult, val purchases: MutableList<Purchase>?)

    /**
     * Holds at most one purchase update from the billing client; onPurchasesUpdated only fills it
     * while it is null.
     */
    private val pendingResult = MutableStateFlow<PurchaseResult?>(null)

    /**
     * Backs fetchProductsDetails; each read passes it an expiring request whose block runs
     * queryProductDetails.
     */
    private val dataSource: ExpiringExecutableHotDataSource<List<InAppPurchaseProduct>> = ExpiringExecutableHotDataSource()

    private val purchasesListener = PurchasesUpdatedListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }

    private val billingClientStateListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            logger.d { "Billing service disconnected" }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            logger.d { "Billing service setup finished ${billingResult.debugMessage}" }

            // Codes 3 and 5 make waitForBillingReady stop at its next check; other non-OK codes
            // leave the flag unchanged, so polling and reconnecting continue.
            if (billingResult.responseCode.isHandledStatus()) {
                connected = false
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                connected = true
            }
        }
    }

    /**
     * Purchase updates from every billing flow go to purchasesListener; pending purchases are
     * enabled so a purchase can arrive in the PENDING state that toGoogleTransaction maps to a
     * flag.
     */
    private val billingClient =
        BillingClient.newBuilder(appContext)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logger.e(throwable) { "Error during google billing call" }
    }

    /**
     * Billing calls run on the IO dispatcher, and failures escaping launched coroutines are only
     * logged by exceptionHandler.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + exceptionHandler

    /**
     * Completed once an Activity is set; buyProduct awaits it before launching the billing flow.
     */
    private var activityDeferred = CompletableDeferred<Activity>()

    override var pendingTransactionCallback: ((InAppPurchaseTransaction) -> Unit)? = null
        set(value) { field = value }

    var activity: Activity? = null
        set(value) {
            // Clearing the activity swaps in a fresh deferred so later purchases wait for the next
            // Activity; completing an already completed deferred has no effect, so a new Activity
            // becomes the awaited one only after a null was set in between.
            if (value == null) {
                activityDeferred = CompletableDeferred()
            } else {
                activityDeferred.complete(value)
            }
            field = value
        }

    /**
     * Parses billing periods made of one number and one unit: P1M gives 1 MONTH and P3M gives 3
     * MONTH. P1Y2M fails because 1Y2 is not an integer, and short or non-P input is logged and
     * returns null.
     */
    private fun parseSubscriptionPeriod(period: String): InAppPurchaseProductSubscriptionPeriod? {
        if (period.startsWith("P") && period.length >= 3) {
            // Takes everything between the leading P and the trailing unit letter; the length
            // check of at least 3 keeps this range non-empty.
            val periodLength = period.subSequence(1, period.length - 1).toString().toIntOrNull()

            val periodUnit = when (period.last()) {
                'D' -> InAppPurchasePeriodUnit.DAY
                'W' -> InAppPurchasePeriodUnit.WEEK
                'M' -> InAppPurchasePeriodUnit.MONTH
                'Y' -> InAppPurchasePeriodUnit.YEAR
                else -> null
            }
            if (periodLength != null && periodUnit != null) {
                return InAppPurchaseProductSubscriptionPeriod(periodLength, periodUnit)
            }
        }

        logger.e { "Period format not supported: $period" }
        return null
    }

    /**
     * Returns either when the client is ready or, after a 100 ms pause, when connected is false,
     * so callers then continue with a client that may not be ready.
     */
    private suspend fun waitForBillingReady() {
        while (!billingClient.isReady) {
            if (billingClient.connectionState == BillingClient.ConnectionState.CLOSED ||
                billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
                // Only restarts the connection from CLOSED or DISCONNECTED, so a connection
                // already in progress is not started again.
                connectBillingClient()
            }

            // Delay so we don't spam the billing client.
            delay(RETRY_INTERVAL_MILLIS)

            // Stop waiting once the billing setup reported a status that disables the connection.
            if (!connected) {
                return
            }
        }
    }

    private fun connectBillingClient() {
        billingClient.startConnection(billingClientStateListener)
    }

    /**
     * Emits one list through a publisher, or closes it with BillingException when the query result
     * is not OK.
     */
    private fun queryProductDetails(productIds: List<String>) = publish(coroutineContext) {
        // Ensure we have an active connection before trying to get info from google.
        waitForBillingReady()

        val skuList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build()
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
        // Suspending billing KTX call that returns the billing result together with the product
        // details list.
        val productDetailsResult = billingClient.queryProductDetails(params)

        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            close(BillingException(productDetailsResult.billingResult))
        } else {
            // Every pricing phase of every offer becomes an individual InAppPurchaseProduct.
            send(productDetailsResult.productDetailsList?.flatMap {
                // Products without subscription offers contribute nothing, and a null product list
                // yields an empty list.
                val offerDetails = it.subscriptionOfferDetails

                if (offerDetails == null) {
                    emptyList()
                } else {
                    // One product with two offers of two pricing phases each yields four entries,
                    // all carrying the same ProductDetails as native product; a priceAmountMicros
                    // of 4990000 becomes 4.99.
                    offerDetails.flatMap { offer ->
                        offer.pricingPhases.pricingPhaseList.map { pricing ->
                            InAppPurchaseProduct(
                                    it,
                                    it.productId,
                                    pricing.priceAmountMicros / 1e6,
                                    brand.locale.locale,
                                    it.title,
                                    it.description,
                                    null,
                                    parseSubscriptionPeriod(pricing.billingPeriod)
                            )
                        }
                    }
                }
            }.orEmpty())
        }
    }

    /**
     * Determines which replacement mode to use based on the old and new skus.
     * @param oldSku the previous sku of the product.
     * @param newSku the current sku of the product.
     * @return the replacement mode to use when the new product is added, or null if we could not determine which one to use.
     */
    private fun getReplacementMode(oldSku: String?, newSku: String?, subscriptionPlanTiers: Map<String, Int>): Int? {
        // Without an old sku the rank is 0; an old or new sku missing from the tiers gives a null
        // rank, and the method then returns null.
        val oldSkuRank = if (oldSku != null) subscriptionPlanTiers[oldSku] else 0
        val newSkuRank = subscriptionPlanTiers[newSku ?: ""]

        if (oldSkuRank != null && newSkuRank != null) {
            // With tiers basic=1 and premium=2, moving basic to premium compares 2 >= 1 and gives
            // DEFERRED, while premium to basic compares 1 < 2 and gives CHARGE_FULL_PRICE.
            return if (newSkuRank < oldSkuRank) {
                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
            } else {
                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
            }
        }

        return null
    }

    /**
     * Reports purchased but not yet acknowledged transactions to the pending transaction callback.
     */
    private fun processUnacknowledgedPurchases(purchasesList: List<Purchase>) {
        // Pending purchases and already acknowledged ones are skipped; with no callback set the
        // matches are only logged.
        purchasesList.filter { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged }.forEach { purchase ->
            logTransaction(logger, purchase) { "Found un-acknowledged transaction" }
            pendingTransactionCallback?.invoke(purchase.toGoogleTransaction())
        }
    }

    private suspend fun ProducerScope<DataState<InAppPurchaseTransaction, Throwable>>.handlePurchaseResult(productDetails: ProductDetails, purchaseResult: PurchaseResult, isCrossgrade: Boolean) {
        val (billingResult, purchases) = purchaseResult
        // OK with a purchase list looks for the matching purchase, a cancel sends
        // UserCancelledError, and any other code sends a BillingException.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Find purchase that matches SKU
            handlePurchases(productDetails, purchases, isCrossgrade)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            logger.d { "Purchase cancelled" }
            send(DataState.error(InAppPurchaseRepository.UserCancelledError()))
        } else {
            // Handle any other error codes.
           sendError(BillingException(billingResult), "Purchase error")
        }
    }

    private suspend fun ProducerScope<DataState<InAppPurchaseTransaction, Throwable>>.handlePurchases(productDetails: ProductDetails, purchases: MutableList<Purchase>, isCrossgrade: Boolean) {
        // For a crossgrade, just take the first purchase in the list.
        val purchase =
                if (!isCrossgrade) {
                    // Otherwise the first entry is used, whatever product it holds.
                    purchases.find { purchase -> purchase.products.contains(productDetails.productId) }
                } else {
                    purchases.firstOrNull()
                }

        if (purchase != null) {
            // UNSPECIFIED_STATE becomes an error; PURCHASED and PENDING purchases are both sent as
            // data, with PENDING carried in the transaction flag.
            if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                sendError(BillingException("Purchase state is unspecified"))
            } else {
                logTransaction(logger, purchase) { "Found purchase" }
                send(DataState.data(purchase.toGoogleTransaction(isCrossgrade)))
            }
        } else {
            sendError(BillingException("SKU not found in purchases"))
        }
    }

    private suspend fun ProducerScope<DataState<InAppRestoreTransaction, Throwable>>.emitRestoredPurchases(purchasesList: List<Purchase>) {
        // Takes the first PURCHASED entry in list order; pending purchases are not restored.
        val lastPurchase = purchasesList.find { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        if (lastPurchase != null) {
            logTransaction(logger, lastPurchase) { "Restoring purchase" }
            send(DataState.data(lastPurchase.toGoogleRestoreTransaction()))
        } else {
            logger.d { "No purchases to restore" }
            // An account with no purchased subscription still gets a data state, NoData, rather
            // than an error.
            send(DataState.data(InAppRestoreTransaction.NoData))
        }
    }

    private fun logTransaction(logger: Logger, purchase: Purchase, logFunction: () -> String) {
        logger.i { "transactionId = ${purchase.orderId} - ${logFunction()}" }
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Atomically stores the update only if the slot is empty; an update arriving before the
        // previous one is taken out is dropped and logged.
        if (!pendingResult.compareAndSet(null, PurchaseResult(billingResult, purchases))) {
            logger.e { "Received a purchase but the previous result was not consumed" }
        }
    }

    /**
     * Logs and sends an error state without closing the channel, so the publisher block keeps
     * running afterwards.
     */
    private suspend fun<T> ProducerScope<DataState<T, Throwable>>.sendError(billingException: BillingException, message: String? = billingException.message) {
        logger.e(billingException) { message.orEmpty() }
        send(DataState.error(billingException))
    }

    /**
     * products.first() throws NoSuchElementException if the purchase lists no product; a null
     * orderId becomes an empty string.
     */
    private fun Purchase.toGoogleTransaction(isCrossgrade: Boolean = false): InAppPurchaseTransaction.Google = InAppPurchaseTransaction.Google(
            this,
            products.first(),
            orderId ?: "",
            packageName,
            purchaseToken,
            signature,
            purchaseState == Purchase.PurchaseState.PENDING,
            isCrossgrade
    )

    private fun Purchase.toGoogleRestoreTransaction(): InAppRestoreTransaction.Google = InAppRestoreTransaction.Google(
            this,
            products.first(),
            orderId ?: "",
            packageName,
            purchaseToken,
            signature,
            purchaseState == Purchase.PurchaseState.PENDING
    )

    /**
     * Emits pending first, then states from the steps below. nativeProduct must be the
     * ProductDetails carried by a fetched product, or the cast throws ClassCastException.
     */
    override fun buyProduct(nativeProduct: Any, umAccountId: String, subscriptionPlanTiers: Map<String, Int>): Publisher<DataState<InAppPurchaseTransaction, Throwable>> = publish(coroutineContext) {
        send(DataState.pending())

        // Ensure we have an active connection before trying to do anything.
        waitForBillingReady()

        val productDetails = nativeProduct as ProductDetails
        val queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val subscriptionsPurchasesResult = billingClient.queryPurchasesAsync(queryPurchaseParams)

        val previousSku: String?
        val purchaseToken: String?

        if (subscriptionsPurchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The existing subscription to replace is one that does not contain the product being bought.
            val lastSubscriptionPurchase = subscriptionsPurchasesResult.purchasesList.find { purchase ->
                !purchase.products.contains(productDetails.productId)
            }

            // Only the first product of the replaced purchase is ranked against the tiers.
            previousSku = lastSubscriptionPurchase?.products?.firstOrNull()
            purchaseToken = lastSubscriptionPurchase?.purchaseToken
        } else {
            previousSku = null
            purchaseToken = null
            // After a failed query the flow goes on with no previous sku, so the replacement mode
            // comes from rank 0 and no old token is passed.
            sendError(BillingException(subscriptionsPurchasesResult.billingResult), "Can't find any purchases")
        }

        val prorationMode = getReplacementMode(previousSku, productDetails.productId, subscriptionPlanTiers)
        // Uses the first offer of the product; with no offers the token is an empty string.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
            setOfferToken(offerToken)
        }.build()

        if (prorationMode != null) {
            val builder2 = BillingFlowParams.newBuilder().apply {
                setProductDetailsParamsList(listOf(builder))
                setObfuscatedAccountId(umAccountId)

                // Without an owned subscription there is no old token, so no update parameters are
                // attached even though a replacement mode was chosen.
                if (purchaseToken != null) {
                    setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(purchaseToken)
                            .setSubscriptionReplacementMode(prorationMode)
                            .build()
                    )
                }
            }

            // Waits up to 5000 ms for an Activity; if none arrives, the publisher completes after
            // the pending state alone, with no error sent.
            val activity = withTimeoutOrNull(5000) { activityDeferred.await() } ?: return@publish
            val result = billingClient.launchBillingFlow(activity, builder2.build())

            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                sendError(BillingException(result), "Billing flow error")
            } else {
                sendError(BillingException("Can't determine proration mode"))
            }
        } else {
            sendError(BillingException("Can't determine proration mode"))
        }
    }

    /**
     * Checks for purchased subscriptions that were not acknowledged yet.
     */
    fun checkPendingTransactions() {
        // Runs on the repository scope; a failed query is ignored, and thrown exceptions reach the
        // logging handler.
        launch(coroutineContext) {
            waitForBillingReady()

            val queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            val purchasesResult = billingClient.queryPurchasesAsync(queryPurchaseParams)

            if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                processUnacknowledgedPurchases(purchasesResult.purchasesList)
            }
        }
    }

    override fun completeTransaction(nativeTransaction: Any) {
        val purchase = nativeTransaction as Purchase
        // Only purchased, unacknowledged transactions are acknowledged; for a pending or already
        // acknowledged purchase this does nothing.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val material = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            // Acknowledging runs on a background coroutine, so this returns before the call
            // completes; the log line follows once acknowledgePurchase returns.
            launch(Dispatchers.IO) {
                waitForBillingReady()

                billingClient.acknowledgePurchase(material.build())
                logTransaction(logger, purchase) { "Purchase acknowledged" }
            }
        }
    }

    override fun fetchProductsDetails(productsIds: List<String>, dataSourceRequestType: DataSourceRequest.Type): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>> =
        dataSource.read(
            ExpiringExecutableDataSourceRequest(
                "productDetails-${productsIds.joinToString()}",
                10.0.toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
                dataSourceRequestType
            ) {
                queryProductDetails(productsIds)
            }
        ).mapToValue()

    /**
     * Emits pending, then either an error for a failed query or exactly one data state from
     * emitRestoredPurchases.
     */
    override fun restorePurchases(): Publisher<DataState<InAppRestoreTransaction, Throwable>> = publish(coroutineContext) {
        send(DataState.pending())

        // Ensure we have an active connection before trying to do anything.
        waitForBillingReady()

        val queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val purchasesResult = billingClient.queryPurchasesAsync(queryPurchaseParams)

        if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            sendError(BillingException(purchasesResult.billingResult), "Restore purchase query purchase async error")
        } else {
            emitRestoredPurchases(purchasesResult.purchasesList)
        }
    }
}


/**
 * Response codes that make the setup listener clear connected.
 */
private fun Int.isHandledStatus(): Boolean {
    return this == 3 ||
           this == 5
}
