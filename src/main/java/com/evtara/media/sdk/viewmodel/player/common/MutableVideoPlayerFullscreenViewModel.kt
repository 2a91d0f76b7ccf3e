/*
 * Base fullscreen player view model that supplies default child models. These are a back button
 * that asks the listener to navigate back, empty title and description labels, and a hidden
 * error-code label and hidden buttons. Subclasses can reassign the var children to show content.
 * actionableDescriptionLabel is a val and stays hidden unless overridden.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.buttonHidden
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.labelHidden
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

abstract class MutableVideoPlayerFullscreenViewModel(
    listener: VideoPlayerFullscreenListener
) : VideoPlayerFullscreenViewModel, MutableViewModel() {
    /**
     * Held weakly, so this view model does not keep the listener alive. Once the listener is
     * collected, the back action does nothing.
     */
    private var listener by weakAtomicReference<VideoPlayerFullscreenListener?>()

    init {
        // The constructor argument goes through the weak delegate instead of being a stored
        // property.
        this.listener = listener
    }

    override var backButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(ZenvaZoImageResources.PLAYER_BACK))
        action = just(ViewModelAction {
            // Qualified with the outer class, so the weak listener is read at tap time rather than
            // captured.
            this@MutableVideoPlayerFullscreenViewModel.listener?.navigateBack()
        })
    }

    override var titleLabel: LabelViewModel = label {}
    override var descriptionLabel: LabelViewModel = label {}
    override var errorCodeLabel: LabelViewModel = labelHidden()
    override val actionableDescriptionLabel: ButtonViewModel = buttonHidden()
    override var actionButton: ButtonViewModel = buttonHidden()
    override var informationButton: ButtonViewModel = buttonHidden()
}
