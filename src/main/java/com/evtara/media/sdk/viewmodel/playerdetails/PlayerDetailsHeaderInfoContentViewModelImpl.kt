/*
 * Builds the header content by mapping one stream of header data into each child view model, so
 * every image and label updates whenever a new data value arrives. Images load from a URL with a
 * placeholder drawable, each text label takes one field, and visibility comes entirely from the
 * hidden stream the caller passes in.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderData
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.labelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class PlayerDetailsHeaderInfoContentViewModelImpl(
    data: Publisher<PlayerDetailsHeaderData>,
    override val colorAccent: Publisher<Color>,
    hidden: Publisher<Boolean>,
) : MutableViewModel(), PlayerDetailsHeaderInfoContentViewModel {

    /**
     * Overrides the base hidden stream with the caller's one; the parent passes its pending state,
     * so this content stays hidden while data loads.
     */
    override var hidden: Publisher<Boolean> = hidden

    override val headshot: ImageViewModel = remoteImage(
        urlPublisher = data.map { it.headshotUrl },
        localDrawableResource = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
    )

    override val teamLogo: ImageViewModel = remoteImage(
        urlPublisher = data.map { it.teamLogoUrl },
        localDrawableResource = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val baseInfo = label {
        text = data.map { it.baseInfo }
    }

    override val name = label {
        text = data.map { it.displayName }
    }

    override val draftInfo = labelHiddenWhenEmpty(data.map { it.draftInfo })
}
