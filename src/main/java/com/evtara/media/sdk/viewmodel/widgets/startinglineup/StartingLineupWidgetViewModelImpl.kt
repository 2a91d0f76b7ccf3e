/*
 * Builds the view model for a starting lineup widget that shows two player detail blocks, one from
 * the top and one from the bottom of a lineup response. At construction the response is read once
 * from the inherited data state. Each side goes through the use case to become player details data
 * and then through the factory to become a view model. List diffing uses content equality, which
 * compares the logo type and the underlying data state.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinglineup

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StartingLineupWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.usecase.widgets.StartingLineupWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class StartingLineupWidgetViewModelImpl(
    private val params: WidgetParams<NextGenStartingLineupResponse, StartingLineupWidget>,
    startingLineupWidgetUseCase: StartingLineupWidgetUseCase,
    sportType: Sport,
    startingLineupViewModelFactory: StartingLineupViewModelFactory,
    leagueDatacrunchId: String
) : WidgetViewModelImpl<NextGenStartingLineupResponse, StartingLineupWidget>(params), StartingLineupWidgetViewModel {

    /**
     * Read from the superclass's data state, which is set before this initializer runs. A null
     * result still produces both detail blocks, each given null lineup data.
     */
    private val response: NextGenStartingLineupResponse? = value(dataState)

    /**
     * Built eagerly with isInvalid fixed to false. Visibility follows the superclass's
     * shouldHideContent, so both blocks hide together with the widget content.
     */
    override val topPlayerDetails: WidgetPlayerDetailsViewModel =
        startingLineupViewModelFactory.createPlayerDetailsViewModel(
            startingLineupWidgetUseCase.createPlayerDetailsData(leagueDatacrunchId, response?.top, sportType, params.logoType),
            isInvalid = false,
            hidden = shouldHideContent
        )

    override val bottomPlayerDetails: WidgetPlayerDetailsViewModel =
        startingLineupViewModelFactory.createPlayerDetailsViewModel(
            startingLineupWidgetUseCase.createPlayerDetailsData(leagueDatacrunchId, response?.bottom, sportType, params.logoType),
            isInvalid = false,
            hidden = shouldHideContent
        )

    override val type: WidgetViewModelType
        get() = WidgetViewModelType.STARTING_LINEUP

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true

        if (other !is StartingLineupWidgetViewModelImpl) return false

        // The logo type feeds into the player details data but is not part of the data state.
        // Without this check, two widgets whose logos differ would be treated as identical.
        if (params.logoType != other.params.logoType) return false

        return dataState.haveTheSameData(other.dataState)
    }
}
