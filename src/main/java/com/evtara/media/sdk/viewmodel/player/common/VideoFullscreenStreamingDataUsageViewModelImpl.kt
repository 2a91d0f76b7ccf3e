/*
 * Builds the fullscreen overlay for the data-usage step of the player call-to-action flow. The
 * title, description and both button labels are fixed translated strings. The OK button records
 * that the message was seen. The information button opens the configured data-information page
 * through the listener. Visibility follows the current call-to-action step.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class VideoFullscreenStreamingDataUsageViewModelImpl(
    private val i18N: I18N,
    private val configurationUseCase: ConfigurationUseCase,
    playerCallToActionProcessUseCase: PlayerCallToActionProcessUseCase,
    listener: SharedPlayerListener
) : MutableVideoPlayerFullscreenViewModel(listener) {
    override var titleLabel: LabelViewModel
    override var descriptionLabel: LabelViewModel
    override var actionButton: ButtonViewModel
    override var informationButton: ButtonViewModel
    override var hidden: Publisher<Boolean>

    /**
     * The listener is held through a weak reference, so this view model does not keep it alive;
     * once it is gone, navigation calls are skipped.
     */
    private val listenerRef = weakAtomicReference<SharedPlayerListener?>()
    private var weakListener by listenerRef

    init {
        this.weakListener = listener

        titleLabel = label {
            text = just(i18N[KWordTranslation.PLAYER_STREAMING_DATA_USAGE_MESSAGE_TITLE])
        }

        descriptionLabel = label {
            text = just(i18N[KWordTranslation.PLAYER_STREAMING_DATA_USAGE_MESSAGE_DESCRIPTION])
        }

        actionButton = button {
            text = just(i18N[KWordTranslation.OK_BUTTON])
            action = just(ViewModelAction {
                playerCallToActionProcessUseCase.trackDataUsageMessageWasSeen()
            })
        }

        informationButton = button {
            text = just(i18N[KWordTranslation.MORE_INFORMATION])
            // Each configuration emission produces a new action that captures that configuration.
            // If the immersive features, information links or URL is null, tapping does nothing.
            action = configurationUseCase.configuration.map { configuration ->
                ViewModelAction {
                    configuration.immersiveFeatures?.informationLinks?.immersiveDataInformationUrl?.let { url ->
                        weakListener?.navigateToWebPage(url, i18N[KWordTranslation.MORE_INFORMATION])
                    }
                }
            }
        }

        // Emits false only while the current step is DATA_USAGE_MESSAGE_STEP; any other step emits
        // true and hides the overlay.
        hidden = playerCallToActionProcessUseCase.getCurrentCallToActionStep().map { currentStep ->
            currentStep != PlayerCallToActionStep.DATA_USAGE_MESSAGE_STEP
        }
    }
}
