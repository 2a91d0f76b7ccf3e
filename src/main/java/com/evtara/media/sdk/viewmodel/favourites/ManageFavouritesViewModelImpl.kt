/*
 * Builds the state for a screen where the user picks favourite teams and leagues, with an optional
 * onboarding mode. Three subjects hold the inputs: the search text, whether the keyboard is
 * visible, and the selected tab. Shared publishers derived from them give a combined "search mode"
 * flag, which hides or shows the tabs, the done button, the back button and the floating panel.
 * The grid merges the use case's options with the current favourites. User actions either write
 * back into the subjects or hand off to the toolbar and keyboard listeners.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteGridItem
import com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCase
import com.evtara.media.sdk.usecase.favourites.SelectedTab
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.inputText
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.FavouriteGridItemViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.FavouritesFloatingPanelViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.FavouritesFloatingPanelViewModelImpl
import com.evtara.media.sdk.viewmodel.favourites.components.MutableFavouriteGridHeaderViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.MutableTeamFavouriteGridItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.reactive.asFlow

/**
 * Implements ManageFavouritesOnboardingListener as well as the screen contract, and passes itself
 * to the top app bar, so skipOnboarding is called from there.
 */
internal class ManageFavouritesViewModelImpl(
    private val manageFavouritesListener: ManageFavouritesListener,
    favouriteLeaguesTabsUseCase: FavouriteLeaguesTabsUseCase,
    favouriteOptionsGridUseCase: FavouriteOptionsGridUseCase,
    favouritesUseCase: FavouritesUseCase,
    favouriteFloatingPanelUseCase: FavouriteFloatingPanelUseCase,
    analyticsUseCase: AnalyticsUseCase,
    i18N: I18N,
    private val toolbarListener: ToolbarListener,
    override val onboardingMode: Boolean,
    manageFavouritesOnboardingUseCase: ManageFavouritesOnboardingUseCase,
    imageProviderUseCase: ImageProviderUseCase,
    private val cancellableManager: CancellableManager,
    themeProvider: ThemeProvider,
    topAppBarContentFactory: TopAppBarContentFactory,
    coroutineScope: CoroutineScope
) : MutableViewModel(), ManageFavouritesViewModel, ManageFavouritesOnboardingListener {
    /**
     * Starts empty and is written by the search input, the cancel button and cancelSearch; an
     * empty value hides the cancel button.
     */
    private val searchText = Publishers.behaviorSubject("")
    /**
     * Changed only through setKeyboardVisible; it feeds both the search-mode flag and the grid's
     * option query.
     */
    private val keyboardVisible = Publishers.behaviorSubject(false)
    /**
     * Starts on Leagues and goes to both the tab builder and the grid's option query, so a tab
     * change also reloads the grid.
     */
    private val selectedTab: BehaviorSubject<SelectedTab> = Publishers.behaviorSubject(SelectedTab.Leagues)

    /**
     * distinctUntilChanged emits only when the query crosses the use case's minimum length, so
     * extra characters past the minimum emit nothing new; shared lets the search-mode flag and the
     * grid's hidden state reuse one mapping.
     */
    private val searchActive = searchText
        .map { searchText -> favouriteOptionsGridUseCase.isMinimumSearchLength(searchText) }
        .distinctUntilChanged()
        .shared()

    // True while the keyboard is shown or the search query is long enough
    private val favouriteOptions =
        keyboardVisible.safeCombine(searchActive).map { (isKeyboardVisible, isSearchActive) ->
            isKeyboardVisible || isSearchActive
        }
            .distinctUntilChanged()
            .shared()

    /**
     * Tabs are hidden whenever search mode is on.
     */
    override val leagueTabs: ListViewModel<TextAndIconTabViewModel> = list {
            elements = favouriteLeaguesTabsUseCase.buildTabs(selectedTab, themeProvider )
        hidden = favouriteOptions
    }

    /**
     * Visibility is fixed when the view model is built, from onboardingMode, and does not react to
     * later state.
     */
    override val onboardingTitle: LabelViewModel = MutableRawValueLabelViewModel(
        i18N.get(KWordTranslation.MANAGE_FAVOURITES_ONBOARDING_TITLE),
        rawHidden = !onboardingMode
    )

    override val onboardingDescription: LabelViewModel =
        MutableRawValueLabelViewModel(
            i18N.get(KWordTranslation.MANAGE_FAVOURITES_ONBOARDING_DESCRIPTION),
            rawHidden = !onboardingMode
        )

    /**
     * Receives the search-mode publisher, and gets its own main scope created from the same
     * cancellableManager.
     */
    override val favouritesFloatingPanel: FavouritesFloatingPanelViewModel = FavouritesFloatingPanelViewModelImpl(
        favouriteFloatingPanelUseCase = favouriteFloatingPanelUseCase,
        favouriteUseCase = favouritesUseCase,
        analyticsUseCase = analyticsUseCase,
        i18N = i18N,
        searchModeActivePublisher = favouriteOptions,
        themeProvider = themeProvider,
        coroutineScope = cancellableManager.createMainScope(),
    )

    /**
     * Shown only when all of these hold: onboarding mode is on, at least one favourite exists, the
     * panel is collapsed, and search mode is off. For example, during onboarding with favourites
     * and an expanded panel, the button is hidden.
     */
    override val onboardingDone: ButtonViewModel = button {
        text = i18N.get(KWordTranslation.MANAGE_FAVOURITES_ONBOARDING_DONE).just()
        hidden =
            favouritesUseCase.hasFavouritesPublisher().safeCombine(
                favouritesFloatingPanel.isExpandedPublisher(),
                favouriteOptions,
            ).map { (hasFavourites, isExpanded, isSearchMode )->
                !onboardingMode || !hasFavourites || isExpanded || isSearchMode
            }
        // Marks onboarding as completed before leaving the screen; skipOnboarding does the leaving
        // step without the marking.
        action = ViewModelAction {
            manageFavouritesOnboardingUseCase.setManageFavouritesOnboardingCompleted()
            toolbarListener.navigateBack()
        }.just()
    }

    /**
     * userInput is bound to searchText, so typing drives searchActive, the grid and the cancel
     * button.
     */
    override val searchInput = inputText {
        inputType = InputTextType.TEXT.just()
        userInput = searchText
        placeholderText = i18N.get(KWordTranslation.MANAGE_FAVOURITES_SEARCH_PLACEHOLDER).uppercase().just()
        accessibilityLabel = i18N.get(KWordTranslation.MANAGE_FAVOURITES_SEARCH_ACCESSIBILITY).just()
    }

    /**
     * Unlike cancelSearch, it clears only the text and does not touch the keyboard, so search mode
     * stays on while the keyboard is still shown.
     */
    override val searchCancel = button {
        imageResource =
            StateSelector(ZenvaZoImageResources.SEARCH_CANCEL).just()
        action = ViewModelAction {
            searchText.value = ""
        }.just()
        // Hidden exactly when the query is empty.
        hidden =
            searchText.map { searchText -> searchText.isEmpty() }
                .distinctUntilChanged()
        accessibilityLabel =
            i18N.get(KWordTranslation.MANAGE_FAVOURITES_SEARCH_CLEAR_ACCESSIBILITY).just()
    }

    /**
     * Every emission, of either the options or the favourites, rebuilds every item view model, and
     * each team or league item gets a new main scope from cancellableManager.
     */
    override val favouriteOptionGrid: ListViewModel<FavouriteGridItemViewModel> = list {
        elements =
            favouriteOptionsGridUseCase
                .favouriteOptions(selectedTab, searchText, keyboardVisible)
                .safeCombine(favouritesUseCase.favourites)
                .map { (options, favourites) ->
                    options.map { option ->
                        when (option) {
                            is FavouriteGridItem.HeaderGridItem -> {
                                // A header carries only its title, with no link to the favourites.
                                MutableFavouriteGridHeaderViewModel(titleStr = option.title)
                            }

                            is FavouriteGridItem.TeamOrLeagueGridItem -> {
                                // An item is selected if any favourite has the same id. The flag
                                // is a constant publisher, so a change in favourites reaches the
                                // item only through the rebuild of the whole list.
                                val isFavorite =
                                    favourites.any { it.id == option.teamOrLeague.id }.just()

                                MutableTeamFavouriteGridItemViewModel(
                                    favouritesUseCase = favouritesUseCase,
                                    analyticsUseCase = analyticsUseCase,
                                    teamOrLeague = option.teamOrLeague,
                                    imageProviderUseCase = imageProviderUseCase,
                                    i18N = i18N,
                                    themeProvider = themeProvider,
                                    selected = isFavorite,
                                    coroutineScope = cancellableManager.createMainScope()
                                )
                            }
                        }
                    }
                }

        // Hidden only for an active search with no results. With the keyboard open but a query
        // below the minimum, an empty list still counts as visible.
        hidden =
            searchActive.safeCombine(elements)
                .map { (isSearchActive, elements) -> isSearchActive && elements.isEmpty() }
                .distinctUntilChanged()
    }

    /**
     * Uses the reverse of the grid's hidden state, so only one of the grid or this message is
     * shown at a time.
     */
    override val searchEmptyView = label {
        hidden = favouriteOptionGrid.hidden.reverse()
        text = i18N.get(KWordTranslation.MANAGE_FAVOURITES_SEARCH_EMPTY_RESULTS).just()
    }

    /**
     * Emits true only in onboarding mode when search mode is off; for example, onboarding with the
     * keyboard shown gives false.
     */
    private val backButtonVisible = favouriteOptions.map { isSearchMode ->
        onboardingMode && !isSearchMode
    }

    /**
     * The app bar gets flows, not publishers, and runs on the coroutineScope passed to the
     * constructor rather than on a cancellableManager scope.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.manageFavouritesTopAppBar(
        translationKey = KWordTranslation.MANAGE_LEAGUES_TITLE,
        onboardingMode = onboardingMode,
        goBackAction = { toolbarListener.navigateBack() },
        manageFavouritesOnboardingListener = this,
        hasFavourites = favouritesUseCase.hasFavouritesFlow(),
        shouldHideBackButton = backButtonVisible.asFlow(),
        coroutineScope = coroutineScope
    )

    /**
     * Both steps are needed to leave search mode, because it stays on while the keyboard is
     * visible or the query meets the minimum length.
     */
    override fun cancelSearch() {
        searchText.value = ""
        manageFavouritesListener.closeKeyboard()
    }

    /**
     * Takes one value of the search-mode flag, bound to cancellableManager. While searching, back
     * leaves the search instead of the screen.
     */
    override fun navigateBack() {
        Promise.from(favouriteOptions, cancellableManager).onSuccess { isSearchMode ->
            if (isSearchMode) {
                cancelSearch()
            } else {
                toolbarListener.navigateBack()
            }
        }
    }

    /**
     * The single entry point for keyboard state; it updates search mode and the grid's option
     * query.
     */
    override fun setKeyboardVisible(visible: Boolean) {
        keyboardVisible.value = visible
    }

    /**
     * Leaves without calling setManageFavouritesOnboardingCompleted, so, unlike the done button,
     * it does not mark onboarding as completed.
     */
    override fun skipOnboarding() {
        toolbarListener.navigateBack()
    }
}
