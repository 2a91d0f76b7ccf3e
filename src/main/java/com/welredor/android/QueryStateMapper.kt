package com.welredor.android

import com.welredor.android.engine.model.QueryState
import io.reactivex.functions.Function as o_2

internal object QueryStateMapper : o_2<Pair<String, Map<String, QueryState>>, Map<String, QueryState>> {

    /**
     * Drops the String from the pair and keeps only the query state map.
     */
    override fun apply(it: Pair<String, Map<String, QueryState>>): Map<String, QueryState> {
        return it.second
    }
}
