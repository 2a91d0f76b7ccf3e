/*
 * Each filter is paired with its selected flag, alongside the actions that pass them.
 */
package com.welredor.android.debug

internal data class DebugUiState(
    val filters: List<Pair<Filter, Boolean>>,
    val debugActions: List<DebugAction>,
)
