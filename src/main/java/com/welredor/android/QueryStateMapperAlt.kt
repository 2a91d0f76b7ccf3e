package com.welredor.android

import com.welredor.android.engine.model.QueryState
import io.reactivex.functions.Function as o_2

internal object QueryStateMapperAlt : o_2<Pair<String, Map<String, QueryState>>, Map<String, QueryState>> {

    /**
     * Same mapping as QueryStateMapper: returns the pair's map, ignoring the String.
     */
    override fun apply(it: Pair<String, Map<String, QueryState>>): Map<String, QueryState> {
        return it.second
    }
}
