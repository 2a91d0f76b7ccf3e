/*
 * Maps each nullable view-data value from upstream into a NotificationDialogContent of Pilot UI
 * components and emits it downstream. A null value still produces content, with every field null,
 * because the remind-me text is first reset from that same value. Button and switch callbacks call
 * back into the view model for click tracking and dismissal.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogViewData
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotSwitch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the downstream collector and the view model, which also acts as shared state between
 * emissions.
 */
internal class NotificationDialogContentCollector(
    private val collector: FlowCollector<NotificationDialogContent>,
    private val viewModel: NotificationDialogViewModelImpl
) : FlowCollector<NotificationDialogViewData?> {
    override suspend fun emit(value: NotificationDialogViewData?) {
        // Stored on the view model before the content is built, because the remind-me button below
        // reads its text back from there; a null value clears it.
        viewModel.remindMeButtonText = value?.remindMeButtonText
        // Each component is created only when its source URL or text is present. The title is
        // upper-cased. The switch reuses the view model's doNotAskAgainFlow, so its state is
        // shared across emissions.
        collector.emit(
            NotificationDialogContent(
                image = value?.logoUrl?.let {
                    // The brand fallback thumbnail is the placeholder shown for the remote logo.
                    PilotRemoteImage(
                        url = it,
                        placeholderRef = ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL
                    )
                },
                title = value?.description?.uppercase(),
                description = value?.subDescription,
                allowNotificationsButton = value?.allowButtonText?.let { allowText ->
                    PilotButton(
                        text = stateFlowOf(allowText),
                        onClick = {
                            viewModel.trackButtonClick(label = "allow", buttonName = allowText, type = "button")
                        }
                    )
                },
                remindMeLaterButton = viewModel.remindMeButtonText?.let { remindText ->
                    PilotButton(
                        text = stateFlowOf(remindText),
                        onClick = {
                            viewModel.onDismiss()
                        }
                    )
                },
                doNotAskAgainSwitch = value?.doNotAskAgainSwitchText?.let { text ->
                    PilotSwitch<String>(
                        toggle = viewModel.doNotAskAgainFlow,
                        label = text,
                        onSwitchToggle = {
                            viewModel.trackButtonClick(label = "do not ask again", buttonName = text, type = "switch")
                        }
                    )
                }
            )
        )
    }
}
