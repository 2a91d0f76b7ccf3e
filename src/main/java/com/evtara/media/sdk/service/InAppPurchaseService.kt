/*
 * Handles in-app purchase verification. Koin creates this service eagerly, and execute registers
 * it as the repository's pending-transaction callback. Each transaction passed to that callback is
 * sent to the receipt verification use case. Pending states are filtered out, and the final
 * success or error is logged with the transaction id. That id is null for non-Google transactions,
 * according to the extension below.
 */
package com.evtara.media.sdk.service

import co.touchlab.kermit.Logger
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.utils.extensions.withClass
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import org.koin.core.annotation.Single

@Single(createdAtStart = true)
public class InAppPurchaseService(
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val verifyIAPReceiptUseCase: VerifyIAPReceiptUseCase
) : StartupService {
    private val logger = Logger.withClass(InAppPurchaseService::class)
    private fun verifyPurchase(inAppPurchaseTransaction: InAppPurchaseTransaction) {
        verifyIAPReceiptUseCase
            .verifyReceipt(inAppPurchaseTransaction)
            .filter { !it.isPending() }
            .subscribe(cancellableManager = CancellableManager()) {
                // Terminal states other than Data and Error are not logged.
                if (it is DataState.Data) {
                    logger.i {
                        "transactionId = ${inAppPurchaseTransaction.transactionId} - Verify purchase success"
                    }
                } else if (it is DataState.Error) {
                    logger.e(it.error) {
                        "transactionId = ${inAppPurchaseTransaction.transactionId} - Verify purchase error"
                    }
                }
            }
    }

    override fun execute() {
        // A later registration replaces this one on the repository property.
        inAppPurchaseRepository.pendingTransactionCallback = ::verifyPurchase
    }
}

/** The store's id of the transaction (Google Play's order id; an App Store receipt carries none). */
private val InAppPurchaseTransaction.transactionId: String?
    get() = (this as? InAppPurchaseTransaction.Google)?.transactionId
