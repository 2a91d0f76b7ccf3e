/*
 * Contract for a fullscreen player screen: navigation and information buttons, title, description
 * and error-code labels, and one action button.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface VideoPlayerFullscreenViewModel : ViewModel {
    val backButton: ButtonViewModel
    val informationButton: ButtonViewModel
    val titleLabel: LabelViewModel
    /**
     * Typed as a button, unlike the plain description label, so the description text can also
     * react to taps.
     */
    val actionableDescriptionLabel: ButtonViewModel
    val descriptionLabel: LabelViewModel
    val errorCodeLabel: LabelViewModel
    val actionButton: ButtonViewModel

    /**
     * Defaults to a no-op, so implementers need not override it.
     */
    fun onReady() {}
}
