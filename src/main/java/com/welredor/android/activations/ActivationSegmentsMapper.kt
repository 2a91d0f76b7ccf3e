package com.welredor.android.activations

import com.welredor.queryengine.queries.QueryStates
import javax.inject.Inject

/**
 * The activations the user's query states turn on, by ad platform: the values of every query
 * whose result is true, in query order, each once.
 */
internal class ActivationSegmentsMapper @Inject constructor() : (QueryStates) -> Map<String, List<String>> {
    override fun invoke(states: QueryStates): Map<String, List<String>> =
        states.queries.values
            .filter { it.queryResult.result }
            .flatMap { it.activations.entries }
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, values) -> values.flatten().distinct() }
}
