/*
 * Sets up the inline player's time-slice button with a localized title and a close button. It
 * inherits all other button behaviour from the multi-view version. The title and close action are
 * fixed when the object is built, each wrapped as a single-value stream.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class InlinePlayerTimeSliceButtonViewModelImpl(
    i18N: I18N,
    closeAction: ViewModelAction
): MultiViewTimeSliceButtonViewModelImpl(), InlinePlayerTimeSliceButtonViewModel {
    /**
     * Looks up the translation once at construction, so a later language change does not update
     * this label.
     */
    override val title: LabelViewModel = label {
        text = i18N.get(KWordTranslation.IMMERSIVE_GAME_HEADER_TITLE).just()
    }

    /**
     * Always visible, with the close-square image for every state, and it runs the action supplied
     * by the caller.
     */
    override val closeButton: ButtonViewModel = button {
        imageResource = StateSelector(
            ZenvaZoImageResources.CLOSE_SQUARE
        ).just()
        action = closeAction.just()
        hidden = false.just()
    }
}
