package com.evtara.media.sdk.viewmodel.components.vmd.sportstable

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The table of [data]: a title a column, a row view model a row; identified by the table's index.
 */
class SportsTableViewModelImpl(
    data: SportsTableViewData,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), SportsTableViewModel {

    override val identifier: String = "table-${data.index}"

    override val columnTitles: VMDListViewModel<SportsIdentifiableTextViewModel> = VMDListViewModelImpl(
        coroutineScope,
        data.columns.mapIndexed { column, title ->
            SportsIdentifiableTextViewModel("$identifier-title-$column", coroutineScope).apply { text = title }
        }
    )

    override val tableRows: VMDListViewModel<SportsTableRowViewModel> = VMDListViewModelImpl(
        coroutineScope,
        data.rows.mapIndexed { row, rowData -> SportsTableRowViewModelImpl(rowData, "$identifier-row-$row", coroutineScope) }
    )
}
