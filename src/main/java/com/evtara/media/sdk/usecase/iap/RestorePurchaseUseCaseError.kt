/*
 * Error raised by the restore-purchase use case, carrying one of four failure kinds and optionally
 * the throwable behind it.
 */
package com.evtara.media.sdk.usecase.iap

class RestorePurchaseUseCaseError(val errorType: ErrorType, val originalError: Throwable? = null) : Throwable() {
    enum class ErrorType {
        RESTORE_PURCHASE_FAILED,
        NO_RECEIPT,
        SIGNED_OUT,
        VERIFY_RECEIPT_FAILED,
    }
}
