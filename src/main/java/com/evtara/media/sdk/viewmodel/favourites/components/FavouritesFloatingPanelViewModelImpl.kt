/*
 * Drives the floating panel from the favourites stream and one expanded flag. The favourites
 * stream is shared by the empty check, the title text and the title accessibility label. The
 * expanded flag starts false. The button, the row list and isExpandedPublisher all read it through
 * distinctUntilChanged, and the button action toggles it. The panel is hidden while search mode is
 * active or there are no favourites. setNewList hands a reordered list to the favourites use case
 * on an I/O coroutine and sends one analytics event per returned team.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.list
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher

@Instrumented
class FavouritesFloatingPanelViewModelImpl(
    private val favouriteFloatingPanelUseCase: FavouriteFloatingPanelUseCase,
    private val favouriteUseCase: FavouritesUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    i18N: I18N,
    searchModeActivePublisher: Publisher<Boolean>,
    themeProvider: ThemeProvider,
    private val coroutineScope: CoroutineScope,
) : MutableViewModel(), FavouritesFloatingPanelViewModel {

    private val favouritesPublisher = favouriteUseCase.favouriteTeamEntities.shared()
    private val isEmptyPublisher = favouritesPublisher.map { it.isEmpty() }
    /**
     * A behavior subject, so a late subscriber gets the current value, false until setIsExpanded
     * is called.
     */
    private val isExpandedSubject: MutablePublisher<Boolean> =
        Publishers.behaviorSubject(false)
    /**
     * Setting the same value twice emits nothing downstream.
     */
    private val expandedPublisher = isExpandedSubject.distinctUntilChanged()

    /**
     * Example: search inactive with an empty list gives true; search inactive with 3 favourites
     * gives false. Repeated equal results are suppressed.
     */
    override var hidden: Publisher<Boolean> = searchModeActivePublisher
        .safeCombine(isEmptyPublisher)
        .map { it.first || it.second }
        .distinctUntilChanged()

    /**
     * Inside the label builder `this` is the label, so the outer instance is passed explicitly.
     */
    override val title = label {
        configureTitleLabel(this@FavouritesFloatingPanelViewModelImpl, i18N, this)
    }

    override val expandCollapseButton = button {
        configureExpandCollapseButton(i18N, this)
    }

    override val favourites: ListViewModel<DraggableFavouriteItemViewModel> = list {
        configureFavouritesList(themeProvider, this)
    }

    /**
     * Returns the same deduplicated stream each time; the button and row list both subscribe to
     * it.
     */
    override fun isExpandedPublisher(): Publisher<Boolean> {
        return expandedPublisher
    }

    override fun setIsExpanded(isExpanded: Boolean) {
        isExpandedSubject.setValue(isExpanded)
    }

    /**
     * Returns at once; the update and analytics run later on coroutineScope. Each returned pair
     * holds a toggle result and its teams. Every team gets one event with a fixed "manage
     * favourites" context, and an empty result sends none.
     */
    override fun setNewList(favourites: List<DraggableFavouriteItemViewModel>) {
        coroutineScope.launch(SportsDispatchers.io) {
            favouriteUseCase.updateFavouritesViewModel(
                favourites,
            ).forEach { (toggleResult, teamEntities) ->
                teamEntities.forEach { team ->
                    analyticsUseCase.onFavouriteToggled(
                        AnalyticsContext.CommonActionContext("manage favourites"),
                        team,
                        toggleResult,
                    )
                }
            }
        }
    }

    private fun configureExpandCollapseButton(
        i18N: I18N,
        button: MutableButtonViewModel,
    ) {
        // Expanded shows the MANAGE wording and collapsed shows the REORDER wording.
        button.text = isExpandedPublisher().map { isExpanded ->
            i18N.get(
                if (isExpanded) {
                    KWordTranslation.MANAGE_FAVOURITES_MANAGE
                } else {
                    KWordTranslation.MANAGE_FAVOURITES_REORDER
                },
            )
        }

        // Icon and alignment are constant and do not follow the expanded state.
        button.imageResource =
            just(StateSelector(ZenvaZoImageResources.RED_RIGHT_ARROW))
        button.imageAlignment = just(Alignment.LEFT)
        // A new action is built on each emission and captures the value at that time. While
        // collapsed (false), tapping sets true.
        button.action = isExpandedPublisher().map { isExpanded ->
            ViewModelAction {
                setIsExpanded(!isExpanded)
            }
        }
    }

    private fun configureFavouritesList(
        themeProvider: ThemeProvider,
        list: MutableListViewModel<DraggableFavouriteItemViewModel>,
    ) {
        // Rows come from the use case, which receives the expanded stream and the theme.
        list.elements =
            favouriteFloatingPanelUseCase.buildFloatingPanelFavourites(
                isExpandedPublisher(),
                themeProvider,
            )
    }

    private fun configureTitleLabel(
        impl: FavouritesFloatingPanelViewModelImpl,
        i18N: I18N,
        label: MutableLabelViewModel,
    ) {
        // Title text and its accessibility label are both recomputed on each favourites emission.
        label.richText = impl.favouritesPublisher.map {
            buildTitleRichText(
                i18N,
                it,
            )
        }
        label.accessibilityLabel = impl.favouritesPublisher.map {
            buildTitleAccessibilityLabel(
                i18N,
                it,
            )
        }
    }

    private fun buildTitleRichText(
        i18N: I18N,
        result: List<TeamEntity>,
    ): RichText {
        val baseTitle = i18N.get(KWordTranslation.EMPTY_FAVOURITES_TITLE)
        // With a 9-character base title and 3 favourites, the text is base + " (3)", 13 characters
        // long.
        val text =
            baseTitle + " (${result.size})"
        // Styles the count suffix
        val boldStyleRange =
            RichTextRange(
                baseTitle.length..text.length,
                TextAppearanceResourceTransform(
                    ZenvaZoTextAppearanceResource.MANAGE_FAVOURITES_COUNT,
                ),
            )

        return RichText(text, listOf(boldStyleRange))
    }

    /**
     * Uses t with the list size rather than get, so the count is passed into the translated
     * string.
     */
    private fun buildTitleAccessibilityLabel(
        i18N: I18N,
        result: List<TeamEntity>,
    ) = i18N.t(KWordTranslation.MANAGE_FAVOURITES_TITLE_ACCESSIBILITY, result.size)
}
