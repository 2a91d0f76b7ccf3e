/*
 * Extends the shared play row with a colour for the card. Subclasses must say how that colour is
 * chosen, and everything else comes from the base row, including navigation and the content check.
 */
package com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.NextGenSoccerCard
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class SoccerCardListItemViewModel(
    team: Competitor,
    listener: WidgetsListener,
    configurationUseCase: ConfigurationUseCase,
    soccerCard: NextGenSoccerCard,
    logoType: LogoType
) : SoccerPlayListItemViewModel(team, listener, configurationUseCase, soccerCard, logoType) {

    /**
     * This is read by the row's view to colour the card icon.
     */
    abstract val cardColor: ZenvaZoColorResource
}
