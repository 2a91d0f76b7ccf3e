/*
 * Picks the card colour from the card type once, when the row is built. Layout and behaviour all
 * come from the parent classes.
 */
package com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.NextGenSoccerCard
import com.evtara.media.sdk.usecase.widgets.SoccerCardType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SoccerCardListItemViewModelImpl(
    soccerCard: NextGenSoccerCard,
    team: Competitor,
    listener: WidgetsListener,
    configurationUseCase: ConfigurationUseCase,
    logoType: LogoType,
) : SoccerCardListItemViewModel(
    team = team,
    listener = listener,
    configurationUseCase = configurationUseCase,
    soccerCard = soccerCard,
    logoType = logoType
) {
    /**
     * Only RED maps to the red colour. Every other card type falls to yellow, so adding a new type
     * without changing this line shows it as yellow.
     */
    override val cardColor: ZenvaZoColorResource = if (soccerCard.cardType == SoccerCardType.RED)
        ZenvaZoColorResource.SOCCER_CARD_RED
    else ZenvaZoColorResource.SOCCER_CARD_YELLOW
}
