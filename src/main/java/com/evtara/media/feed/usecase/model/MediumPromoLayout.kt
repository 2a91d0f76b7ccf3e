/*
 * A Layout that always reports exactly one item per use.
 */
package com.evtara.media.feed.usecase.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object MediumPromoLayout : Layout {
    override fun itemCount(): Int = 1
}
