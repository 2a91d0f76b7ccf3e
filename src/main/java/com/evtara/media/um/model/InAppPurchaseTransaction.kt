package com.evtara.media.um.model

/**
 * A purchase made in the store, with the store's own transaction object to complete it.
 */
sealed class InAppPurchaseTransaction {
    abstract val nativeTransaction: Any
    open val productId: String? = null
    open val isDeferred: Boolean = false
    open val isCrossgrade: Boolean = false

    data class Google(
        override val nativeTransaction: Any,
        val sku: String,
        val transactionId: String,
        val packageName: String,
        val token: String,
        val signature: String,
        val isPending: Boolean = false,
        override val isCrossgrade: Boolean = false,
    ) : InAppPurchaseTransaction() {
        override val productId: String
            get() = sku

        override val isDeferred: Boolean
            get() = isPending
    }

    data class Apple(
        override val nativeTransaction: Any,
        val receiptDataBase64: String,
    ) : InAppPurchaseTransaction()
}
