/*
 * Keeps the user id and replaces the query-state map with the segment number list that segments()
 * derives from it, for RhinoEngine's segments observable.
 */
package com.welredor.android.engine

import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments
import io.reactivex.functions.Function

internal object QueryStatesToSegments : Function<Pair<String, Map<String, QueryState>>, Pair<String, List<Int>>> {
    override fun apply(t: Pair<String, Map<String, QueryState>>): Pair<String, List<Int>> = t.first to t.second.segments()
}
