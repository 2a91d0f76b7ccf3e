/*
 * Holds one value for each brand, TSN and RDS, and returns the value for the brand it is given.
 */
package com.evtara.media.widgets.model

import com.evtara.media.widgets.brand.NWBrand
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class NWBrandValue<T>(
    val tsn: T,
    val rds: T
) {
    fun get(brand: NWBrand): T {
        return when (brand) {
            NWBrand.TSN -> tsn
            NWBrand.RDS -> rds
        }
    }
}
