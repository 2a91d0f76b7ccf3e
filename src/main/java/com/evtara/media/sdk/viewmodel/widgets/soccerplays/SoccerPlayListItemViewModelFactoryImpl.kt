/*
 * Makes the two kinds of soccer play rows and gives each one the configuration use case that this
 * factory holds. That way callers never pass the configuration themselves, and every row made here
 * looks up teams in the same configuration when its logo is tapped. The Koin annotation makes the
 * dependency container keep a single instance of the factory. Neither method checks its inputs.
 */
package com.evtara.media.sdk.viewmodel.widgets.soccerplays

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.NextGenSoccerCard
import com.evtara.media.sdk.usecase.widgets.NextGenSubstitution
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards.SoccerCardListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards.SoccerCardListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions.SubstitutionListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions.SubstitutionListItemViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class SoccerPlayListItemViewModelFactoryImpl(
    private val configurationUseCase: ConfigurationUseCase
) : SoccerPlayListItemViewModelFactory {

    /**
     * The caller's listener goes to the row's widgetsListener parameter; all other arguments pass
     * through under the same name.
     */
    override fun createSubstitutionListItemViewModel(
        substitution: NextGenSubstitution,
        team: Competitor,
        listener: WidgetsListener,
        isDarkRow: Boolean,
        logoType: LogoType
    ): SubstitutionListItemViewModel = SubstitutionListItemViewModelImpl(
        substitution = substitution,
        team = team,
        widgetsListener = listener,
        configurationUseCase = configurationUseCase,
        isDarkRow = isDarkRow,
        logoType = logoType
    )

    /**
     * No row style flag is taken here, so card rows have no dark and light variants.
     */
    override fun createSoccerCardListItemViewModel(
        soccerCard: NextGenSoccerCard,
        team: Competitor,
        listener: WidgetsListener,
        logoType: LogoType
    ): SoccerCardListItemViewModel = SoccerCardListItemViewModelImpl(
        soccerCard = soccerCard,
        team = team,
        listener = listener,
        configurationUseCase = configurationUseCase,
        logoType = logoType
    )
}
