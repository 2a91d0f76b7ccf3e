/*
 * Builds the immersive-features block with fixed content, all set up once at construction. The
 * logo comes from a bundled image resource, the title is translated through I18N, and the banner
 * is built from the configuration use case. Nothing in this class changes these values later.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class FeedGameStatusImmersiveFeaturesViewModelImpl(
    configurationUseCase: ConfigurationUseCase,
    i18N: I18N
) : FeedGameStatusImmersiveFeaturesViewModel, MutableViewModel() {
    override val logo: ImageViewModel = imageResource(ZenvaZoImageResources.IMMERSIVE_EXPERIENCE_LOGO)
    override val title: LabelViewModel = label {
        // The key is translated once at construction and wrapped by just, so the title shows that
        // single string and does not react to a later language change.
        text = just(
            i18N.get(KWordTranslation.FEED_GAME_IMMERSIVE_TITLE)
        )
    }
    /**
     * The configuration use case is only handed to the banner; this class reads nothing from it.
     */
    override val banner: ImmersiveFeatureBannerLabelViewModel = ImmersiveFeatureBannerLabelViewModelImpl(configurationUseCase)
}
