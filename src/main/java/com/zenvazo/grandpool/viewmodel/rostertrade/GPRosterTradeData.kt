/*
 * A serializable value pair of category id and performer id, with data-class equality.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class GPRosterTradeData(val categoryId: Int, val performerId: Int)
