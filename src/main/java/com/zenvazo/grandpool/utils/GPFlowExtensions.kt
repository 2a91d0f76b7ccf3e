package com.zenvazo.grandpool.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The flow's booleans negated, e.g. to hide or disable a view while a flag holds.
 */
fun Flow<Boolean>.reverse(): Flow<Boolean> = map { !it }

/**
 * Flips the flag held by the state flow.
 */
fun MutableStateFlow<Boolean>.toggle() {
    value = !value
}

/**
 * The latest values of six flows combined, as kotlinx's combine does for up to five.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, flow5, flow6) { values ->
    transform(
        values[0] as T1,
        values[1] as T2,
        values[2] as T3,
        values[3] as T4,
        values[4] as T5,
        values[5] as T6
    )
}
