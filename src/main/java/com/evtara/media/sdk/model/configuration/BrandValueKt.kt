/*
 * Picks the TSN or RDS value of a BrandValue by brand; any other brand throws
 * IllegalArgumentException naming it.
 */
@file:JvmName("BrandValueKt")

package com.evtara.media.sdk.model.configuration

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands

fun <T> BrandValue<T>.getValue(brand: Brand): T = when (brand) {
    Brands.TSN -> tsn
    Brands.RDS -> rds
    else -> throw IllegalArgumentException("Unknown Brand: $brand")
}
