/*
 * Declares a suspending Queryly search whose paging arguments default to null and whose result may
 * be null.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.model.QuerylySearchResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface QuerylyApi {


  suspend fun search(query: String, from: Int? = null, size: Int? = null): QuerylySearchResponse?
}
