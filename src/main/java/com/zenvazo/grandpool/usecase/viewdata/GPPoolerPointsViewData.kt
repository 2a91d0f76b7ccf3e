/*
 * Holds one points card: value text, unit label and title.
 */
package com.zenvazo.grandpool.usecase.viewdata

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class GPPoolerPointsViewData(
    val text: String,
    val unit: String,
    val title: String
)
