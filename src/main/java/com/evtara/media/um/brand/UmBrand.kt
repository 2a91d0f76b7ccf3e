package com.evtara.media.um.brand

/**
 * The brand the user-management library works for; the sports SDK's Brand maps TSN and RDS to it.
 * [code] names the brand to the service; [productSkus] are the store SKUs of its passes.
 */
enum class UmBrand(val code: String, val productSkus: List<String>) {
    TSN("tsn", listOf("tsn", "tsn2", "tsnp")),
    RDS("rds", listOf("rds", "rds2", "rdsin")),
}
