/*
 * Defines a Throwable that carries a purchase failure's category, the underlying error, and
 * optionally the transaction involved, which defaults to null.
 */
package com.evtara.media.sdk.usecase.iap

import com.evtara.media.um.model.InAppPurchaseTransaction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BuyIAPProductUseCaseError(
    val errorType: ErrorType,
    val originalError: Throwable,
    val inAppPurchaseTransaction: InAppPurchaseTransaction? = null
) : Throwable() {

    /**
     * The categories separate native store failures and user cancellation from a failed backend
     * receipt push and a missing login.
     */
    @Instrumented
    enum class ErrorType {
        NATIVE_PURCHASE_FAILED,
        NATIVE_PURCHASE_USER_CANCELLED,
        BACKEND_RECEIPT_PUSH_FAILED,
        NOT_LOGGED_IN
    }
}
