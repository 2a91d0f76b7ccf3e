/*
 * RxJava mapping function that drops the String from a pair and returns its QueryState map.
 */
package com.welredor.android

import com.welredor.android.engine.model.QueryState
import io.reactivex.functions.Function

internal object QueryStateMapper : Function<Pair<String, Map<String, QueryState>>, Map<String, QueryState>> {

    override fun apply(it: Pair<String, Map<String, QueryState>>): Map<String, QueryState> {
        return it.second
    }
}
