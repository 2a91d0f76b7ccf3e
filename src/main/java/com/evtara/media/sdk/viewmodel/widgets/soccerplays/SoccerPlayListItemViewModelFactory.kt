/*
 * Declares how substitution rows and card rows for a soccer play list are made. The caller passes
 * the play, its team, the listener for taps and the logo type. Only the substitution builder also
 * takes a flag that picks a dark row style.
 */
package com.evtara.media.sdk.viewmodel.widgets.soccerplays

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.widgets.NextGenSoccerCard
import com.evtara.media.sdk.usecase.widgets.NextGenSubstitution
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards.SoccerCardListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions.SubstitutionListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SoccerPlayListItemViewModelFactory {

    /**
     * isDarkRow reaches only substitution rows; card rows take no such flag.
     */
    fun createSubstitutionListItemViewModel(
        substitution: NextGenSubstitution,
        team: Competitor,
        listener: WidgetsListener,
        isDarkRow: Boolean,
        logoType: LogoType
    ): SubstitutionListItemViewModel

    fun createSoccerCardListItemViewModel(
        soccerCard: NextGenSoccerCard,
        team: Competitor,
        listener: WidgetsListener,
        logoType: LogoType
    ): SoccerCardListItemViewModel
}
