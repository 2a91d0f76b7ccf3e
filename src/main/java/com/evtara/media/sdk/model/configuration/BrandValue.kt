/*
 * Pairs one value for TSN with one for RDS, indexed by Brand.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.sdk.brand.Brand
import kotlinx.serialization.Serializable

@Serializable
data class BrandValue<T>(
    val tsn: T,
    val rds: T,
) : java.io.Serializable {
    /**
     * Throws IllegalArgumentException for any other brand, via getValue.
     */
    operator fun get(brand: Brand): T = getValue(brand)
}
