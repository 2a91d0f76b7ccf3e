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
