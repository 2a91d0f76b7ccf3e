/*
 * Lists the brands, each with a short code and a language code.
 */
package com.evtara.media.widgets.brand

enum class NWBrand(val code: String, val locale: String) {
    TSN(
        code = "tsn",
        locale = "en"
    ),
    RDS(
        code = "rds",
        locale = "fr"
    )
}
