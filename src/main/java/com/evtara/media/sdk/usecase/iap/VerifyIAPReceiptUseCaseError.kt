/*
 * Error for receipt verification, carrying one of four kinds and an optional message;
 * BuyIAPProductUseCaseImpl also raises it when a token refresh fails.
 */
package com.evtara.media.sdk.usecase.iap

class VerifyIAPReceiptUseCaseError(
    val errorType: ErrorType,
    errorMessage: String? = null,
) : Throwable(errorMessage) {
    enum class ErrorType {
        NOT_LOGGED_IN_DTC,
        VERIFY_RECEIPT_ERROR,
        RECEIPT_VERIFIED_TOKEN_FAILED,
        SUBSCRIPTION_ALREADY_OWNED
    }
}
