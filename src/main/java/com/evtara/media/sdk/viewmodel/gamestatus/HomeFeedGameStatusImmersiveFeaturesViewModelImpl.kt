/*
 * Home-feed version of the immersive-features block, built from raw-value view models. It has the
 * same logo, translated title and configuration-driven banner as the feed version. It also sets
 * whether the block is hidden, once, at construction, from three inputs: the event currently held
 * in the DataState, the isStandalone flag and the header use case's immersive check. If any of
 * these changes later, hidden is not updated; a new instance must be built.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

class HomeFeedGameStatusImmersiveFeaturesViewModelImpl(
    configurationUseCase: ConfigurationUseCase,
    i18N: I18N,
    gameStatusEvent: DataState<GameStatusEvent, Throwable>,
    gameStatusHeaderUseCase: GameStatusHeaderUseCase,
    isStandalone: Boolean
) : FeedGameStatusImmersiveFeaturesViewModel, MutableRawValueViewModel(
    // Shown only for a known standalone event that is immersive
    hidden = gameStatusEvent.value()?.let {
        /**
         * Worked cases: value() gives null, so the elvis makes hidden true. isStandalone is false,
         * so hidden is true and isImmersive is never called. Standalone and immersive gives false,
         * which is the only visible case.
         */
        !isStandalone || !gameStatusHeaderUseCase.isImmersive(it)
    } ?: true
) {
    override val logo: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = ZenvaZoImageResources.IMMERSIVE_EXPERIENCE_LOGO
    )
    override val title: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.get(key = KWordTranslation.FEED_GAME_IMMERSIVE_TITLE)
    )
    override val banner: ImmersiveFeatureBannerLabelViewModel = ImmersiveFeatureBannerLabelViewModelImpl(configurationUseCase)
}
