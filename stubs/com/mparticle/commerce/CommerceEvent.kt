// Stand-in for mParticle's commerce event (an analytics service; no registry serves it): action, products and
// the attributes set on the builder.
package com.mparticle.commerce

class CommerceEvent private constructor(
    val productAction: String,
    val products: List<Product>,
    val checkoutStep: Int?,
    val transactionAttributes: TransactionAttributes?,
    val customAttributes: Map<String, String>,
) {
    class Builder(private val productAction: String, product: Product) {
        private val products = mutableListOf(product)
        private var checkoutStep: Int? = null
        private var transactionAttributes: TransactionAttributes? = null
        private var customAttributes: Map<String, String> = emptyMap()

        fun addProduct(product: Product) = apply { products += product }

        fun checkoutStep(step: Int) = apply { checkoutStep = step }

        fun transactionAttributes(attributes: TransactionAttributes) = apply { transactionAttributes = attributes }

        fun customAttributes(attributes: Map<String, String>) = apply { customAttributes = attributes }

        fun build() = CommerceEvent(productAction, products.toList(), checkoutStep, transactionAttributes, customAttributes)
    }
}
