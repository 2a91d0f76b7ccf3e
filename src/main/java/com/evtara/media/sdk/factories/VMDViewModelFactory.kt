/*
 * Declares the factory contract that screens use to obtain the SDK's declarative view models,
 * grouped into watch hub, multiplex, debug, tracker, account, betting, subscription, privacy
 * notice and generic sections. Every method takes a CoroutineScope from the caller, together with
 * view data, listeners or lambdas for user actions, and Flow or StateFlow inputs for values that
 * change over time. Parent creators receive whole pages or navigation data, and child creators
 * receive one slice of view data plus a callback, so a parent built here can build its children
 * through the same factory. State passed between siblings appears in the types: a MutableStateFlow
 * given to one creator can be written by it, while a Flow of the same value given to another can
 * only be observed.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.declarativeviewmodel.components.SportsPickerItemData
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugListener
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModel
import com.evtara.media.sdk.model.configuration.navigation.page.FreeAgencyTrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.TradeTrackerPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingViewData
import com.evtara.media.sdk.usecase.betting.NavigationBarSettingsPopUpViewData
import com.evtara.media.sdk.usecase.impl.PrivacyNoticeSectionViewData
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.usecase.multiplex.MultiplexPlayerItemViewData
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.evtara.media.sdk.usecase.tutorial.TutorialUseCase
import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.usecase.watchhub.ScheduleLiveChannel
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingListener
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModel
import com.evtara.media.sdk.viewmodel.betslip.BetSlipListener
import com.evtara.media.sdk.viewmodel.betslip.BetSlipViewModel
import com.evtara.media.sdk.viewmodel.betslip.onboarding.BetSlipOnboardingViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipEmptyPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageBetEntryViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageBetEntryViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageEmptyContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageOddLabelValueViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageOddViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueFooterViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipMoreLeagueItemViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipPageHeaderViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsMenuViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpListener
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanDetailsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogListener
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModelListener
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeNavigationListener
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeSectionViewModel
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModel
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelListener
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerItemViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastError
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexAddGridItemViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.TradeTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerAcquisitionViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialListener
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialViewModel
import com.evtara.media.sdk.viewmodel.tutorial.base.page.TutorialPageViewModel
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModel
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.schedule.ScheduleItemAnalyticsData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.schedule.calendar.WatchHubScheduleCalendarViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.filter.WatchHubScheduleFilterViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.IdentifiableGridSpanViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubLiveButtonViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubProgramViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleChannelItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.WatchHubScheduleTableViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.header.WatchHubScheduleTableHeaderViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageHeaderViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomePageViewModel
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModel
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Being an interface, it fixes only what each creator receives and returns, and none of the
 * methods has a body here, so any implementing class must supply all of them. Default argument
 * values declared below belong to the interface. Kotlin does not let an override declare its own
 * defaults, so callers get the same defaults whether they hold the interface or an implementation.
 */
@Instrumented
interface VMDViewModelFactory {
    // WatchHub
    // <editor-fold desc="">

    // <editor-fold desc="WatchHubViewModel">
    fun createWatchHubViewModel(
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider,
        watchHubNavigationData: WatchHubNavigationData,
        listener: WatchHubViewModelListener,
        recommendationsSettings: Flow<RecommendationsSettings?>,
        isVisible: Flow<Boolean>
    ): WatchHubViewModel
    // </editor-fold>

    // <editor-fold desc="WatchHubWidgetViewModel">
    fun createMediaCarouselViewModel(
        viewData: WatchHubWidgetViewData.PosterCarouselWidgetViewData,
        onVideoPosterListTapped: (WatchHubWidgetViewData.PosterCarouselWidgetViewData) -> Unit,
        onVideoPosterTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope,
        collectionMaxSize: Int
    ): WatchHubWidgetViewModel.PosterCarousel

    /**
     * Builds one poster inside a carousel from a single PosterItemViewData plus the widget's
     * analytics data. Its tap callback has the same parameter type as the carousel's
     * onVideoPosterTapped, so a carousel can pass its own callback down unchanged.
     */
    fun createMediaCarouselItemViewModel(
        posterItemViewData: PosterItemViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
        coroutineScope: CoroutineScope,
        onPosterTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
    ): WatchHubWidgetViewModel.PosterItemViewModel

