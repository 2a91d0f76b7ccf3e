// Stand-in for mParticle's commerce product (an analytics service; no registry serves it).
package com.mparticle.commerce

class Product private constructor(val name: String, val sku: String, val unitPrice: Double, val variant: String?) {
    class Builder(private val name: String, private val sku: String, private val price: Double) {
        private var variant: String? = null

        fun variant(variant: String?) = apply { this.variant = variant }

        fun build() = Product(name, sku, price, variant)
    }
}
