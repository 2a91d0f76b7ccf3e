/*
 * Declares store receipt checks: Apple from a base64 receipt, and Google from package,
 * subscription id, token and signature. Each check emits Unit or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface VerifyIAPReceiptRepository {
    fun verifyAppleReceipt(base64Receipt: String): Publisher<DataState<Unit, Throwable>>

    fun verifyGoogleReceipt(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String
    ): Publisher<DataState<Unit, Throwable>>
}
