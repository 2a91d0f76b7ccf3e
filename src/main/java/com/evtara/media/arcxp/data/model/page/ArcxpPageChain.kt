/*
 * Declares a nullable list of layout components that implementing types expose.
 */
package com.evtara.media.arcxp.data.model.page

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ArcxpPageChain {
    val chainBlocks: List<ArcxpPageLayoutComponent>?
}