    /**
     * onSecondButtonTapped defaults to an empty lambda, so a caller that omits it gets a callback
     * that does nothing when invoked. It comes before the required collectionMaxSize, so a caller
     * that skips it must pass collectionMaxSize by name. collectionMaxSize is a plain Int, and the
     * type does not rule out zero or negative values.
     */
    fun createThumbnailCarouselViewModel(
        viewData: WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope,
        onSecondButtonTapped: (String) -> Unit = {},
        collectionMaxSize: Int
    ): WatchHubWidgetViewModel.VideoThumbnailCarousel

    /**
     * The thumbnail counterpart of createMediaCarouselItemViewModel, with the same shape: one
     * item's view data, the widget analytics, and a tap that delivers
     * DefaultVideoPlayerPageNavigationData. That makes it compatible with the carousel's
     * onVideoThumbnailTapped.
     */
    fun createThumbnailCarouselItemViewModel(
        itemViewData: VideoThumbnailItemViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
        coroutineScope: CoroutineScope,
        onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel

    /**
     * Unlike the poster and thumbnail carousels, this creator takes no collectionMaxSize. Any
     * limit on the number of recommendations therefore cannot be set through this call.
     */
    fun createVideoRecommendationsViewModel(
        viewData: WatchHubWidgetViewData.VideoRecommendationsWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoRecommendationsWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope
    ): WatchHubWidgetViewModel.VideoRecommendations

    /**
     * Takes the showcase view data with a title callback and a thumbnail tap callback. Like
     * createVideoRecommendationsViewModel, it has no collectionMaxSize argument.
     */
    fun createShowcaseCarouselViewModel(
        viewData: WatchHubWidgetViewData.ShowcaseCarouselWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope
    ): WatchHubWidgetViewModel.ShowcaseCarousel
    // </editor-fold>

    // <editor-fold desc="VideoListViewModel">
    fun createVideoPosterList(
        coroutineScope: CoroutineScope,
        navigationData: VideoPosterListNavigationData,
        listener: VideoListViewModelListener
    ): VideoPosterListViewModel

    /**
     * Differs from createVideoPosterList only in that it also requires a ThemeProvider. Both list
     * creators share VideoListViewModelListener, so one listener object can serve both list kinds.
     */
    fun createVideoThumbnailList(
        coroutineScope: CoroutineScope,
        navigationData: VideoThumbnailListNavigationData,
        listener: VideoListViewModelListener,
        themeProvider: ThemeProvider
    ): VideoThumbnailListViewModel
    // </editor-fold>

    // <editor-fold desc="VideoPlayerPageViewModel">
    fun createVideoPlayerPageViewModel(
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider,
        videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>,
        configuration: VideoPlayerPageConfiguration,
        listener: VideoPlayerPageViewModelListener,
        recommendationsSettings: Flow<RecommendationsSettings?>,
        isVisible: Flow<Boolean>
    ): VideoPlayerPageViewModel

    /**
     * Takes the same Flow type as createVideoPlayerPageViewModel's videoViewDataAndAnalytics. A
     * page that passes its own flow here keeps the header on the same video as the page, with each
     * new emission reaching both.
     */
    fun createVideoPlayerPageHeaderViewModel(
        coroutineScope: CoroutineScope,
        videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>
    ): VideoPlayerPageHeaderViewModel

    // </editor-fold>

    // <editor-fold desc="WatchHubScheduleViewModel">
    fun createWatchHubScheduleViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        listener: WatchHubScheduleViewModelListener,
        isActive: Flow<Boolean>
    ): WatchHubScheduleViewModel

