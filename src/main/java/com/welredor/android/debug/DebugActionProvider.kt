/*
 * Supplies debug actions as a flow of whole lists, which DebugViewModel filters for display.
 */
package com.welredor.android.debug

import kotlinx.coroutines.flow.Flow

interface DebugActionProvider {
    val debugActions: Flow<List<DebugAction>>
}
