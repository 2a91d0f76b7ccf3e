/*
 * Represents a restored in-app purchase as no data, a Google transaction or an Apple base64
 * receipt.
 */
package com.evtara.media.um.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class InAppRestoreTransaction {
    data object NoData : InAppRestoreTransaction()

    /**
     * The isPending flag defaults to false unless the caller sets it.
     */
    data class Google(
        val nativeTransaction: Any,
        val sku: String,
        val orderId: String,
        val packageName: String,
        val token: String,
        val signature: String,
        val isPending: Boolean = false
    ) : InAppRestoreTransaction()

    data class Apple(
        val nativeTransaction: Any,
        val receiptDataBase64: String
    ) : InAppRestoreTransaction()
}
