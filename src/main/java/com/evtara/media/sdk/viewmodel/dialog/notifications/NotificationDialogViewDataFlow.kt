/*
 * Wraps a boolean flow so that collecting it yields nullable view data from the use case. Its
 * output type matches the upstream that NotificationDialogContentFlow expects.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationDialogViewDataFlow(
    private val upstream: Flow<Boolean>,
    private val useCase: NotificationDialogUseCase,
    private val viewModel: NotificationDialogViewModelImpl
) : Flow<NotificationDialogViewData?> {
    /**
     * Nothing runs until collection starts. Each collection builds a new collector, so the
     * use-case calls repeat for every collector.
     */
    override suspend fun collect(collector: FlowCollector<NotificationDialogViewData?>) {
        upstream.collect(
            NotificationDialogViewDataCollector(
                collector = collector,
                useCase = useCase,
                viewModel = viewModel
            )
        )
    }
}
