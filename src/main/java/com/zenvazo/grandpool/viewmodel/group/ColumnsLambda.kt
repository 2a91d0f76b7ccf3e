/*
 * Lets callers build pooler table columns by passing only a count and sort direction; the scope
 * and translations come from construction.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolersTableConfiguration
import kotlinx.coroutines.CoroutineScope

internal class ColumnsLambda(
    private val scope: CoroutineScope,
    private val impl: GPGroupViewModelImpl
) {
    suspend operator fun invoke(columns: Int, sortDescending: Boolean) =
        GPGroupPoolersTableConfiguration.buildColumns(scope, impl.i18n, columns, sortDescending)
}
