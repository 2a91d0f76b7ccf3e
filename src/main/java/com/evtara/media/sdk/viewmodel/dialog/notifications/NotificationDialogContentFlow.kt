/*
 * Adapts an upstream flow of nullable view data into a cold flow of dialog content. Each collect
 * call collects upstream through a fresh NotificationDialogContentCollector that writes into the
 * given downstream collector.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationDialogContentFlow(
    private val upstream: Flow<NotificationDialogViewData?>,
    private val viewModel: NotificationDialogViewModelImpl
) : Flow<NotificationDialogContent> {
    override suspend fun collect(collector: FlowCollector<NotificationDialogContent>) {
        upstream.collect(
            NotificationDialogContentCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
