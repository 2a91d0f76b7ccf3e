/*
 * Builds one grid cell for a team or league in a favourites list: a logo, a title, accessibility
 * text and a tap action. The logo URL comes from the theme's default logo type. Tapping toggles
 * the favourite on the io dispatcher and then reports the new state to analytics. The `selected`
 * publisher drives the accessibility hint. Together with the entity, it also decides whether two
 * cells have the same content.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

@Instrumented
public class MutableTeamFavouriteGridItemViewModel(
    internal val favouritesUseCase: FavouritesUseCase,
    internal val analyticsUseCase: AnalyticsUseCase,
    internal val teamOrLeague: TeamEntity,
    private val imageProviderUseCase: ImageProviderUseCase,
    i18N: I18N,
    themeProvider: ThemeProvider,
    override val selected: Publisher<Boolean>,
    coroutineScope: CoroutineScope,
) : MutableListItemViewModel(), TeamFavouriteGridItemViewModel {

    /**
     * The id identifies the cell, while `haveTheSameContent` separately checks the entity and the
     * selection state.
     */
    override var comparableId: String = teamOrLeague.id
    /**
     * Each logo type the theme emits is mapped to a new 150-size URL, so the image follows theme
     * changes.
     */
    override val icon: ImageViewModel = remoteImage(
        urlPublisher = themeProvider.defaultLogoType().asPublisher().map { teamOrLeague.teamLogoUrl(it) }
    )
    override val title: LabelViewModel = label {
        // Leagues show their short name, and every other entity shows its full name.
        text = just(if (teamOrLeague is TeamEntity.League) teamOrLeague.shortName else teamOrLeague.fullName)
    }
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            coroutineScope.launch(context = SportsDispatchers.io) {
                // A null result from the toggle ends the coroutine, so no analytics event is sent.
                val newState = favouritesUseCase.toggleFavourite(teamOrLeague.id) ?: return@launch
                analyticsUseCase.onFavouriteToggled(
                    analyticsContext = AnalyticsContext.CommonActionContext("manage favourites"),
                    leagueOrTeam = teamOrLeague,
                    toggleResult = newState
                )
            }
        }
    )
    /**
     * Unlike the title, the accessibility label always uses the short name, even for a team.
     */
    override var accessibilityLabel: Publisher<String> = just(teamOrLeague.shortName)
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        selected.map { selected ->
            ViewModelAccessibilityHint(
                label = if (selected) {
                    // The hint is re-chosen on each emission of `selected`, so it switches between
                    // the selected and unselected text as selection changes.
                    i18N.get(KWordTranslation.MANAGE_LEAGUES_ITEM_SELECTED_HINT)
                } else {
                    i18N.get(KWordTranslation.MANAGE_LEAGUES_ITEM_UNSELECTED_HINT)
                }
            )
        }

    private fun TeamEntity.teamLogoUrl(logoType: LogoType): String {
        return imageProviderUseCase.getRemoteImageTeamEntityUrl(
            teamEntity = this,
            size = 150,
            logoType = logoType
        )
    }

    /**
     * Two cells match when they are the same instance, or when both are this class with equal
     * entities and equal current selection values.
     */
    public override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true

        if (other !is MutableTeamFavouriteGridItemViewModel) return false

        if (teamOrLeague != other.teamOrLeague) {
            return false
        }

        // The selection values are read through `getOrNull`, so the same entity in a different
        // selection state counts as changed content.
        if (selected.getOrNull() != other.selected.getOrNull()) {
            return false
        }

        return true
    }
}
