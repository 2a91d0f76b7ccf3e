/*
 * Holds one pooler row as preformatted strings, usable as a search result, with isCurrentUser
 * flagging a matching pooler id.
 */
package com.zenvazo.grandpool.usecase.viewdata

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class GPPoolerItemViewData(
    override val id: Int,
    val thumbnail: String,
    val name: String,
    val rank: String,
    val pointsYesterday: String,
    val pointsCurrentExchangePeriod: String,
    val pointsTotal: String,
    val isCurrentUser: Boolean
) : GPSearchResult
