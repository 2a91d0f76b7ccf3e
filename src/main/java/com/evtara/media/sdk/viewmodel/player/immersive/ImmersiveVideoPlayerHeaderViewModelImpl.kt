/*
 * Builds the header from a league that may be absent, taking the logo URL and title straight from
 * the league's data. The hidden publisher is supplied by the caller and can be reassigned later.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class ImmersiveVideoPlayerHeaderViewModelImpl(
    league: TeamEntity.League?,
    override var hidden: Publisher<Boolean>,
    logoType: LogoType
) : MutableViewModel(), ImmersiveVideoPlayerHeaderViewModel {
    /**
     * Asks for a logo URL at size 150 in the given logo type. The value is null when the league,
     * its style or its logo is missing.
     */
    override val logo: ImageViewModel = MutableRawValueImageViewModel(league?.style?.logo?.getUrl(150, logoType))
    /**
     * Falls back to a null title when there is no league.
     */
    override val title: LabelViewModel = MutableRawValueLabelViewModel(league?.shortName)
}
