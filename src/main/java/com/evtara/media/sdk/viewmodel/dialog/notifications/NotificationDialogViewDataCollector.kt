/*
 * Turns each boolean from upstream into view data by calling the use case. The boolean is passed
 * as mode, together with the view model's navigationData, which is read at each emission. The
 * result, possibly null, is emitted downstream.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogViewData
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationDialogViewDataCollector(
    private val collector: FlowCollector<NotificationDialogViewData?>,
    private val useCase: NotificationDialogUseCase,
    private val viewModel: NotificationDialogViewModelImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(
            value = useCase.viewData(
                mode = value,
                navigationData = viewModel.navigationData
            )
        )
    }
}
