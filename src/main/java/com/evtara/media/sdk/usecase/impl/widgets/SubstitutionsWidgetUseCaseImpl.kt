/*
 * Turns a substitutions response into list-item view models for a substitutions widget.
 * Substitutions that lack either the incoming or the replaced player are dropped first. Each
 * remaining one is then matched to the top or bottom competitor by competitor id and passed to the
 * factory, and unmatched ones are dropped. A null response or a null substitutions list gives an
 * empty list.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.evtara.media.sdk.viewmodel.widgets.SubstitutionsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactory
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class SubstitutionsWidgetUseCaseImpl(private val viewModelFactory: SoccerPlayListItemViewModelFactory) : SubstitutionsWidgetUseCase() {
    /**
     * widget, leagueDatacrunchId and eventId are accepted for the shared signature but are not
     * read here.
     */
    override fun createDataItems(data: NextGenSubstitutionsResponse?,
                                 leagueDatacrunchId: String,
                                 widget: StatsTableWidget,
                                 listener: WidgetsListener,
                                 eventId: String,
                                 logoType: LogoType): List<ListItemViewModel> =
            data?.substitutions?.filter {
                // Filtering happens before indexing, so the index counts only substitutions that
                // have both players.
                it.playerDetails != null && it.replacedPlayerDetails != null
            }?.mapIndexedNotNull { index, substitution ->
                val competitor = when (substitution.competitorId) {
                    // The top competitor is checked first, so if both competitors share an id the
                    // top one is used.
                    data.topCompetitor.competitorId -> data.topCompetitor
                    data.bottomCompetitor.competitorId -> data.bottomCompetitor
                    else -> null
                }

                competitor?.let {
                    // The flag is true for odd indexes (0, 1, 2 give false, true, false). Because
                    // unmatched items are dropped after indexing, two kept rows can end up with
                    // the same flag.
                    viewModelFactory.createSubstitutionListItemViewModel(substitution, it, listener, (index % 2) == 1, logoType)
                }
            } ?: emptyList()
}