    /**
     * selectedDate arrives as a MutableStateFlow, so the calendar can set the date and not only
     * read it. The live grid receives the same mutable type, while
     * createWatchHubScheduleTableViewModel gets only a read-only Flow<Date>.
     */
    fun createWatchHubScheduleCalendarViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        scheduleViewModelListener: WatchHubScheduleViewModelListener,
        selectedDate: MutableStateFlow<Date>
    ): WatchHubScheduleCalendarViewModel

    /**
     * Every filter input is a read-only Flow: date, channels, sport key, search text and activity.
     * The table can observe them, but changing a filter must happen wherever those flows are
     * owned. An empty channel list or empty search string is a valid value of these types.
     */
    fun createWatchHubScheduleTableViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        scheduleViewModelListener: WatchHubScheduleViewModelListener,
        selectedDate: Flow<Date>,
        selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>,
        selectedSportKey: Flow<String>,
        searchText: Flow<String>,
        isActive: Flow<Boolean>
    ): WatchHubScheduleTableViewModel

    /**
     * Builds the populated table from already-loaded view data. onRowTapped reports both the
     * tapped row and its ScheduleItemAnalyticsData, so whoever handles the tap receives the
     * analytics along with the row.
     */
    fun createWatchHubScheduleTableContentViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData,
        onRowTapped: (
            row: WatchHubScheduleContentTableWithItemsViewData.TableRowItem,
            analyticsData: ScheduleItemAnalyticsData
        ) -> Unit
    ): WatchHubScheduleTableViewModel.ContentViewModel

    /**
     * The empty-table state needs nothing but a scope. Any text or imagery it shows cannot come
     * from arguments of this call.
     */
    fun createWatchHubScheduleTableEmptyViewModel(
        coroutineScope: CoroutineScope,
    ): WatchHubScheduleTableViewModel.EmptyViewModel

    /**
     * Builds the view model for one header item of the content table, taken from the
     * TableHeaderItem slice of the same view data the content model receives.
     */
    fun createWatchHubScheduleTableHeaderViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem
    ): WatchHubScheduleTableHeaderViewModel

    /**
     * actionBlock takes no arguments, so anything the tap needs, such as the row and its
     * analytics, has to be captured in the lambda by the caller. For example, a content model
     * could wrap its own onRowTapped(row, analytics) in a closure.
     */
    fun createWatchHubScheduleTableRowViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableRowItem,
        actionBlock: () -> Unit
    ): WatchHubScheduleTableItemViewModel

    /**
     * The widget reports taps with a schedulePageKey String rather than a page object. Resolving
     * that key to a LiveSchedulePage is therefore left to the callback's owner.
     */
    fun createLiveScheduleWidgetViewModel(
        viewData: WatchHubWidgetViewData.LiveScheduleWidgetViewData,
        coroutineScope: CoroutineScope,
        onLiveScheduleTapped: (schedulePageKey: String) -> Unit
    ): WatchHubWidgetViewModel.LiveSchedule

    /**
     * Receives the default channel list and sports filters as plain values, not flows. Nothing in
     * this signature connects it to the table's selectedChannels or selectedSportKey flows; that
     * link must be made by the caller.
     */
    fun createWatchHubScheduleFilterViewModel(
        coroutineScope: CoroutineScope,
        defaultChannels: List<LiveSchedulePage.ChannelConfiguration>,
        sportsFilters: LiveSchedulePage.SportsFilters,
    ): WatchHubScheduleFilterViewModel

    /**
     * The grid of live channels and their programs for the day in selectedDate, which it shares with the calendar.
     */
    fun createWatchHubScheduleLiveGridViewModel(
        coroutineScope: CoroutineScope,
        selectedDate: MutableStateFlow<Date>,
        liveSchedulePage: LiveSchedulePage,
        onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubScheduleLiveGridViewModel

    /**
     * The button's style is a Flow, so one instance can change appearance as new styles are
     * emitted, without the caller creating a new button.
     */
    fun createWatchHubLiveButtonViewModel(
        coroutineScope: CoroutineScope,
        style: Flow<WatchHubLiveButtonViewModel.Style>,
        actionBlock: () -> Unit
    ): WatchHubLiveButtonViewModel

    /**
     * One channel entry in the live grid, described only by an image URL string and a tap action
     * with no arguments.
     */
    fun createWatchHubScheduleChannelItemViewModel(
        coroutineScope: CoroutineScope,
        imageUrl: String,
        actionBlock: () -> Unit
    ): WatchHubScheduleChannelItemViewModel

    /**
     * time is passed as an already formatted String. Any conversion from a date or time value to
     * display text happens before this call.
     */
    fun createWatchHubScheduleTimeViewModel(
        coroutineScope: CoroutineScope,
        time: String
    ): WatchHubScheduleTimeViewModel

    /**
     * Builds one channel's row of programs from a ScheduleLiveChannel. onItemTapped takes no
     * arguments, so the caller binds which program or channel the tap refers to.
     */
    fun createWatchHubProgramViewModel(
        coroutineScope: CoroutineScope,
        scheduleLiveChannel: ScheduleLiveChannel,
        onItemTapped: () -> Unit
    ): WatchHubProgramViewModel

    /**
     * The blank, pending and error cell creators share this shape: an identifier string and an
     * integer span. span is a plain Int, and the type does not exclude zero or negative widths.
     */
    fun createWatchHubBlankShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel

    /**
     * Unlike the blank, pending and error variants, this one receives no identifier or span
     * argument, only the content item and a tap callback. All four return
     * IdentifiableGridSpanViewModel, so one grid row can mix real and placeholder cells.
     */
    fun createWatchHubShowItemViewModel(
        coroutineScope: CoroutineScope,
        content: ScheduleLiveChannel.ScheduleItem.Content,
        onItemTapped: () -> Unit
    ): IdentifiableGridSpanViewModel

    /**
     * Same arguments as the blank and error cell creators. The kind of placeholder is chosen by
     * which method is called, not by any parameter.
     */
    fun createWatchHubPendingShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel

    /**
     * Error placeholder cell, with the same identifier and span contract as the blank and pending
     * variants.
     */
    fun createWatchHubErrorShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel
    // </editor-fold>

    // </editor-fold>

    // Multiplex
    // <editor-fold desc="">

    fun createMultiplexViewModel(
        coroutineScope: CoroutineScope,
        listener: MultiplexViewModelListener,
        collectionsUrl: List<String>,
        selectedContentIds: StateFlow<List<AxisContentId>?>,
        isDrawerPresented: StateFlow<Boolean>,
        setSelection: (selectedId: List<AxisContentId>?) -> Unit,
        initializeWithMaxNumberOfStreams: Boolean
    ): MultiplexViewModel

    // <editor-fold desc="MultiplexGridViewModel">

    fun createMultiplexAddGridItemViewModel(
        coroutineScope: CoroutineScope,
        openDrawerAction: () -> Unit
    ): MultiplexAddGridItemViewModel

    /**
     * The grid observes overlay visibility through a read-only Flow and requests changes through
     * setOverlayVisibilityAction. Ownership of the visibility state therefore stays with the
     * caller. openDrawerAction is the same kind of no-argument action that
     * createMultiplexAddGridItemViewModel takes.
     */
    fun createMultiplexGridViewModel(
        coroutineScope: CoroutineScope,
        videosViewData: Flow<List<MultiplexPlayerItemViewData>>,
        overlayIsVisible: Flow<Boolean>,
        listener: MultiplexViewModelListener,
        openDrawerAction: () -> Unit,
        setOverlayVisibilityAction: (visible: Boolean) -> Unit
    ): MultiplexGridViewModel

    // </editor-fold>

    // <editor-fold desc="MultiplexDrawerViewModel">
    fun createMultiplexDrawerViewModel(
        coroutineScope: CoroutineScope,
        listener: MultiplexViewModelListener,
        dataState: StateFlow<DataState<List<MultiplexContentViewData>, Throwable>>,
        selectedContentIds: Flow<List<AxisContentId>?>,
        isDrawerPresented: StateFlow<Boolean>,
        retryButtonAction: () -> Unit
    ): MultiplexDrawerViewModel

    /**
     * Takes the loaded channel list as a plain List, while the selection stays a Flow. The content
     * is fixed for this instance but the highlighted ids can change. A null selection and an empty
     * list are distinct values of this type.
     */
    fun createMultiplexDrawerDataViewModel(
        coroutineScope: CoroutineScope,
        viewData: List<MultiplexContentViewData>,
        selectedContentIds: Flow<List<AxisContentId>?>,
        onChannelClicked: (channelClicked: MultiplexContentViewData) -> Unit
    ): MultiplexDrawerViewModel.DataStateViewModel

    /**
     * Each drawer item gets its own Flow<Boolean> for selection rather than the id list. Mapping
     * the selected ids to per-item membership is therefore the caller's job.
     */
    fun createMultiplexDrawerItemViewModel(
        coroutineScope: CoroutineScope,
        viewData: MultiplexContentViewData,
        selected: Flow<Boolean>,
        actionBlock: () -> Unit
    ): MultiplexDrawerItemViewModel

    /**
     * Error state of the drawer; retryButtonAction is the same no-argument action that
     * createMultiplexDrawerViewModel receives, so it can be passed straight through.
     */
    fun createMultiplexDrawerErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: () -> Unit
    ): MultiplexDrawerViewModel.ErrorStateViewModel

    /**
     * errorState may emit null, which the type allows alongside MultiplexDrawerToastError values.
     * closeAction is separate from the flow, so dismissing must be handled by whoever owns that
     * flow.
     */
    fun createMultiplexDrawerToastViewModel(
        closeAction: () -> Unit,
        errorState: Flow<MultiplexDrawerToastError?>,
        coroutineScope: CoroutineScope
    ): MultiplexDrawerToastViewModel
    // </editor-fold>

    // </editor-fold>

    // Debug
    // <editor-fold desc="">

    // <editor-fold desc="DebugViewModel">
    fun createDebugViewModel(coroutineScope: CoroutineScope, listener: DebugListener): DebugViewModel
    // </editor-fold>

    // </editor-fold>

    // Match Tracker
    // <editor-fold desc="">

    // <editor-fold desc="TrackerViewModel">
    fun createTradeTrackerViewModel(
        logoType: Flow<LogoType>,
        tradeTrackerNavigationData: TradeTrackerNavigationData,
        isVisible: Flow<Boolean>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerViewModel

    /**
     * Same parameters as the trade tracker creator except for the navigation data type. All three
     * tracker creators return the plain TrackerViewModel type.
     */
    fun createDraftTrackerViewModel(
        logoType: Flow<LogoType>,
        draftTrackerNavigationData: DraftTrackerNavigationData,
        isVisible: Flow<Boolean>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope,
    ): TrackerViewModel

    /**
     * The navigation data parameter is named draftTrackerNavigationData even though its type is
     * FreeAgencyTrackerNavigationData. Callers using named arguments must use that name.
     */
    fun createFreeAgencyTrackerViewModel(
        logoType: Flow<LogoType>,
        draftTrackerNavigationData: FreeAgencyTrackerNavigationData,
        isVisible: Flow<Boolean>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope,
    ): TrackerViewModel

    /**
     * selectedFilterValues is mutable here, while the table creators receive the filters only as
     * Flow<TrackerFilterViewData>, so this model can write what the tables read. The draft
     * arguments default to flowOf(emptyList()), which emits one empty list and then completes,
     * letting trade and free agency callers leave them out. Because listener follows those
     * defaults, skipping them requires naming the later arguments.
     */
    fun createTrackerFilterViewModel(
        leagueDatacrunchId: String,
        filters: List<TrackerPage.Filter>,
        selectedFilterValues: MutableStateFlow<TrackerFilterViewData>,
        draftSeasons: Flow<List<Int>> = flowOf(emptyList()),
        draftSections: Flow<List<DraftTrackerViewData.SectionViewData>> = flowOf(emptyList()),
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope,
    ): TrackerFilterViewModel
    // </editor-fold>

    // <editor-fold desc="TrackerTableViewModel">
    fun createTradeTrackerTableViewModel(
        logoType: Flow<LogoType>,
        filters: Flow<TrackerFilterViewData>,
        tradeTrackerPage: TradeTrackerPage,
        retryableDataStateFlow: RetryableDataFlow<TradeTrackerViewData>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerTableViewModel

    /**
     * Unlike the trade and free agency table creators, this one takes no page configuration, only
     * filters, data flow, logo type and listener.
     */
    fun createDraftTrackerTableViewModel(
        logoType: Flow<LogoType>,
        filters: Flow<TrackerFilterViewData>,
        retryableDataStateFlow: RetryableDataFlow<DraftTrackerViewData>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope,
    ): TrackerTableViewModel

    /**
     * Mirrors createTradeTrackerTableViewModel, with FreeAgencyTrackerPage and a RetryableDataFlow
     * of FreeAgencyTrackerViewData in place of the trade types.
     */
    fun createFreeAgencyTrackerTableViewModel(
        logoType: Flow<LogoType>,
        filters: Flow<TrackerFilterViewData>,
        freeAgencyTrackerPage: FreeAgencyTrackerPage,
        retryableDataStateFlow: RetryableDataFlow<FreeAgencyTrackerViewData>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope,
    ): TrackerTableViewModel

    /**
     * The three empty-table creators share one signature and return type. Which tracker the empty
     * state belongs to is chosen only by the method called.
     */
    fun createTradeTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel

    /**
     * Empty state for the draft table; same contract as the trade and free agency variants.
     */
    fun createDraftTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel

    /**
     * Empty state for the free agency table; same contract as the other two.
     */
    fun createFreeAgencyTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel

    /**
     * Returns the concrete TradeTrackerAcquisitionViewModelImpl rather than an interface. Callers
     * are therefore tied to that class.
     */
    fun createTradeTrackerAcquisitionViewModel(
        viewData: TradeTrackerViewData.PlayerAcquisition,
        coroutineScope: CoroutineScope
    ): TradeTrackerAcquisitionViewModelImpl

    /**
     * Builds one trade row from its TradeViewData. The logo type is still a Flow, so the row can
     * follow logo changes after creation.
     */
    fun createTradeTrackerRowViewModel(
        viewData: TradeTrackerViewData.TradeViewData,
        logoType: Flow<LogoType>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope,
    ): TradeTrackerRowViewModel

    // </editor-fold>

    // </editor-fold>

    // Auth
    // <editor-fold desc="">

    // <editor-fold desc="AccountWelcomePageViewModel">

    fun createAccountWelcomePageViewModel(
        coroutineScope: CoroutineScope,
        listener: AccountWelcomeViewModelListener,
        navigationData: AccountWelcomeNavigationData
    ): AccountWelcomePageViewModel

    /**
     * isLoading is a plain Boolean rather than a Flow. The loading flag given here is fixed for
     * the instance, while viewData can keep emitting.
     */
    fun createAccountWelcomeDataStateViewModel(
        coroutineScope: CoroutineScope,
        listener: AccountWelcomeViewModelListener,
        viewData: Flow<AccountWelcomeViewData>,
        viewActions: AccountWelcomeViewActions,
        isLoading: Boolean
    ): AccountWelcomePageViewModel.DataStateViewModel

    /**
     * Error state of the welcome page, built from a scope and a retry action with no arguments.
     */
    fun createAccountWelcomeErrorStateViewModel(
        coroutineScope: CoroutineScope,
        retryAction: () -> Unit
    ): AccountWelcomePageViewModel.ErrorStateViewModel

    // </editor-fold>

    // <editor-fold desc="AccountLinkingViewModel">

    fun createAccountLinkingViewModel(
        coroutineScope: CoroutineScope,
        linkedToken: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type,
        accountLinkingListener: AccountLinkingListener
    ): AccountLinkingViewModel

    /**
     * userActionFlow is a MutableStateFlow, so the state model can publish user actions that
     * another holder of the same flow observes. The token, entitlements and linking type given to
     * createAccountLinkingViewModel do not appear here; only the view data does.
     */
    fun createAccountLinkingStateViewModel(
        coroutineScope: CoroutineScope,
        accountLinkingViewData: UMAccountLinkingViewData,
        accountLinkingListener: AccountLinkingListener,
        userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>
    ): AccountLinkingViewModel.StateViewModel

    // </editor-fold>

    // </editor-fold>

    // Sports Book
    // <editor-fold desc="">

    // <editor-fold desc="TutorialViewModel">

    fun createTutorialViewModel(
        coroutineScope: CoroutineScope,
        listener: TutorialListener,
        tutorialUseCase: TutorialUseCase,
    ): TutorialViewModel

    /**
     * pageIndex is a plain Int with no bounds in the signature. Keeping it consistent with the
     * tutorial's page list is up to the caller.
     */
    fun createTutorialPageViewModel(
        coroutineScope: CoroutineScope,
        pageIndex: Int,
        viewData: TutorialViewData.TutorialPageViewData
    ): TutorialPageViewModel

    // </editor-fold>

    // <editor-fold desc="BetSlipViewModel">
    fun createBetSlipViewModel(
        coroutineScope: CoroutineScope,
        betSlipListener: BetSlipListener,
        navigatingToBetSlip: MutableStateFlow<Boolean>
    ): BetSlipViewModel

    /**
     * Shares BetSlipListener with createBetSlipViewModel, so one listener can receive events from
     * both the bet slip and its onboarding.
     */
    fun createBetSlipOnboardingViewModel(
        coroutineScope: CoroutineScope,
        betSlipListener: BetSlipListener
    ): BetSlipOnboardingViewModel
    // </editor-fold>

    // <editor-fold desc="BetSlipPageViewModel">
    fun createBetSlipPageHeaderViewModel(
        isExpanded: Boolean,
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        analyticsContext: StateFlow<AnalyticsContext?>,
        themeProvider: ThemeProvider
    ): BetSlipPageHeaderViewModel

    /**
     * logoType is a single LogoType value here, unlike the tracker creators, which take
     * Flow<LogoType>. The item cannot follow later logo changes through this argument.
     */
    fun createBetSlipMoreLeagueItemViewModel(
        league: TeamEntity.League,
        deepLink: String,
        listener: BetSlipPageListener,
        coroutineScope: CoroutineScope,
        analyticsContext: StateFlow<AnalyticsContext?>,
        logoType: LogoType
    ): BetSlipMoreLeagueItemViewModel

    /**
     * Returns the same BetSlipMoreLeagueItemViewModel type as createBetSlipMoreLeagueItemViewModel
     * but without a league or deep link, only a highlight flag.
     */
    fun createBetSlipSeeMoreLeagueItemViewModel(
        isHighlighted: Boolean,
        listener: BetSlipPageListener,
        coroutineScope: CoroutineScope
    ): BetSlipMoreLeagueItemViewModel

    /**
     * Takes two listeners, one for the pop-up and one for the page, plus menu view data as a Flow,
     * so the menu's content can change after creation.
     */
    fun createSettingsMenuViewModel(
        coroutineScope: CoroutineScope,
        navigationBarSettingsPopUpListener: NavigationBarSettingsPopUpListener,
        pageListener: BetSlipPageListener,
        viewData: Flow<NavigationBarSettingsPopUpViewData.SettingsMenuViewData>,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): NavigationBarSettingsMenuViewModel

    /**
     * The empty and value content creators share the scope, listener and analytics context
     * arguments and differ in their view data type.
     */
    fun createBetSlipPageEmptyContentViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        viewData: BetSlipEmptyPageContentViewData,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): BetSlipPageEmptyContentViewModel

    /**
     * The value content and the footer creator below take the same
     * BetSlipPageValueContentViewData. One view data object can feed both.
     */
    fun createBetSlipPageValueContentViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        viewData: BetSlipPageValueContentViewData,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): BetSlipPageValueContentViewModel

    /**
     * Footer counterpart of createBetSlipPageValueContentViewModel, with an identical parameter
     * list and a different returned model.
     */
    fun createBetSlipPageValueFooterViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        viewData: BetSlipPageValueContentViewData,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): BetSlipPageValueFooterViewModel

    /**
     * identifier is supplied by the caller, so distinct odds on one page need distinct strings.
     * The type does not enforce uniqueness.
     */
    fun createBetSlipPageOddLabelValueViewModel(
        identifier: String,
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageOddViewData
    ): BetSlipPageOddLabelValueViewModel

    /**
     * Takes only a scope and the warning's view data: no listener and no analytics context.
     */
    fun createBetSlipRemovedWarning(
        coroutineScope: CoroutineScope,
        viewData: BetSlipRemovedWarningViewData
    ): BetSlipRemovedWarningViewModel

    /**
     * isVisible is a Flow, so one page instance can react to being shown and hidden rather than
     * being recreated.
     */
    fun createBetSlipPageViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        analyticsContext: StateFlow<AnalyticsContext?>,
        themeProvider: ThemeProvider,
        isVisible: Flow<Boolean>
    ): BetSlipPageViewModel

    /**
     * This creator and createBetEntryDataViewModel take the same BetSlipPageBetEntryViewData. The
     * nested data model can be built from the same object as its parent.
     */
    fun createBetSlipPageBetEntryViewModel(
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageBetEntryViewData
    ): BetSlipPageBetEntryViewModel

    /**
     * Returns the nested BetEntryDataViewModel type of BetSlipPageBetEntryViewModel.
     */
    fun createBetEntryDataViewModel(
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageBetEntryViewData
    ): BetSlipPageBetEntryViewModel.BetEntryDataViewModel

    /**
     * Receives only the page listener and analytics context. The
     * NavigationBarSettingsPopUpListener needed by createSettingsMenuViewModel is not passed here.
     */
    fun createNavigationBarSettingsPopUpViewModel(
        coroutineScope: CoroutineScope, listener: BetSlipPageListener, analyticsContext: StateFlow<AnalyticsContext?>
    ): NavigationBarSettingsPopUpViewModel
    // </editor-fold>

    // </editor-fold>

    // IAP
    // <editor-fold desc="">

    // <editor-fold desc="ConfirmationDialogViewModel">

    fun createConfirmationDialogViewModel(
        navigationData: ConfirmationDialogNavigationData,
        analyticsContext: StateFlow<AnalyticsContext?>,
        coroutineScope: CoroutineScope,
        listener: ConfirmationDialogListener
    ): ConfirmationDialogViewModel

    // </editor-fold>

    // <editor-fold desc="ManageSubscriptionsViewModel">

    fun createManageSubscriptionsViewModel(
        configurationUseCase: ConfigurationUseCase,
        listener: ManageSubscriptionsNavigationListener,
        coroutineScope: CoroutineScope,
        navigationData: ManageSubscriptionsNavigationData
    ): ManageSubscriptionsViewModel

    /**
     * The dialog is built from navigation data and a listener; unlike the subscriptions screen it
     * takes no ConfigurationUseCase.
     */
    fun createManageBDUDialogViewModel(
        navigationData: ManageBDUDialogDialogNavigationData,
        listener: ManageBDUDialogListener,
        coroutineScope: CoroutineScope
    ): ManageBDUDialogViewModel

    // </editor-fold>

    // <editor-fold desc="IAPPlanDetailsViewModel">

    fun createIAPPlanDetailsViewModel(
        i18N: I18N,
        viewData: ManageIAPPlansViewData,
        isHidden: Flow<Boolean>,
        listener: ManageSubscriptionsNavigationListener,
        coroutineScope: CoroutineScope
    ): IAPPlanDetailsViewModel

    // </editor-fold>

    // <editor-fold desc="IAPPlanSelectionDowngradeDialogViewModel">

    fun createIAPPlanSelectionDowngradeDialogViewModel(
        coroutineScope: CoroutineScope,
        listener: IAPPlanSelectionDowngradeDialogViewModelListener,
        navigationData: IAPPlanSelectionDowngradeDialogNavigationData
    ): IAPPlanSelectionDowngradeDialogViewModel

    // </editor-fold>

    // <editor-fold desc="PrivacyNoticeItemViewModel">
    fun createPrivacyNoticeItemViewModel(
        coroutineScope: CoroutineScope,
        navigationListener: PrivacyNoticeNavigationListener
    ): PrivacyNoticeViewModel

    /**
     * One section of the privacy notice, sharing PrivacyNoticeNavigationListener with
     * createPrivacyNoticeItemViewModel, so both can report navigation to the same object.
     */
    fun createPrivacyNoticeSectionItemViewModel(
        coroutineScope: CoroutineScope,
        viewData: PrivacyNoticeSectionViewData,
        navigationListener: PrivacyNoticeNavigationListener
    ): PrivacyNoticeSectionViewModel

    // </editor-fold>

    // <editor-fold desc="BettingWidgetConfirmationDialogViewModel">

    fun createBettingWidgetConfirmationDialogViewModel(
        navigationData: BettingConfirmationDialogNavigationData,
        listener: BettingWidgetConfirmationDialogListener,
        coroutineScope: CoroutineScope,
    ): BettingWidgetConfirmationDialogViewModel

    // </editor-fold>

    // Generic
    // <editor-fold desc="Generic">
    fun createDefaultGenericErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: () -> Unit,
    ): GenericErrorViewModel

    /**
     * retryButtonAction defaults to null here, while createDefaultGenericErrorViewModel requires
     * one. The title, message, retry label and icon default to
     * KWordTranslation.IAP_PLAN_MANAGE_ERROR, KWordTranslation.SETTINGS_MANAGE_SUBSCRIPTION_ERROR,
     * KWordTranslation.RETRY_BUTTON and ZenvaZoImageResources.ERROR_ICON. Any caller that leaves
     * them out gets those keys, whatever screen it is on.
     */
    fun createGenericErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: (() -> Unit)? = null,
        errorTitleKey: KWordKey = KWordTranslation.IAP_PLAN_MANAGE_ERROR,
        errorMessageKey: KWordKey = KWordTranslation.SETTINGS_MANAGE_SUBSCRIPTION_ERROR,
        retryButtonKey: KWordKey = KWordTranslation.RETRY_BUTTON,
        icon: VMDImageResource = ZenvaZoImageResources.ERROR_ICON,
    ): GenericErrorViewModel

    /**
     * initialSelectedId defaults to null, so a caller that omits it passes no preselected id.
     * Nothing in the signature requires data to be non-empty or the id to match an item in data.
     */
    fun createPickerViewModel(coroutineScope: CoroutineScope, data: List<SportsPickerItemData>, initialSelectedId: String? = null): VMDSportsPickerViewModel
    // </editor-fold>


}
