/*
 * Same mapping as QueryStateMapper: discards the pair's String and returns the Map of QueryState
 * entries.
 */
package com.welredor.android

import com.welredor.android.engine.model.QueryState
import io.reactivex.functions.Function

internal object QueryStateMapperAlt : Function<Pair<String, Map<String, QueryState>>, Map<String, QueryState>> {

    override fun apply(it: Pair<String, Map<String, QueryState>>): Map<String, QueryState> {
        return it.second
    }
}
