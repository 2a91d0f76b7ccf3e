/*
 * Implements VMDViewModelFactory by constructing each concrete view model directly and wiring it
 * to use cases taken from one UseCaseFactoryPreview, plus a few collaborators held in fields: the
 * I18N instance, a fixed brand, the top app bar content factory, the list item factory and the
 * video view data mapper. Wherever an implementation takes a view model factory, this class passes
 * itself, so any child view model requested through that reference is also built here and shares
 * the same collaborators. Most overrides have a public no-argument companion helper beside them.
 * Each helper fills in the shared coroutine scope, fixed view data and no-op listener classes,
 * then delegates to the override or calls the constructor directly. Two factory methods throw
 * instead of returning a view model.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateParserFactoryImpl
import com.evtara.media.sdk.date.TimezoneOffsetProviderImpl
import com.evtara.media.sdk.declarativeviewmodel.components.SportsPickerItemData
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugListener
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModel
import com.evtara.media.sdk.model.configuration.navigation.page.FreeAgencyTrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.TradeTrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.PosterCarouselWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.preview.ImageProviderUseCasePreview
import com.evtara.media.sdk.preview.ManageFavouritesOnboardingUseCasePreview
import com.evtara.media.sdk.preview.ThemeProviderPreview
import com.evtara.media.sdk.preview.TopAppBarComponentFactoryPreview
import com.evtara.media.sdk.preview.UseCaseFactoryPreview
import com.evtara.media.sdk.resource.ZenvaZoColorResource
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
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.usecase.watchhub.ScheduleLiveChannel
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingListener
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingStateErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingStatePendingViewModelImpl
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingStateSuccessViewModelImpl
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModel
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModelImpl
import com.evtara.media.sdk.viewmodel.betslip.BetSlipListener
import com.evtara.media.sdk.viewmodel.betslip.BetSlipViewModel
import com.evtara.media.sdk.viewmodel.betslip.BetSlipViewModelImpl
import com.evtara.media.sdk.viewmodel.betslip.onboarding.BetSlipOnboardingViewModel
import com.evtara.media.sdk.viewmodel.betslip.onboarding.BetSlipOnboardingViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetRemovedWarningViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipEmptyPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageBetEntryViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageBetEntryViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageBetEntryViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageEmptyContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageEmptyContentViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageOddLabelValueViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageOddLabelValueViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageOddViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueFooterViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueFooterViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.MatchupEntryDataViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.TeamEntityEntryDataViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipMoreLeagueItemViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipMoreLeagueItemViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipPageHeaderViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipPageHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipSeeMoreLeagueItemViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsMenuViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpListener
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.SettingsMenuViewModelImpl
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.common.impl.GenericErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.components.impl.IAPPlanDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanDetailsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.ManageBDUViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.ManageBDUViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogListener
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.managedtc.ManageIAPPlansViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managedtc.ManageIAPPlansViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageBDUViewData
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.DowngradeDialogResult
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModelListener
import com.evtara.media.sdk.viewmodel.media.PosterCarouselViewModelImpl
import com.evtara.media.sdk.viewmodel.media.PosterItemViewModelImpl
import com.evtara.media.sdk.viewmodel.media.ShowcaseCarouselViewModelImpl
import com.evtara.media.sdk.viewmodel.media.VideoThumbnailCarouselItemViewModelImpl
import com.evtara.media.sdk.viewmodel.media.VideoThumbnailCarouselViewModelImpl
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeNavigationListener
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeSectionViewModel
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeSectionViewModelImpl
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModel
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelListener
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerDataViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerItemViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerItemViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastError
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexAddGridItemViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexAddGridItemViewModelImpl
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.TradeTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerTableEmptyViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerTableViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerTableEmptyViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerTableViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerAcquisitionViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerRowViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerTableEmptyViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerTableViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerViewModelImpl
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialListener
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialViewModel
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialViewModelImpl
import com.evtara.media.sdk.viewmodel.tutorial.base.page.TutorialPageViewModel
import com.evtara.media.sdk.viewmodel.tutorial.base.page.TutorialPageViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModel
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.schedule.ScheduleItemAnalyticsData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.schedule.calendar.WatchHubScheduleCalendarViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.calendar.WatchHubScheduleCalendarViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.filter.WatchHubScheduleFilterViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.filter.WatchHubScheduleFilterViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.IdentifiableGridSpanViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubBlankShowItemViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubErrorShowItemViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubLiveButtonViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubLiveButtonViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubPendingShowItemViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubProgramViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubProgramViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleChannelItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleChannelItemViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubShowItemViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.WatchHubScheduleTableContentViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.WatchHubScheduleTableEmptyViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.WatchHubScheduleTableViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.WatchHubScheduleTableViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.header.WatchHubScheduleTableHeaderViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.header.WatchHubScheduleTableHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.row.WatchHubScheduleTableRowViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactory
import com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactoryImpl
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.videolist.recommendations.VideoRecommendationsViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageHeaderViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.widgets.LiveScheduleWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeDataStateViewModelImpl
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeErrorStateViewModelImpl
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomePageViewModel
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomePageViewModelImpl
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelListener
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestrator
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModelImpl
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.jwt.JWT
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.Token
import com.evtara.media.utils.extensions.toMutableStateFlow
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.util.CoroutineScopeProvider
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.Date
import korlibs.time.DateTimeTz

import kotlin.time.Clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

/**
 * Every collaborator is created once per factory instance and held for that instance's life. All
 * view models built by one factory therefore share one use case factory, one helper scope and one
 * brand value. Two factory instances share nothing except an I18N object that their callers chose
 * to pass to both.
 */
@Instrumented
class VMDViewModelFactoryPreview(
    i18N: I18N,
) : VMDViewModelFactory {
    /**
     * Stored copy of the constructor argument, read by almost every override. The exceptions are
     * createIAPPlanDetailsViewModel, which uses its own i18N parameter, and listItemFactory, which
     * is built from the constructor parameter itself; that is the same object as this field.
     */
    private val i18n: I18N = i18N
    /**
     * Supplies every use case the overrides inject. Most are read as properties; account linking
     * is obtained through a call that takes an initial UMAccountLinkingViewData. A new instance is
     * created per factory, so separate factories never share use case objects through this field.
     */
    private val useCaseFactory: UseCaseFactoryPreview = UseCaseFactoryPreview()
    /**
     * Shared by the poster carousel and video thumbnail carousel overrides, the only two
     * constructors here that take a watchHubIdentifiableListItemFactory argument.
     */
    private val listItemFactory: WatchHubIdentifiableListItemFactory = WatchHubIdentifiableListItemFactoryImpl(i18N)
    /**
     * Created at construction and used by the no-argument helpers and by
     * createDefaultGenericErrorViewModel, which delegates to a helper. Every other override uses
     * the coroutineScope parameter passed by its caller, which shadows this field inside that
     * method. A caller that wants control over lifetime should therefore call the overrides rather
     * than the helpers.
     */
    private val coroutineScope: CoroutineScope = CoroutineScopeProvider.provideMainWithSuperviserJob()
    /**
     * The single brand value given to the date parser factory, the trade acquisition view model,
     * the account linking view model and the live grid view model. Every brand-dependent piece
     * built here therefore uses the same constant.
     */
    private val brand: Brand = Brands.TSN
    /**
     * Declared below brand because Kotlin runs property initializers from top to bottom and
     * rejects reading a property above its declaration. The same ordering rule ties
     * videoViewDataMapper to this field, so these three lines must keep their relative order.
     */
    private val dateParserFactory = DateParserFactoryImpl(brand)
    /**
     * Read only by createWatchHubScheduleLiveGridViewModel; no other override or helper takes a
     * VideoViewDataMapper.
     */
    private val videoViewDataMapper = VideoViewDataMapper(dateParserFactory)
    /**
     * Shared ThemeProviderPreview used by the no-argument helpers for the bet slip page, the watch
     * hub and the video thumbnail list. Overrides that declare a themeProvider parameter use that
     * parameter instead, because it shadows this field inside the method.
     */
    private val themeProvider = ThemeProviderPreview()

    /**
     * These three preview collaborators are read only by the topAppBarContentFactory initializer
     * below. They must stay declared above it, or Kotlin rejects the forward reference.
     */
    private val imageProviderUseCase = ImageProviderUseCasePreview()
    private val manageFavouritesOnboardingUseCase = ManageFavouritesOnboardingUseCasePreview()
    private val topAppBarComponentFactory = TopAppBarComponentFactoryPreview()
    /**
     * One instance is handed to every constructor here that takes a TopAppBarContentFactory:
     * account linking, bet slip page, video poster list, video thumbnail list, multiplex, both
     * manage subscriptions paths and privacy notice. They all build their bars from the same
     * object.
     */
    private val topAppBarContentFactory =
        TopAppBarContentFactory(
            i18N = i18n,
            imageProviderUseCase = imageProviderUseCase,
            manageFavouritesOnboardingUseCase = manageFavouritesOnboardingUseCase,
            topAppBarComponentFactory = topAppBarComponentFactory,
        )

    /**
     * Built once and reused by every call to the no-argument createAccountWelcomePageViewModel, so
     * repeated welcome page previews receive the same navigation data instance.
     */
    private val accountWelcomeNavigationData = AccountWelcomeNavigationData(listOf("tsn"))

    /**
     * Passes itself as viewModelFactory, so any child view model the trade tracker requests from
     * its factory is built by this class. The caller's scope, logo type flow, visibility flow and
     * listener pass through unchanged, and the use case is the shared tradeTrackerUseCase.
     */
    override fun createTradeTrackerViewModel(
        logoType: Flow<LogoType>,
        tradeTrackerNavigationData: TradeTrackerNavigationData,
        isVisible: Flow<Boolean>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerViewModel {
        return TradeTrackerViewModelImpl(
            viewModelFactory = this,
            coroutineScope = coroutineScope,
            logoType = logoType,
            tradeTrackerNavigationData = tradeTrackerNavigationData,
            listener = listener,
            tradeTrackerUseCase = useCaseFactory.tradeTrackerUseCase,
            isVisible = isVisible
        )
    }

    /**
     * Wires the caller's filter flow and retryable data flow into the table together with the
     * trade tracker page. The textSimilarityUseCase comes from the shared factory, and the free
     * agency and draft tables receive the same property, so all three tables draw on one source.
     */
    override fun createTradeTrackerTableViewModel(
        logoType: Flow<LogoType>,
        filters: Flow<TrackerFilterViewData>,
        tradeTrackerPage: TradeTrackerPage,
        retryableDataStateFlow: RetryableDataFlow<TradeTrackerViewData>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerTableViewModel {
        return TradeTrackerTableViewModelImpl(
            logoType = logoType,
            viewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            retryableDataStateFlow = retryableDataStateFlow,
            filters = filters,
            tradeTrackerPage = tradeTrackerPage,
            textSimilarityUseCase = useCaseFactory.textSimilarityUseCase,
        )
    }

    /**
     * The form factor is always FormFactor.PHONE here, whatever device runs the code. The row
     * receives this factory under the name vmdViewModelFactory, so anything it builds through that
     * reference also comes from this class.
     */
    override fun createTradeTrackerRowViewModel(
        viewData: TradeTrackerViewData.TradeViewData,
        logoType: Flow<LogoType>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TradeTrackerRowViewModel {
        return TradeTrackerRowViewModelImpl(
            viewData = viewData,
            logoType = logoType,
            vmdViewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            formFactor = FormFactor.PHONE,
        )
    }

    /**
     * Scope first, then the shared I18N, both by position. The free agency and draft empty views
     * below are built with the same two-argument pattern.
     */
    override fun createTradeTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel {
        return TradeTrackerTableEmptyViewModelImpl(coroutineScope, i18n)
    }

    /**
     * Returns the concrete TradeTrackerAcquisitionViewModelImpl rather than an interface type. Of
     * the trade tracker pieces built here, this is the one that receives the brand field.
     */
    override fun createTradeTrackerAcquisitionViewModel(
        viewData: TradeTrackerViewData.PlayerAcquisition,
        coroutineScope: CoroutineScope
    ): TradeTrackerAcquisitionViewModelImpl {
        return TradeTrackerAcquisitionViewModelImpl(
            viewData = viewData,
            coroutineScope = coroutineScope,
            i18N = i18n,
            brand = brand,
        )
    }

    /**
     * The parameter is named draftTrackerNavigationData, but its type is
     * FreeAgencyTrackerNavigationData, and it is passed on as freeAgencyTrackerNavigationData.
     * Apart from that, the wiring matches the trade tracker: this factory, the caller's flows and
     * the shared free agency tracker use case.
     */
    override fun createFreeAgencyTrackerViewModel(
        logoType: Flow<LogoType>,
        draftTrackerNavigationData: FreeAgencyTrackerNavigationData,
        isVisible: Flow<Boolean>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerViewModel {
        return FreeAgencyTrackerViewModelImpl(
            viewModelFactory = this,
            coroutineScope = coroutineScope,
            logoType = logoType,
            freeAgencyTrackerNavigationData = draftTrackerNavigationData,
            listener = listener,
            freeAgencyTrackerUseCase = useCaseFactory.freeAgencyTrackerUseCase,
            isVisible = isVisible,
        )
    }

    /**
     * Same wiring as the trade table, except that this factory goes in as vmdViewModelFactory and
     * the page argument is a FreeAgencyTrackerPage. Text similarity comes from the same shared use
     * case property as the other two tables.
     */
    override fun createFreeAgencyTrackerTableViewModel(
        logoType: Flow<LogoType>,
        filters: Flow<TrackerFilterViewData>,
        freeAgencyTrackerPage: FreeAgencyTrackerPage,
        retryableDataStateFlow: RetryableDataFlow<FreeAgencyTrackerViewData>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerTableViewModel {
        return FreeAgencyTrackerTableViewModelImpl(
            logoType = logoType,
            vmdViewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            retryableDataStateFlow = retryableDataStateFlow,
            filters = filters,
            freeAgencyTrackerPage = freeAgencyTrackerPage,
            textSimilarityUseCase = useCaseFactory.textSimilarityUseCase,
        )
    }

    override fun createFreeAgencyTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel {
        return FreeAgencyTrackerTableEmptyViewModelImpl(coroutineScope, i18n)
    }

    /**
     * The caller's collectionMaxSize is accepted but not forwarded. A call with a limit of 3 and a
     * call with a limit of 50 build identical carousels. Title taps, thumbnail taps and
     * second-button taps go straight to the caller's callbacks.
     */
    override fun createThumbnailCarouselViewModel(
        viewData: WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope,
        onSecondButtonTapped: (String) -> Unit,
        collectionMaxSize: Int,
    ): WatchHubWidgetViewModel.VideoThumbnailCarousel {
        return VideoThumbnailCarouselViewModelImpl(
            viewData = viewData,
            viewModelFactory = this,
            onTitleTapped = onTitleTapped,
            onVideoThumbnailTapped = onVideoThumbnailTapped,
            coroutineScope = coroutineScope,
            onSecondButtonTapped = onSecondButtonTapped,
            // Previews always show the whole collection.
            collectionMaxSize = Int.MAX_VALUE,
            watchHubIdentifiableListItemFactory = listItemFactory,
        )
    }

    /**
     * The arguments below are passed by position, so their order must match the
     * AccountLinkingViewModelImpl constructor exactly. Remote configuration is a Publishers.just
     * publisher of UmRemoteConfiguration.NotSet, and the language is Language.DEFAULT. The use
     * case is requested with Pending as its initial state, and the view model also receives this
     * factory and the shared top app bar content factory.
     */
    override fun createAccountLinkingViewModel(
        coroutineScope: CoroutineScope,
        linkedToken: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type,
        accountLinkingListener: AccountLinkingListener
    ): AccountLinkingViewModel {
        return AccountLinkingViewModelImpl(
            linkedToken,
            entitlements,
            linkingType,
            coroutineScope,
            useCaseFactory.accountLinkingUseCase(UMAccountLinkingViewData.Pending),
            this,
            Publishers.just(UmRemoteConfiguration.NotSet),
            brand,
            accountLinkingListener,
            Language.DEFAULT,
            i18n,
            topAppBarContentFactory,
        )
    }

    /**
     * Chooses the state view model from the sealed type of the view data. Pending receives only
     * the scope; Success also receives I18N, the view data and the listener. Only Error receives
     * userActionFlow. The when has no else branch, so a new UMAccountLinkingViewData subtype stops
     * this from compiling until a branch is added.
     */
    override fun createAccountLinkingStateViewModel(
        coroutineScope: CoroutineScope,
        accountLinkingViewData: UMAccountLinkingViewData,
        accountLinkingListener: AccountLinkingListener,
        userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>
    ): AccountLinkingViewModel.StateViewModel {
        return when (accountLinkingViewData) {
            is UMAccountLinkingViewData.Pending -> {
                AccountLinkingStatePendingViewModelImpl(
                    coroutineScope = coroutineScope
                )
            }
            is UMAccountLinkingViewData.Success -> {
                AccountLinkingStateSuccessViewModelImpl(
                    i18N = i18n,
                    accountLinkingViewData = accountLinkingViewData,
                    accountLinkingListener = accountLinkingListener,
                    coroutineScope = coroutineScope,
                )
            }
            is UMAccountLinkingViewData.Error -> {
                AccountLinkingStateErrorViewModelImpl(
                    accountLinkingViewData = accountLinkingViewData,
                    accountLinkingListener = accountLinkingListener,
                    coroutineScope = coroutineScope,
                    userActionFlow = userActionFlow,
                )
            }
        }
    }

    /**
     * Each call links with previewToken(), a fixed two-entry entitlement list and the LINK linking
     * type. It creates a new no-op AccountLinkingListenerPreview and uses the shared helper scope.
     */
    fun createAccountLinkingViewModel(): AccountLinkingViewModel {
        return createAccountLinkingViewModel(
            coroutineScope = coroutineScope,
            linkedToken = previewToken(),
            entitlements = listOf("tsn", "tsnp"),
            linkingType = AccountLinkingNavigationData.Type.LINK,
            accountLinkingListener = AccountLinkingListenerPreview()
        )
    }

    /**
     * Passes isLoading through untouched and takes analytics from the shared analyticsUseCase. The
     * view data arrives as a flow, so the state view model follows whatever that flow emits.
     */
    override fun createAccountWelcomeDataStateViewModel(
        coroutineScope: CoroutineScope,
        listener: AccountWelcomeViewModelListener,
        viewData: Flow<AccountWelcomeViewData>,
        viewActions: AccountWelcomeViewActions,
        isLoading: Boolean
    ): AccountWelcomePageViewModel.DataStateViewModel {
        // A loading preview shows the buttons disabled and a loaded one shows them enabled.
        return AccountWelcomeDataStateViewModelImpl(
            coroutineScope = coroutineScope,
            listener = listener,
            analyticsUseCase = useCaseFactory.analyticsUseCase,
            viewData = viewData,
            viewActions = viewActions,
            isLoading = isLoading,
        )
    }

    /**
     * isLoading defaults to false. The view data flow comes from the shared welcome use case,
     * called with an empty missing-entitlement list and no forced linking, and a new
     * AccountWelcomeViewActions is created on each call.
     */
    fun createAccountWelcomeDataStateViewModel(
        isLoading: Boolean = false
    ): AccountWelcomePageViewModel.DataStateViewModel {
        return createAccountWelcomeDataStateViewModel(
            coroutineScope = coroutineScope,
            listener = AccountWelcomeViewModelListenerPreview(),
            viewData = useCaseFactory.accountWelcomeUseCase.getWelcomeScreenData(
                missingEntitlements = emptyList(),
                forceAccountLinking = false
            ),
            viewActions = AccountWelcomeViewActions(),
            isLoading = isLoading
        )
    }

    /**
     * A thin wrapper that hands the retry lambda to the error state together with the shared I18N.
     */
    override fun createAccountWelcomeErrorStateViewModel(
        coroutineScope: CoroutineScope,
        retryAction: () -> Unit
    ): AccountWelcomePageViewModel.ErrorStateViewModel {
        return AccountWelcomeErrorStateViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = i18n,
            retryAction = retryAction
        )
    }

    /**
     * Retry is bound to ignoreRetryAction, whose body is empty, so pressing retry in this error
     * state does nothing.
     */
    fun createAccountWelcomeErrorStateViewModel(): AccountWelcomePageViewModel.ErrorStateViewModel {
        return createAccountWelcomeErrorStateViewModel(
            coroutineScope = coroutineScope,
            retryAction = ::ignoreRetryAction
        )
    }

    /**
     * Passes itself as viewModelFactory, so any data or error state view model the page requests
     * through that reference comes from the two overrides above. The accountWelcomeUseCase comes
     * from the shared factory.
     */
    override fun createAccountWelcomePageViewModel(
        coroutineScope: CoroutineScope,
        listener: AccountWelcomeViewModelListener,
        navigationData: AccountWelcomeNavigationData,
    ): AccountWelcomePageViewModel {
        return AccountWelcomePageViewModelImpl(
            navigationData = navigationData,
            coroutineScope = coroutineScope,
            listener = listener,
            accountWelcomeUseCase = useCaseFactory.accountWelcomeUseCase,
            i18N = i18n,
            viewModelFactory = this,
        )
    }

    /**
     * Reuses the accountWelcomeNavigationData field rather than building new navigation data. Each
     * call still gets a fresh listener.
     */
    fun createAccountWelcomePageViewModel(): AccountWelcomePageViewModel {
        return createAccountWelcomePageViewModel(
            coroutineScope = coroutineScope,
            listener = AccountWelcomeViewModelListenerPreview(),
            navigationData = accountWelcomeNavigationData
        )
    }

    /**
     * The fourth argument is positional: flowOf(true) emits a single true and then completes. The
     * listener receives onboarding navigation.
     */
    override fun createBetSlipOnboardingViewModel(
        coroutineScope: CoroutineScope,
        betSlipListener: BetSlipListener
    ): BetSlipOnboardingViewModel {
        return BetSlipOnboardingViewModelImpl(
            i18N = i18n,
            listener = betSlipListener,
            coroutineScope = coroutineScope,
            flowOf(true),
        )
    }

    /**
     * Every navigation callback has an empty body, so actions in the onboarding and bet slip
     * previews cause no navigation. It is private, so only this class creates instances.
     */
    private class BetSlipListenerPreview : BetSlipListener {
        override fun navigateToBetSlip() {
        }

        override fun navigateToBetSlipTutorial() {
        }

        override fun skipOnboarding() {
        }
    }

    /**
     * Fills in the helper scope and a new BetSlipListenerPreview, then delegates to the override
     * above.
     */
    fun createBetSlipOnboardingViewModel(): BetSlipOnboardingViewModel {
        return createBetSlipOnboardingViewModel(
            coroutineScope = coroutineScope,
            betSlipListener = BetSlipListenerPreview()
        )
    }

    /**
     * Both the confirmation dialog use case and the user preferences use case come from the shared
     * factory. The caller's navigation data and listener are passed on unchanged.
     */
    override fun createBettingWidgetConfirmationDialogViewModel(
        navigationData: BettingConfirmationDialogNavigationData,
        listener: BettingWidgetConfirmationDialogListener,
        coroutineScope: CoroutineScope
    ): BettingWidgetConfirmationDialogViewModel {
        return BettingWidgetConfirmationDialogViewModelImpl(
            navigationData = navigationData,
            listener = listener,
            coroutineScope = coroutineScope,
            bettingWidgetConfirmationDialogUseCase = useCaseFactory.bettingWidgetConfirmationDialogUseCase,
            userPreferencesUseCase = useCaseFactory.userPreferencesUseCase,
        )
    }

    /**
     * navigateBack ignores the dialog result it receives, so confirming or cancelling in this
     * preview leaves the screen as it is.
     */
    private class BettingWidgetConfirmationDialogListenerPreview : BettingWidgetConfirmationDialogListener {
        override fun navigateBack(result: BettingWidgetConfirmationDialogListener.DialogResult) {
        }
    }

    /**
     * Builds a new configuration on every call, with fixed English texts for the title,
     * description, confirm and cancel buttons, footer and dismissal text.
     */
    private fun previewBettingConfirmationDialogConfiguration() = BettingConfirmationDialogConfiguration(
        title = "Open in Fanduel App",
        description = "Are you sure you want to exit the app? You will be forwarded the external app of FanDuel",
        confirm = "Continue",
        cancel = "No",
        footer = "19+ and physically located in Ontario. Gambling Problem? Call 1-866-531-2600 or visit connexontario.ca",
        dismissal = "don't ask me again"
    )

    /**
     * No sports configured and FanDuel links with empty URLs.
     */
    private fun previewAdvancedBettingConfiguration() = AdvancedBettingConfiguration(
        fanDuelLinksConfiguration = FanDuelLinksConfiguration(
            defaultDeepLinkUrl = "",
            bettingSlipDeepLinkUrl = ""
        ),
    )

    /**
     * Each call builds new navigation data from previewBettingConfirmationDialogConfiguration(), a
     * fixed continue URL and a fixed package name. It also creates a new no-op dialog listener.
     */
    fun createBettingWidgetConfirmationDialogViewModel(): BettingWidgetConfirmationDialogViewModel {
        // No sign-up link and the checkbox left shown, so this builds the plain forward-navigation
        // dialog.
        return createBettingWidgetConfirmationDialogViewModel(
            navigationData = BettingConfirmationDialogNavigationData(
                dialogConfiguration = previewBettingConfirmationDialogConfiguration(),
                continueUrl = "https://assets.example/android-bet-widget/main/res/drawable-mdpi-v4/ic_launcher.png",
                continuePackageName = "com.fanduel.sportsbook.ca",
            ),
            listener = BettingWidgetConfirmationDialogListenerPreview(),
            coroutineScope = coroutineScope
        )
    }

    /**
     * Passes the caller's navigatingToBetSlip MutableStateFlow through as it is, so the bet slip
     * view model and its caller hold the same flag object.
     */
    override fun createBetSlipViewModel(
        coroutineScope: CoroutineScope,
        betSlipListener: BetSlipListener,
        navigatingToBetSlip: MutableStateFlow<Boolean>
    ): BetSlipViewModel {
        return BetSlipViewModelImpl(
            betSlipUseCase = useCaseFactory.betSlipUseCase,
            betSlipListener = betSlipListener,
            coroutineScope = coroutineScope,
            navigatingToBetSlip = navigatingToBetSlip,
            viewModelFactory = this,
        )
    }

    /**
     * Builds BetSlipViewModelImpl directly rather than through the override. It passes
     * flowOf(false), which emits one false and completes, so the flag here starts false and never
     * changes.
     */
    fun createBetSlipViewModel(): BetSlipViewModel {
        return BetSlipViewModelImpl(
            betSlipUseCase = useCaseFactory.betSlipUseCase,
            betSlipListener = BetSlipListenerPreview(),
            coroutineScope = coroutineScope,
            navigatingToBetSlip = flowOf(false),
            viewModelFactory = this,
        )
    }

    /**
     * Passes itself as viewModelFactory, so the header, content, footer and popup pieces the page
     * requests through that reference are built by the overrides that follow. The caller's
     * visibility flow, analytics context and theme provider go in unchanged.
     */
    override fun createBetSlipPageViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        analyticsContext: StateFlow<AnalyticsContext?>,
        themeProvider: ThemeProvider,
        isVisible: Flow<Boolean>
    ): BetSlipPageViewModel {
        return BetSlipPageViewModelImpl(
            betSlipContentUseCase = useCaseFactory.betSlipContentUseCase,
            analyticsContext = analyticsContext,
            listener = listener,
            viewModelFactory = this,
            i18N = i18n,
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            isVisible = isVisible,
            topAppBarContentFactory = topAppBarContentFactory,
        )
    }

    /**
     * Implements every bet slip page callback with an empty body. The bet slip page, settings
     * popup and empty content helpers each create a new instance per call.
     */
    private class BetSlipPageListenerPreview : BetSlipPageListener {
        override fun navigateBack() {
        }

        override fun navigateToBetSlipTutorial() {
        }

        /**
         * The two confirmation-dialog callbacks drop their navigation data, so no dialog opens
         * from a preview.
         */
        override fun navigateToRemoveSlipFABConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData) {
        }

        override fun navigateToClearBetSlipConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData) {
        }

        /**
         * The betting confirmation request is dropped in the same way; the dialog it names is
         * available on its own through createBettingWidgetConfirmationDialogViewModel().
         */
        override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        }

        /**
         * Discards the deep link string.
         */
        override fun navigateToDeepLink(deepLink: String) {}

        /**
         * The three popup callbacks below have no bodies, so toggling or hiding the settings and
         * expanded header popups changes nothing in the preview listener.
         */
        override fun toggleSettingsPopUp() {
        }

        override fun toggleExpandedHeaderPopUp() {
        }

        override fun hideSettingsPopUp() {
        }
    }

    /**
     * Like the trade row, the form factor is fixed to PHONE. The isExpanded argument is passed
     * under the name expanded, and the bet count and configuration use cases come from the shared
     * factory.
     */
    override fun createBetSlipPageHeaderViewModel(
        isExpanded: Boolean,
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        analyticsContext: StateFlow<AnalyticsContext?>,
        themeProvider: ThemeProvider
    ): BetSlipPageHeaderViewModel {
        return BetSlipPageHeaderViewModelImpl(
            expanded = isExpanded,
            formFactor = FormFactor.PHONE,
            analyticsContext = analyticsContext,
            betSlipCountUseCase = useCaseFactory.betSlipCountUseCase,
            i18N = i18n,
            viewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            configurationUseCase = useCaseFactory.configurationUseCase,
        )
    }

    /**
     * analyticsContext starts as a MutableStateFlow holding null. That is the same empty context
     * every bet slip helper here uses. Visibility is a flowOf(true) that emits once.
     */
    fun createBetSlipPageViewModel(): BetSlipPageViewModel {
        return createBetSlipPageViewModel(
            coroutineScope = coroutineScope,
            listener = BetSlipPageListenerPreview(),
            analyticsContext = MutableStateFlow(null),
            themeProvider = themeProvider,
            isVisible = flowOf(true),
        )
    }

    /**
     * Receives the caller's view data and analytics context, plus the shared I18N, the analytics
     * use case and this factory for any view model it requests through that reference.
     */
    override fun createBetSlipPageEmptyContentViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        viewData: BetSlipEmptyPageContentViewData,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): BetSlipPageEmptyContentViewModel {
        return BetSlipPageEmptyContentViewModelImpl(
            viewData = viewData,
            analyticsContext = analyticsContext,
            listener = listener,
            i18N = i18n,
            analyticsUseCase = useCaseFactory.analyticsUseCase,
            viewModelFactory = this,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Unlike the empty content, the value content receives no I18N or analytics use case. It gets
     * only the caller's view data, analytics context, listener and this factory.
     */
    override fun createBetSlipPageValueContentViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        viewData: BetSlipPageValueContentViewData,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): BetSlipPageValueContentViewModel {
        return BetSlipPageValueContentViewModelImpl(
            viewData = viewData,
            analyticsContext = analyticsContext,
            listener = listener,
            viewModelFactory = this,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Receives the user preferences use case, the same property the betting confirmation dialog is
     * given, along with I18N and this factory.
     */
    override fun createBetSlipPageBetEntryViewModel(
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageBetEntryViewData
    ): BetSlipPageBetEntryViewModel {
        return BetSlipPageBetEntryViewModelImpl(
            viewData = viewData,
            i18N = i18n,
            viewModelFactory = this,
            userPreferencesUseCase = useCaseFactory.userPreferencesUseCase,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * The caller's listener is passed as pageListener. The use case is the bet slip navigation bar
     * settings popup use case, and this factory is passed for any menu the popup requests.
     */
    override fun createNavigationBarSettingsPopUpViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): NavigationBarSettingsPopUpViewModel {
        return NavigationBarSettingsPopUpViewModelImpl(
            coroutineScope = coroutineScope,
            pageListener = listener,
            useCase = useCaseFactory.betSlipNavigationBarSettingsPopUpUseCase,
            analyticsContext = analyticsContext,
            viewModelFactory = this,
        )
    }

    /**
     * Fills in the helper scope, a new page listener and a null analytics context, then delegates.
     */
    fun createNavigationBarSettingsPopUpViewModel(): NavigationBarSettingsPopUpViewModel {
        return createNavigationBarSettingsPopUpViewModel(
            coroutineScope = coroutineScope,
            listener = BetSlipPageListenerPreview(),
            analyticsContext = MutableStateFlow(null),
        )
    }

    /**
     * Two listeners arrive: the popup listener is passed as listener and the page listener as
     * pageListener. The menu view data is a flow, so the menu follows its emissions.
     */
    override fun createSettingsMenuViewModel(
        coroutineScope: CoroutineScope,
        navigationBarSettingsPopUpListener: NavigationBarSettingsPopUpListener,
        pageListener: BetSlipPageListener,
        viewData: Flow<NavigationBarSettingsPopUpViewData.SettingsMenuViewData>,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): NavigationBarSettingsMenuViewModel {
        return SettingsMenuViewModelImpl(
            coroutineScope = coroutineScope,
            listener = navigationBarSettingsPopUpListener,
            pageListener = pageListener,
            settingsMenuViewData = viewData,
            analyticsContext = analyticsContext,
            analyticsUseCase = useCaseFactory.analyticsUseCase,
        )
    }

    /**
     * The deepLink parameter is passed under the name deeplink. Unlike the trackers, where
     * logoType is a flow, here it is a single LogoType value.
     */
    override fun createBetSlipMoreLeagueItemViewModel(
        league: TeamEntity.League,
        deepLink: String,
        listener: BetSlipPageListener,
        coroutineScope: CoroutineScope,
        analyticsContext: StateFlow<AnalyticsContext?>,
        logoType: LogoType
    ): BetSlipMoreLeagueItemViewModel {
        return BetSlipMoreLeagueItemViewModelImpl(
            i18N = i18n,
            analyticsUseCase = useCaseFactory.analyticsUseCase,
            league = league,
            deeplink = deepLink,
            analyticsContext = analyticsContext,
            listener = listener,
            coroutineScope = coroutineScope,
            logoType = logoType,
        )
    }

    /**
     * Returns the same BetSlipMoreLeagueItemViewModel interface as the league item above. It
     * carries only the highlight flag, I18N, listener and scope, with no league, deep link or
     * analytics.
     */
    override fun createBetSlipSeeMoreLeagueItemViewModel(
        isHighlighted: Boolean,
        listener: BetSlipPageListener,
        coroutineScope: CoroutineScope
    ): BetSlipMoreLeagueItemViewModel {
        return BetSlipSeeMoreLeagueItemViewModelImpl(
            isHighlighted = isHighlighted,
            i18N = i18n,
            listener = listener,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Chooses the data view model from the sealed subtype of the view data: team entity entries
     * and matchup entries each get their own implementation. A new subtype makes this when fail to
     * compile until a branch is added.
     */
    override fun createBetEntryDataViewModel(
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageBetEntryViewData
    ): BetSlipPageBetEntryViewModel.BetEntryDataViewModel {
        return when (viewData) {
            is BetSlipPageBetEntryViewData.TeamEntityEntryViewData -> {
                TeamEntityEntryDataViewModelImpl(
                    viewData = viewData,
                    coroutineScope = coroutineScope,
                )
            }
            is BetSlipPageBetEntryViewData.MatchupEntryViewData -> {
                MatchupEntryDataViewModelImpl(
                    viewData = viewData,
                    coroutineScope = coroutineScope,
                )
            }
        }
    }

    /**
     * The identifier comes from the caller, so keeping it unique within a list is up to the code
     * that calls this method.
     */
    override fun createBetSlipPageOddLabelValueViewModel(
        identifier: String,
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageOddViewData
    ): BetSlipPageOddLabelValueViewModel {
        return BetSlipPageOddLabelValueViewModelImpl(
            identifier = identifier,
            viewData = viewData,
            i18N = i18n,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * The footer receives the same value content view data type as the content view model, plus
     * I18N and the shared analytics use case.
     */
    override fun createBetSlipPageValueFooterViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        viewData: BetSlipPageValueContentViewData,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): BetSlipPageValueFooterViewModel {
        return BetSlipPageValueFooterViewModelImpl(
            viewData = viewData,
            analyticsContext = analyticsContext,
            i18n = i18n,
            listener = listener,
            analyticsUseCase = useCaseFactory.analyticsUseCase,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Builds the empty content view model named by the return type. It uses fixed heading,
     * subheading and footnote texts, no subheading emphasis, no navigation data, and a removed
     * warning whose shouldDisplay is false.
     */
    fun createBetSlipPageViewModelPreview(): BetSlipPageEmptyContentViewModel {
        return createBetSlipPageEmptyContentViewModel(
            coroutineScope = coroutineScope,
            listener = BetSlipPageListenerPreview(),
            viewData = BetSlipEmptyPageContentViewData(
                heading = "Bet Slip",
                subheading = "Your bet slip is empty",
                subheadingEmphasis = null,
                footnotes = "Footnotes",
                navigationData = null,
                removedWarning = BetSlipRemovedWarningViewData(
                    shouldDisplay = false,
                    closeButtonAccessibility = AccessibilityViewData(label = "Close")
                )
            ),
            analyticsContext = MutableStateFlow(null),
        )
    }

    /**
     * Receives the same bet slip content use case property as the bet slip page, plus I18N and the
     * caller's view data.
     */
    override fun createBetSlipRemovedWarning(
        coroutineScope: CoroutineScope,
        viewData: BetSlipRemovedWarningViewData
    ): BetSlipRemovedWarningViewModel {
        return BetRemovedWarningViewModelImpl(
            i18N = i18n,
            coroutineScope = coroutineScope,
            viewData = viewData,
            betSlipContentUseCase = useCaseFactory.betSlipContentUseCase,
        )
    }

    /**
     * Passes itself as viewModelFactory for the header and any other children the page requests
     * through that reference. Unlike createWatchHubViewModel, the recommendation settings flow
     * passes through without filterNotNull, so null values reach the page.
     */
    override fun createVideoPlayerPageViewModel(
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider,
        videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>,
        configuration: VideoPlayerPageConfiguration,
        listener: VideoPlayerPageViewModelListener,
        recommendationsSettings: Flow<RecommendationsSettings?>,
        isVisible: Flow<Boolean>,
    ): VideoPlayerPageViewModel {
        return VideoPlayerPageViewModelImpl(
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            videoViewDataAndAnalytics = videoViewDataAndAnalytics,
            viewModelFactory = this,
            configuration = configuration,
            listener = listener,
            recommendationsSettings = recommendationsSettings,
            isVisible = isVisible,
        )
    }

    /**
     * The header receives the same kind of video flow as the page, plus the video item time
     * metadata use case from the shared factory.
     */
    override fun createVideoPlayerPageHeaderViewModel(
        coroutineScope: CoroutineScope,
        videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>
    ): VideoPlayerPageHeaderViewModel {
        return VideoPlayerPageHeaderViewModelImpl(
            coroutineScope = coroutineScope,
            videoViewDataAndAnalytics = videoViewDataAndAnalytics,
            videoItemDataTimeMetaDataUseCase = useCaseFactory.videoItemDataTimeMetaDataUseCase,
        )
    }

    /**
     * Mirrors createThumbnailCarouselViewModel. A caller limit of, say, 10 is not forwarded, and
     * the shared listItemFactory is passed. The poster list and single-poster taps go straight to
     * the caller's callbacks.
     */
    override fun createMediaCarouselViewModel(
        viewData: WatchHubWidgetViewData.PosterCarouselWidgetViewData,
        onVideoPosterListTapped: (WatchHubWidgetViewData.PosterCarouselWidgetViewData) -> Unit,
        onVideoPosterTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope,
        collectionMaxSize: Int
    ): WatchHubWidgetViewModel.PosterCarousel {
        return PosterCarouselViewModelImpl(
            viewData = viewData,
            viewModelFactory = this,
            onVideoPosterListTapped = onVideoPosterListTapped,
            onVideoPosterTapped = onVideoPosterTapped,
            coroutineScope = coroutineScope,
            // Previews always show the whole collection.
            collectionMaxSize = Int.MAX_VALUE,
            watchHubIdentifiableListItemFactory = listItemFactory,
        )
    }

    /**
     * Builds a leaf view model with no factory reference. The poster view data, widget analytics
     * data and tap callback all come from the caller.
     */
    override fun createMediaCarouselItemViewModel(
        posterItemViewData: PosterItemViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
        coroutineScope: CoroutineScope,
        onPosterTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubWidgetViewModel.PosterItemViewModel {
        return PosterItemViewModelImpl(
            viewData = posterItemViewData,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
            coroutineScope = coroutineScope,
            onPosterTapped = onPosterTapped,
        )
    }

    /**
     * selectedFilterValues is a MutableStateFlow owned by the caller, so the filter view model and
     * the tracker that passed it hold the same mutable value. Seasons and sections arrive as
     * flows, and picker data comes from the shared tracker picker use case.
     */
    override fun createTrackerFilterViewModel(
        leagueDatacrunchId: String,
        filters: List<TrackerPage.Filter>,
        selectedFilterValues: MutableStateFlow<TrackerFilterViewData>,
        draftSeasons: Flow<List<Int>>,
        draftSections: Flow<List<DraftTrackerViewData.SectionViewData>>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerFilterViewModel {
        return TrackerFilterViewModelImpl(
            leagueDatacrunchId = leagueDatacrunchId,
            filters = filters,
            selectedFilterValues = selectedFilterValues,
            draftSeasons = draftSeasons,
            draftSections = draftSections,
            trackerPickerUseCase = useCaseFactory.trackerPickerUseCase,
            listener = listener,
            i18N = i18n,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Same wiring as the trade and free agency trackers, using the draft tracker use case from the
     * shared factory.
     */
    override fun createDraftTrackerViewModel(
        logoType: Flow<LogoType>,
        draftTrackerNavigationData: DraftTrackerNavigationData,
        isVisible: Flow<Boolean>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerViewModel {
        return DraftTrackerViewModelImpl(
            viewModelFactory = this,
            coroutineScope = coroutineScope,
            logoType = logoType,
            draftTrackerNavigationData = draftTrackerNavigationData,
            listener = listener,
            draftTrackerUseCase = useCaseFactory.draftTrackerUseCase,
            isVisible = isVisible,
        )
    }

    /**
     * Unlike the trade and free agency tables, no page object is passed; the table receives only
     * the filter flow, the retryable data flow and the shared text similarity use case.
     */
    override fun createDraftTrackerTableViewModel(
        logoType: Flow<LogoType>,
        filters: Flow<TrackerFilterViewData>,
        retryableDataStateFlow: RetryableDataFlow<DraftTrackerViewData>,
        listener: TrackerViewModelListener,
        coroutineScope: CoroutineScope
    ): TrackerTableViewModel {
        return DraftTrackerTableViewModelImpl(
            logoType = logoType,
            vmdViewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            retryableDataStateFlow = retryableDataStateFlow,
            filters = filters,
            textSimilarityUseCase = useCaseFactory.textSimilarityUseCase,
        )
    }

    override fun createDraftTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel {
        return DraftTrackerTableEmptyViewModelImpl(coroutineScope, i18n)
    }

    /**
     * Receives this factory and the shared top app bar content factory. Poster content comes from
     * the shared poster list use case.
     */
    override fun createVideoPosterList(
        coroutineScope: CoroutineScope,
        navigationData: VideoPosterListNavigationData,
        listener: VideoListViewModelListener,
    ): VideoPosterListViewModel {
        return VideoPosterListViewModelImpl(
            coroutineScope = coroutineScope,
            navigationData = navigationData,
            listener = listener,
            viewModelFactory = this,
            posterListUseCase = useCaseFactory.posterListUseCase,
            topAppBarContentFactory = topAppBarContentFactory,
        )
    }

    /**
     * Takes the tutorial use case from the caller rather than from the shared factory; the
     * no-argument helper further down supplies useCaseFactory.tutorialUseCase.
     */
    override fun createTutorialViewModel(
        coroutineScope: CoroutineScope,
        listener: TutorialListener,
        tutorialUseCase: TutorialUseCase
    ): TutorialViewModel {
        return TutorialViewModelImpl(
            tutorialUseCase = tutorialUseCase,
            tutorialListener = listener,
            viewModelFactory = this,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Builds the identifier from the page index: index 0 gives tutorial-page-0 and index 2 gives
     * tutorial-page-2. Two pages created with the same index would get the same identifier.
     */
    override fun createTutorialPageViewModel(
        coroutineScope: CoroutineScope,
        pageIndex: Int,
        viewData: TutorialViewData.TutorialPageViewData
    ): TutorialPageViewModel {
        return TutorialPageViewModelImpl(
            identifier = "tutorial-page-$pageIndex",
            viewData = viewData,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * The caller's MutableStateFlow is passed as selectedDateInternal, so the calendar and its
     * caller hold the same mutable date. Available dates come from the shared schedule date use
     * case.
     */
    override fun createWatchHubScheduleCalendarViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        scheduleViewModelListener: WatchHubScheduleViewModelListener,
        selectedDate: MutableStateFlow<Date>
    ): WatchHubScheduleCalendarViewModel {
        return WatchHubScheduleCalendarViewModelImpl(
            coroutineScope = coroutineScope,
            scheduleDateUseCase = useCaseFactory.scheduleDateUseCase,
            liveSchedulePage = liveSchedulePage,
            scheduleViewModelListener = scheduleViewModelListener,
            selectedDateInternal = selectedDate,
        )
    }

    /**
     * The now parameter lets a caller pin the starting date. For a DateTimeTz on a given day, the
     * selected date is that day in the value's own local time; by default it is today in the
     * device's local time. liveSchedulePage defaults to previewLiveSchedulePage().
     */
    fun createWatchHubScheduleCalendarViewModel(
        liveSchedulePage: LiveSchedulePage = previewLiveSchedulePage(),
        now: DateTimeTz = DateTimeTz.nowLocal(),
    ): WatchHubScheduleCalendarViewModel {
        return createWatchHubScheduleCalendarViewModel(
            coroutineScope = coroutineScope,
            liveSchedulePage = liveSchedulePage,
            scheduleViewModelListener = WatchHubScheduleViewModelListenerPreview(),
            selectedDate = MutableStateFlow(now.local.date),
        )
    }

    /**
     * onItemTapped is a bound reference to the listener's onItemTapped, so row taps reach the
     * caller's listener. A new TimezoneOffsetProviderImpl is created on every call.
     */
    override fun createWatchHubScheduleTableViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        scheduleViewModelListener: WatchHubScheduleViewModelListener,
        selectedDate: Flow<Date>,
        selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>,
        selectedSportKey: Flow<String>,
        searchText: Flow<String>,
        isActive: Flow<Boolean>
    ): WatchHubScheduleTableViewModel {
        return WatchHubScheduleTableViewModelImpl(
            coroutineScope = coroutineScope,
            viewModelFactory = this,
            useCase = useCaseFactory.scheduleContentUseCase,
            liveSchedulePage = liveSchedulePage,
            selectedDate = selectedDate,
            selectedChannels = selectedChannels,
            selectedSportKey = selectedSportKey,
            timezoneOffsetProvider = TimezoneOffsetProviderImpl(),
            searchText = searchText,
            isActive = isActive,
            onItemTapped = scheduleViewModelListener::onItemTapped
        )
    }

    /**
     * Builds the table directly rather than through the override. It uses today's local date, the
     * two fixed channel configurations also used by the filter and live grid helpers, flowOf
     * values for sport key and search text, an always-true active flow, and a tap lambda that
     * ignores both arguments.
     */
    fun createWatchHubScheduleTableViewModel(): WatchHubScheduleTableViewModel {
        return WatchHubScheduleTableViewModelImpl(
            coroutineScope = coroutineScope,
            viewModelFactory = this,
            useCase = useCaseFactory.scheduleContentUseCase,
            liveSchedulePage = LiveSchedulePage(7, 7, title = ""),
            selectedDate = MutableStateFlow(DateTimeTz.nowLocal().local.date),
            selectedChannels = flowOf(
                listOf(
                    LiveSchedulePage.ChannelConfiguration("API1", "Channel 1", "/logo/url/1"),
                    LiveSchedulePage.ChannelConfiguration("API2", "Channel 2", "/logo/url/2"),
                )
            ),
            selectedSportKey = flowOf(""),
            timezoneOffsetProvider = TimezoneOffsetProviderImpl(),
            searchText = flowOf(""),
            isActive = flowOf(true),
            onItemTapped = { _, _ -> }
        )
    }

    /**
     * Row taps pass both the row item and its analytics data to onRowTapped. This factory is
     * passed for the header and row view models the content requests through it.
     */
    override fun createWatchHubScheduleTableContentViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData,
        onRowTapped: (item: WatchHubScheduleContentTableWithItemsViewData.TableRowItem, analyticsData: ScheduleItemAnalyticsData) -> Unit
    ): WatchHubScheduleTableViewModel.ContentViewModel {
        return WatchHubScheduleTableContentViewModelImpl(
            coroutineScope = coroutineScope,
            viewModelFactory = this,
            viewData = viewData,
            onRowTapped = onRowTapped
        )
    }

    /**
     * Takes only the scope and the shared I18N.
     */
    override fun createWatchHubScheduleTableEmptyViewModel(coroutineScope: CoroutineScope): WatchHubScheduleTableViewModel.EmptyViewModel {
        return WatchHubScheduleTableEmptyViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = i18n
        )
    }

    /**
     * The caller's defaultChannels are passed as allChannels, alongside the sports filters
     * configuration and I18N.
     */
    override fun createWatchHubScheduleFilterViewModel(
        coroutineScope: CoroutineScope,
        defaultChannels: List<LiveSchedulePage.ChannelConfiguration>,
        sportsFilters: LiveSchedulePage.SportsFilters
    ): WatchHubScheduleFilterViewModel {
        return WatchHubScheduleFilterViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = i18n,
            allChannels = defaultChannels,
            sportsFilters = sportsFilters
        )
    }

    /**
     * Uses the same two channel configurations as the table helper and a SportsFilters built with
     * no arguments.
     */
    fun createWatchHubScheduleFilterViewModel(): WatchHubScheduleFilterViewModel {
        return WatchHubScheduleFilterViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = i18n,
            allChannels = listOf(
                LiveSchedulePage.ChannelConfiguration("API1", "Channel 1", "/logo/url/1"),
                LiveSchedulePage.ChannelConfiguration("API2", "Channel 2", "/logo/url/2"),
            ),
            sportsFilters = LiveSchedulePage.SportsFilters()
        )
    }

    /**
     * The tap callback receives a String and is passed as onTapped; the no-argument helper further
     * down binds it to ignoreLiveScheduleTap.
     */
    override fun createLiveScheduleWidgetViewModel(
        viewData: WatchHubWidgetViewData.LiveScheduleWidgetViewData,
        coroutineScope: CoroutineScope,
        onLiveScheduleTapped: (String) -> Unit,
    ): WatchHubWidgetViewModel.LiveSchedule {
        return LiveScheduleWidgetViewModelImpl(
            viewData = viewData,
            coroutineScope = coroutineScope,
            onTapped = onLiveScheduleTapped
        )
    }

    /**
     * Passes itself as viewModelFactory, so the calendar, table, filter or live grid the schedule
     * requests through that reference come from this class. The schedule date use case is the same
     * property the calendar override uses.
     */
    override fun createWatchHubScheduleViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        listener: WatchHubScheduleViewModelListener,
        isActive: Flow<Boolean>,
    ): WatchHubScheduleViewModel {
        return WatchHubScheduleViewModelImpl(
            coroutineScope = coroutineScope,
            liveSchedulePage = liveSchedulePage,
            listener = listener,
            viewModelFactory = this,
            scheduleDateUseCase = useCaseFactory.scheduleDateUseCase,
        )
    }

    /**
     * Defaults to previewLiveSchedulePage() and a flowOf(true) active flow, with a new no-op
     * schedule listener.
     */
    fun createWatchHubScheduleViewModel(
        liveSchedulePage: LiveSchedulePage = previewLiveSchedulePage(),
    ): WatchHubScheduleViewModel {
        return createWatchHubScheduleViewModel(
            coroutineScope = coroutineScope,
            liveSchedulePage = liveSchedulePage,
            listener = WatchHubScheduleViewModelListenerPreview(),
            isActive = flowOf(true),
        )
    }

    /**
     * Wraps the header view data with the caller's scope.
     */
    override fun createWatchHubScheduleTableHeaderViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem,
    ): WatchHubScheduleTableHeaderViewModel {
        return WatchHubScheduleTableHeaderViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = viewData
        )
    }

    /**
     * The default header data is a fixed title, an identifier and a false flag. It builds and
     * returns the implementation type directly, without going through the override.
     */
    fun createWatchHubScheduleTableHeaderItemViewModel(
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem =
            WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem("WATCH LIVE", "header-identifier", false),
    ): WatchHubScheduleTableHeaderViewModelImpl {
        return WatchHubScheduleTableHeaderViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = viewData
        )
    }

    /**
     * The action block is whatever the caller passes; the table item helper further down passes
     * the no-op ignoreRowAction.
     */
    override fun createWatchHubScheduleTableRowViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableRowItem,
        actionBlock: () -> Unit,
    ): WatchHubScheduleTableItemViewModel {
        return WatchHubScheduleTableRowViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = viewData,
            actionBlock = actionBlock
        )
    }

    /**
     * The only override that receives the shared videoViewDataMapper. It also gets the brand
     * field, the caller's mutable selected date and the live grid use case. Taps deliver
     * DefaultVideoPlayerPageNavigationData to onItemTapped.
     */
    override fun createWatchHubScheduleLiveGridViewModel(
        coroutineScope: CoroutineScope,
        selectedDate: MutableStateFlow<Date>,
        liveSchedulePage: LiveSchedulePage,
        onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubScheduleLiveGridViewModel {
        return WatchHubScheduleLiveGridViewModelImpl(
            coroutineScope = coroutineScope,
            watchHubScheduleLiveGridUseCase = useCaseFactory.scheduleLiveGridUseCase,
            selectedDate = selectedDate,
            liveSchedulePage = liveSchedulePage,
            onItemTapped = onItemTapped,
            viewModelFactory = this,
            videoViewDataMapper = videoViewDataMapper,
            brand = brand
        )
    }

    /**
     * Today's grid for the same two fixed channels as the filter preview; taps do nothing.
     */
    fun createWatchHubScheduleLiveGridViewModel(): WatchHubScheduleLiveGridViewModel {
        // Passes 7, 7 and an empty title positionally, as in previewLiveSchedulePage(), but adds
        // the two fixed channel configurations. The selected date is today's local date in a new
        // MutableStateFlow.
        return createWatchHubScheduleLiveGridViewModel(
            coroutineScope = coroutineScope,
            selectedDate = MutableStateFlow(DateTimeTz.nowLocal().local.date),
            liveSchedulePage = LiveSchedulePage(
                7,
                7,
                channels = listOf(
                    LiveSchedulePage.ChannelConfiguration("API1", "Channel 1", "/logo/url/1"),
                    LiveSchedulePage.ChannelConfiguration("API2", "Channel 2", "/logo/url/2"),
                ),
                title = ""
            ),
            onItemTapped = {}
        )
    }

    /**
     * The style is a flow, passed on as buttonStyle, together with I18N and the action block.
     */
    override fun createWatchHubLiveButtonViewModel(
        coroutineScope: CoroutineScope,
        style: Flow<WatchHubLiveButtonViewModel.Style>,
        actionBlock: () -> Unit
    ): WatchHubLiveButtonViewModel {
        return WatchHubLiveButtonViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = i18n,
            buttonStyle = style,
            actionBlock = actionBlock
        )
    }

    /**
     * Arguments are passed by position: scope, image URL and action block.
     */
    override fun createWatchHubScheduleChannelItemViewModel(
        coroutineScope: CoroutineScope,
        imageUrl: String,
        actionBlock: () -> Unit
    ): WatchHubScheduleChannelItemViewModel {
        return WatchHubScheduleChannelItemViewModelImpl(coroutineScope, imageUrl, actionBlock)
    }

    /**
     * Scope and time string, passed by position.
     */
    override fun createWatchHubScheduleTimeViewModel(
        coroutineScope: CoroutineScope,
        time: String
    ): WatchHubScheduleTimeViewModel {
        return WatchHubScheduleTimeViewModelImpl(coroutineScope, time)
    }

    /**
     * The program view model receives this factory, so the show, blank, pending and error cells it
     * requests through that reference come from the four overrides below.
     */
    override fun createWatchHubProgramViewModel(
        coroutineScope: CoroutineScope,
        scheduleLiveChannel: ScheduleLiveChannel,
        onItemTapped: () -> Unit
    ): WatchHubProgramViewModel {
        return WatchHubProgramViewModelImpl(
            coroutineScope = coroutineScope,
            scheduleLiveChannel = scheduleLiveChannel,
            onItemTapped = onItemTapped,
            viewModelFactory = this
        )
    }

    /**
     * Blank, pending and error cells all take an identifier and a span; of the three, only the
     * error cell also receives I18N.
     */
    override fun createWatchHubBlankShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel {
        return WatchHubBlankShowItemViewModelImpl(coroutineScope, identifier, span)
    }

    /**
     * A show item takes the schedule content and a tap callback instead of an identifier and span.
     */
    override fun createWatchHubShowItemViewModel(
        coroutineScope: CoroutineScope,
        content: ScheduleLiveChannel.ScheduleItem.Content,
        onItemTapped: () -> Unit
    ): IdentifiableGridSpanViewModel {
        return WatchHubShowItemViewModelImpl(coroutineScope, content, onItemTapped)
    }

    override fun createWatchHubPendingShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel {
        return WatchHubPendingShowItemViewModelImpl(coroutineScope, identifier, span)
    }

    override fun createWatchHubErrorShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel {
        return WatchHubErrorShowItemViewModelImpl(coroutineScope, i18n, identifier, span)
    }

    /**
     * The default row data uses fixed texts, the active live icon and lock icon resources, empty
     * AccessibilityViewData, an identifier, a false flag, a null, an image URL and a second false
     * flag, all by position. Tapping runs ignoreRowAction.
     */
    fun createWatchHubScheduleTableItemViewModel(
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableRowItem =
            WatchHubScheduleContentTableWithItemsViewData.TableRowItem(
                "SportsCentre",
                "09:00AM",
                ZenvaZoImageResources.LIVE_ICON_ACTIVE,
                ZenvaZoImageResources.SCHEDULE_LOCK_ICON,
                AccessibilityViewData(),
                "row-identifier",
                false,
                null,
                "http://images.media.example/ImageProvider/AssetImage?seoid=tsn-plus-logo-colour-white",
                false,
            ),
    ): WatchHubScheduleTableRowViewModelImpl {
        return WatchHubScheduleTableRowViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = viewData,
            actionBlock = ::ignoreRowAction
        )
    }

    /**
     * Recommendations take no collection limit and no list item factory, unlike the poster and
     * thumbnail carousels. They receive only this factory, the two tap callbacks and the scope.
     */
    override fun createVideoRecommendationsViewModel(
        viewData: WatchHubWidgetViewData.VideoRecommendationsWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoRecommendationsWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope,
    ): WatchHubWidgetViewModel.VideoRecommendations {
        return VideoRecommendationsViewModelImpl(
            viewData = viewData,
            viewModelFactory = this,
            onTitleTapped = onTitleTapped,
            onVideoThumbnailTapped = onVideoThumbnailTapped,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * The list holds five copies of LOADING_VIEW_DATA, so every item is the loading view data. The
     * remaining positional fields are fixed values, and both taps are bound to private functions
     * with empty bodies.
     */
    fun createVideoRecommendationsViewModel(): WatchHubWidgetViewModel.VideoRecommendations {
        return createVideoRecommendationsViewModel(
            viewData = WatchHubWidgetViewData.VideoRecommendationsWidgetViewData(
                "ThumbnailCarousel1",
                List(5) { VideoThumbnailItemViewData.LOADING_VIEW_DATA },
                VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW,
                "Originals",
                null,
                null,
                null,
                null,
                ApiSource.CAPI,
                false,
                6,
                false,
            ),
            onTitleTapped = ::ignoreVideoRecommendationsWidget,
            onVideoThumbnailTapped = ::ignoreVideoRecommendationsNavigation,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Unlike the poster list, it takes a ThemeProvider from the caller. Thumbnails come from the
     * shared video thumbnail provider use case.
     */
    override fun createVideoThumbnailList(
        coroutineScope: CoroutineScope,
        navigationData: VideoThumbnailListNavigationData,
        listener: VideoListViewModelListener,
        themeProvider: ThemeProvider,
    ): VideoThumbnailListViewModel {
        return VideoThumbnailListViewModelImpl(
            coroutineScope = coroutineScope,
            navigationData = navigationData,
            videoThumbnailProviderUseCase = useCaseFactory.videoThumbnailProviderUseCase,
            listener = listener,
            viewModelFactory = this,
            themeProvider = themeProvider,
            topAppBarContentFactory = topAppBarContentFactory,
        )
    }

    /**
     * retryButtonAction is nullable and passed on as is. The title, message and retry texts arrive
     * as KWordKey values and are resolved through the shared I18N by the implementation.
     */
    override fun createGenericErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: (() -> Unit)?,
        errorTitleKey: KWordKey,
        errorMessageKey: KWordKey,
        retryButtonKey: KWordKey,
        icon: VMDImageResource
    ): GenericErrorViewModel {
        return GenericErrorViewModelImpl(
            i18N = i18n,
            coroutineScope = coroutineScope,
            errorTitleKey = errorTitleKey,
            errorMessageKey = errorMessageKey,
            retryButtonKey = retryButtonKey,
            icon = icon,
            retryButtonAction = retryButtonAction
        )
    }

    // The preview always shows the stub retryable error, whatever the arguments.
    override fun createDefaultGenericErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: () -> Unit
    ): GenericErrorViewModel = createGenericRetryableErrorViewModel()

    /**
     * Uses the shared analytics use case with the caller's analytics context, navigation data and
     * listener.
     */
    override fun createConfirmationDialogViewModel(
        navigationData: ConfirmationDialogNavigationData,
        analyticsContext: StateFlow<AnalyticsContext?>,
        coroutineScope: CoroutineScope,
        listener: ConfirmationDialogListener
    ): ConfirmationDialogViewModel {
        return ConfirmationDialogViewModelImpl(
            navigationData = navigationData,
            analyticsContext = analyticsContext,
            listener = listener,
            analyticsUseCase = useCaseFactory.analyticsUseCase,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Fixed title, description and YES/NO button texts, a null analytics context, and a new public
     * ConfirmationDialogListenerPreview.
     */
    fun createConfirmationDialogViewModel(): ConfirmationDialogViewModel {
        return createConfirmationDialogViewModel(navigationData = ConfirmationDialogNavigationData(
            title = "Title",
            description = "very long description!",
            positiveButtonText = "YES",
            negativeButtonText = "NO"
        ),
            analyticsContext = MutableStateFlow(null),
            coroutineScope = coroutineScope,
            listener = ConfirmationDialogListenerPreview(),
        )
    }

    /**
     * The multiplex view model receives both the content and drawer use cases, the caller's
     * selection state and setSelection callback, and initializeWithMaxNumberOfStreams unchanged.
     * selectedContentIds may hold null, which the type keeps distinct from an empty list.
     */
    override fun createMultiplexViewModel(
        coroutineScope: CoroutineScope,
        listener: MultiplexViewModelListener,
        collectionsUrl: List<String>,
        selectedContentIds: StateFlow<List<AxisContentId>?>,
        isDrawerPresented: StateFlow<Boolean>,
        setSelection: (List<AxisContentId>?) -> Unit,
        initializeWithMaxNumberOfStreams: Boolean
    ): MultiplexViewModel {
        return MultiplexViewModelImpl(
            coroutineScope = coroutineScope,
            viewModelFactory = this,
            listener = listener,
            collectionsUrl = collectionsUrl,
            selectedContentIds = selectedContentIds,
            multiplexContentUseCase = useCaseFactory.multiplexContentUseCase,
            multiplexDrawerUseCase = useCaseFactory.multiplexDrawerUseCase,
            i18N = i18n,
            isDrawerPresented = isDrawerPresented,
            setSelection = setSelection,
            initializeWithMaxNumberOfStreams = initializeWithMaxNumberOfStreams,
            topAppBarContentFactory = topAppBarContentFactory,
        )
    }

    /**
     * Takes the open-drawer action and the shared I18N.
     */
    override fun createMultiplexAddGridItemViewModel(
        coroutineScope: CoroutineScope,
        openDrawerAction: () -> Unit
    ): MultiplexAddGridItemViewModel {
        return MultiplexAddGridItemViewModelImpl(
            coroutineScope = coroutineScope,
            i18n = i18n,
            openDrawerAction = openDrawerAction
        )
    }

    /**
     * The error flow has a nullable element type, so the toast view model can receive null values
     * from it.
     */
    override fun createMultiplexDrawerToastViewModel(
        closeAction: () -> Unit,
        errorState: Flow<MultiplexDrawerToastError?>,
        coroutineScope: CoroutineScope
    ): MultiplexDrawerToastViewModel {
        return MultiplexDrawerToastViewModelImpl(
            closeAction = closeAction,
            errorState = errorState,
            coroutineScope = coroutineScope,
            i18N = i18n
        )
    }

    /**
     * selected is passed as selectedFlow; the content view data and action block come from the
     * caller.
     */
    override fun createMultiplexDrawerItemViewModel(
        coroutineScope: CoroutineScope,
        viewData: MultiplexContentViewData,
        selected: Flow<Boolean>,
        actionBlock: () -> Unit
    ): MultiplexDrawerItemViewModel {
        return MultiplexDrawerItemViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = viewData,
            selectedFlow = selected,
            i18N = i18n,
            actionBlock = actionBlock,
        )
    }

    /**
     * The whole content list is passed as viewDataList, and clicks report the clicked content
     * through onChannelClick. This factory is passed so the drawer items it requests come from
     * createMultiplexDrawerItemViewModel.
     */
    override fun createMultiplexDrawerDataViewModel(
        coroutineScope: CoroutineScope,
        viewData: List<MultiplexContentViewData>,
        selectedContentIds: Flow<List<AxisContentId>?>,
        onChannelClicked: (MultiplexContentViewData) -> Unit
    ): MultiplexDrawerViewModel.DataStateViewModel {
        return MultiplexDrawerDataViewModelImpl(
            viewModelFactory = this,
            viewDataList = viewData,
            selectedContentIds = selectedContentIds,
            coroutineScope = coroutineScope,
            onChannelClick = onChannelClicked
        )
    }

    /**
     * Retry action, I18N and scope only.
     */
    override fun createMultiplexDrawerErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: () -> Unit
    ): MultiplexDrawerViewModel.ErrorStateViewModel {
        return MultiplexDrawerErrorViewModelImpl(
            retryButtonAction = retryButtonAction,
            i18N = i18n,
            coroutineScope = coroutineScope
        )
    }

    /**
     * The drawer receives the data state flow, whose errors are typed as Throwable, plus this
     * factory. Its data and error state view models requested through that reference come from the
     * two overrides above.
     */
    override fun createMultiplexDrawerViewModel(
        coroutineScope: CoroutineScope,
        listener: MultiplexViewModelListener,
        dataState: StateFlow<DataState<List<MultiplexContentViewData>, Throwable>>,
        selectedContentIds: Flow<List<AxisContentId>?>,
        isDrawerPresented: StateFlow<Boolean>,
        retryButtonAction: () -> Unit
    ): MultiplexDrawerViewModel {
        return MultiplexDrawerViewModelImpl(
            vmdViewModelFactory = this,
            listener = listener,
            multiplexDrawerUseCase = useCaseFactory.multiplexDrawerUseCase,
            dataState = dataState,
            selectedContentIds = selectedContentIds,
            coroutineScope = coroutineScope,
            i18n = i18n,
            isDrawerPresented = isDrawerPresented,
            retryButtonAction = retryButtonAction
        )
    }

    /**
     * The grid receives the player items as a flow, the overlay visibility flow and its setter,
     * and this factory for the add-grid item.
     */
    override fun createMultiplexGridViewModel(
        coroutineScope: CoroutineScope,
        videosViewData: Flow<List<MultiplexPlayerItemViewData>>,
        overlayIsVisible: Flow<Boolean>,
        listener: MultiplexViewModelListener,
        openDrawerAction: () -> Unit,
        setOverlayVisibilityAction: (Boolean) -> Unit
    ): MultiplexGridViewModel {
        return MultiplexGridViewModelImpl(
            coroutineScope = coroutineScope,
            vmdViewModelFactory = this,
            videoViewData = videosViewData,
            overlayIsVisible = overlayIsVisible,
            listener = listener,
            openDrawerAction = openDrawerAction,
            setOverlayVisibilityAction = setOverlayVisibilityAction,
            i18N = i18n
        )
    }

    /**
     * Public, unlike most preview listeners here, so code outside this class can create it. Every
     * callback, including add, remove and setMainVideo, has an empty body.
     */
    @Instrumented
    class MultiplexViewModelListenerPreview : MultiplexViewModelListener {
        override fun add(videoViewData: VideoViewData) {}

        override fun remove(videoViewData: VideoViewData) {}

        override fun setMainVideo(index: Int) {}

        override fun requestLocationPermission() {}

        override fun showPerformanceWarning() {}

        override fun setIsDrawerPresented(presented: Boolean) {}

        override fun onBackPressed() {}
    }

    /**
     * Public no-op listener used by createConfirmationDialogViewModel(); navigateBack ignores the
     * dialog result.
     */
    @Instrumented
    class ConfirmationDialogListenerPreview : ConfirmationDialogListener {
        override fun navigateBack(result: ConfirmationDialogListener.DialogResult) {
        }
    }

    /**
     * recommendationsSettings is wrapped in filterNotNull, so the hub only ever receives non-null
     * settings. A flow that emits nothing but null gives it no value at all.
     */
    override fun createWatchHubViewModel(
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider,
        watchHubNavigationData: WatchHubNavigationData,
        listener: WatchHubViewModelListener,
        recommendationsSettings: Flow<RecommendationsSettings?>,
        isVisible: Flow<Boolean>,
    ): WatchHubViewModel {
        return WatchHubViewModelImpl(
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            navigationData = watchHubNavigationData,
            useCase = useCaseFactory.watchHubUseCase,
            viewModelFactory = this,
            listener = listener,
            recommendationsSettings = recommendationsSettings.filterNotNull(),
            isVisible = isVisible,
        )
    }

    /**
     * The hub page has an empty widget list, a null and an empty string, passed positionally.
     * RecommendationsSettings.None is the single settings value, and a new public listener is
     * created.
     */
    fun createWatchHubViewModel(): WatchHubViewModel {
        return createWatchHubViewModel(
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            watchHubNavigationData = WatchHubNavigationData(WatchHubPage(emptyList(), null, "")),
            listener = WatchHubViewModelListenerPreview(),
            recommendationsSettings = flowOf(RecommendationsSettings.None),
            isVisible = flowOf(true),
        )
    }

    /**
     * Public listener whose tap and navigation callbacks all ignore their arguments.
     */
    @Instrumented
    class WatchHubViewModelListenerPreview : WatchHubViewModelListener {
        override fun onVideoPosterTapped(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) {
        }

        override fun onLeagueTapped(leagueItem: WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData.Item.LeagueItem) {
        }

        override fun onVideoThumbnailListSecondButtonTapped(deepLink: String) {
        }

        override fun onVideoThumbnailListTapped(widgetViewData: WatchHubWidgetViewData.VideoThumbnailListViewData) {
        }

        override fun onVideoPosterListTapped(widgetViewData: WatchHubWidgetViewData.PosterCarouselWidgetViewData) {
        }

        override fun onLiveScheduleTapped(deepLink: String) {
        }
    }

    /**
     * The title tap callback takes VideoThumbnailCarouselWidgetViewData, and the thumbnail tap
     * callback is passed as onVideoItemTapped.
     */
    override fun createShowcaseCarouselViewModel(
        viewData: WatchHubWidgetViewData.ShowcaseCarouselWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope
    ): WatchHubWidgetViewModel.ShowcaseCarousel {
        return ShowcaseCarouselViewModelImpl(
            viewData = viewData,
            viewModelFactory = this,
            onTitleTapped = onTitleTapped,
            onVideoItemTapped = onVideoThumbnailTapped,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * These two empty functions are bound by reference as the recommendations helper's tap
     * callbacks. Their parameter types match the slots they fill.
     */
    private fun ignoreVideoRecommendationsWidget(it: WatchHubWidgetViewData.VideoRecommendationsWidgetViewData) {
    }

    private fun ignoreVideoRecommendationsNavigation(it: DefaultVideoPlayerPageNavigationData) {
    }

    /**
     * Uses LOADING_VIEW_DATA_LIST, REGULAR size and PREVIEW analytics, with other positional
     * fields fixed. The Int.MAX_VALUE limit it passes is not forwarded by the override.
     */
    fun createThumbnailCarouselViewModel(): WatchHubWidgetViewModel.VideoThumbnailCarousel {
        return createThumbnailCarouselViewModel(
            viewData = WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData(
                "ThumbnailCarousel1",
                VideoThumbnailItemViewData.LOADING_VIEW_DATA_LIST,
                "Originals",
                null,
                VideoThumbnailCarouselWidget.Size.REGULAR,
                null,
                null,
                ApiSource.CAPI,
                false,
                VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW,
            ),
            onTitleTapped = ::ignoreVideoThumbnailCarouselWidget,
            onVideoThumbnailTapped = ::ignoreThumbnailCarouselNavigation,
            coroutineScope = coroutineScope,
            collectionMaxSize = Int.MAX_VALUE,
        )
    }

    /**
     * Fixed collection title, a null, two empty strings, false and PREVIEW analytics, all
     * positional, with a new no-op list listener.
     */
    fun createVideoPosterList(): VideoPosterListViewModel {
        return createVideoPosterList(
            coroutineScope = coroutineScope,
            navigationData = VideoPosterListNavigationData(
                "ESPN 30 for 30: Volume I",
                null,
                "",
                "",
                false,
                VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW
            ),
            listener = VideoListViewModelListenerPreview(),
        )
    }

    /**
     * Empty body whose parameter type matches the title tap slot of the showcase override.
     */
    private fun ignoreShowcaseTitleTap(it: WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) {
    }

    /**
     * Builds five items whose content ids run from 0 to 4, taken from the List index. Each item
     * therefore has its own AxisContentId, while every other field is the same. The thumbnail tap
     * handler is shared with the thumbnail carousel helper.
     */
    fun createShowcaseCarouselViewModel(): WatchHubWidgetViewModel.ShowcaseCarousel {
        return createShowcaseCarouselViewModel(
            viewData = WatchHubWidgetViewData.ShowcaseCarouselWidgetViewData(
                id = "ShowcaseCarousel1",
                title = "Most Popular",
                imageUrl = null,
                items = List(5) { index ->
                    VideoThumbnailItemViewData(
                        headerImageUrl = "https://images.media.example/image_asset/2015_7_2_d7cdb380-0306-0133-29fe-34b52f6f1279_jpg_2000x3000.jpg",
                        headerTitle = "Lorem ipsum",
                        title = "Lorem ipsum",
                        thumbnailUrl = "https://images.media.example/image_asset/2015_7_2_d7cdb380-0306-0133-29fe-34b52f6f1279_jpg_2000x3000.jpg",
                        isLive = true,
                        videoDuration = "6h ago",
                        information = "Lore ipsum",
                        videoViewData = VideoViewData(AxisContentId(index)),
                        providedContentIds = listOf(),
                        showRecommendations = false,
                        videoAnalyticsData = VideoPlayerPageNavigationData.VideoAnalyticsData(
                            -1,
                            ""
                        ),
                    )
                },
                collectionUrl = null,
                collectionId = null,
                apiSource = ApiSource.CAPI,
                showRecommendations = false,
                videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW,
            ),
            onTitleTapped = ::ignoreShowcaseTitleTap,
            onVideoThumbnailTapped = ::ignoreThumbnailCarouselNavigation,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Both functions below have empty bodies and are bound by reference in the thumbnail carousel
     * and showcase helpers.
     */
    private fun ignoreVideoThumbnailCarouselWidget(it: WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) {
    }

    private fun ignoreThumbnailCarouselNavigation(it: DefaultVideoPlayerPageNavigationData) {
    }

    /**
     * Named arguments: an empty image URL and collection URL, no collection id and the CAPI
     * source. It also passes the shared themeProvider field.
     */
    fun createVideoThumbnailList(): VideoThumbnailListViewModel {
        return createVideoThumbnailList(
            coroutineScope = coroutineScope,
            navigationData = VideoThumbnailListNavigationData(
                collectionTitle = "ESPN 30 for 30: Volume I",
                collectionImageUrl = "",
                collectionUrl = "",
                collectionId = null,
                apiSource = ApiSource.CAPI,
                showRecommendations = false,
                videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW
            ),
            listener = VideoListViewModelListenerPreview(),
            themeProvider = themeProvider,
        )
    }

    /**
     * Private no-op listener created by the poster list and thumbnail list helpers; item taps and
     * back presses do nothing.
     */
    private class VideoListViewModelListenerPreview : VideoListViewModelListener {
        override fun onItemTapped(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) { }

        override fun onBackPressed() {
        }
    }

    /**
     * Private no-op listener created by the calendar and schedule helpers; calendar navigation,
     * back presses and item taps ignore their arguments.
     */
    private class WatchHubScheduleViewModelListenerPreview : WatchHubScheduleViewModelListener {
        override fun navigateToCalendar(selectedDate: Date, availableDates: List<Date>) {
        }

        override fun onBackPressed() {
        }

        override fun onItemTapped(
            videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData,
            analyticsData: ScheduleItemAnalyticsData?
        ) {
        }
    }

    /**
     * Fixed id, title, subtitle and deep link string; taps go to ignoreLiveScheduleTap.
     */
    fun createLiveScheduleWidgetViewModel(): WatchHubWidgetViewModel.LiveSchedule {
        return createLiveScheduleWidgetViewModel(
            viewData = WatchHubWidgetViewData.LiveScheduleWidgetViewData(
                id = "LiveSchedule1",
                title = "WHAT'S NEW ON TSN",
                subtitle = "SEE FULL SCHEDULE",
                deepLink = "DEEPLINK",
            ),
            coroutineScope = coroutineScope,
            onLiveScheduleTapped = ::ignoreLiveScheduleTap
        )
    }

    /**
     * Not an override. It builds ManageBDUViewModelImpl from ManageBDUViewData.PREVIEW_VIEW_DATA
     * with a new ManageSubscriptionsNavigationListenerPreview.
     */
    fun createManageBDUViewModel(): ManageBDUViewModel {
        return ManageBDUViewModelImpl(
            i18N = i18n,
            viewData = ManageBDUViewData.PREVIEW_VIEW_DATA,
            listener = ManageSubscriptionsNavigationListenerPreview(),
            coroutineScope = coroutineScope
        )
    }

    /**
     * Uses its i18N parameter rather than the factory's field, so a caller can pass a different
     * I18N. isHidden is passed as isHiddenFlow.
     */
    override fun createIAPPlanDetailsViewModel(
        i18N: I18N,
        viewData: ManageIAPPlansViewData,
        isHidden: Flow<Boolean>,
        listener: ManageSubscriptionsNavigationListener,
        coroutineScope: CoroutineScope
    ): IAPPlanDetailsViewModel {
        return IAPPlanDetailsViewModelImpl(
            i18N = i18N,
            viewData = viewData,
            isHiddenFlow = isHidden,
            listener = listener,
            coroutineScope = coroutineScope
        )
    }

    /**
     * manageSectionExpandedInitValue defaults to false and is forwarded to
     * ManageIAPPlansViewData.previewViewData. The isHidden flow emits a single false, so the
     * details are not hidden.
     */
    fun createIAPPlanDetailsViewModelPreview(
        manageSectionExpandedInitValue: Boolean = false,
    ): IAPPlanDetailsViewModel {
        return createIAPPlanDetailsViewModel(
            i18N = i18n,
            viewData = ManageIAPPlansViewData.previewViewData(
                manageSectionExpandedInitValue = manageSectionExpandedInitValue

            ),
            isHidden = flowOf(false),
            listener = ManageSubscriptionsNavigationListenerPreview(),
            coroutineScope = coroutineScope
        )
    }

    /**
     * Not an override; the caller must choose the expanded value. This factory is passed, so any
     * plan details the view model requests through it come from createIAPPlanDetailsViewModel.
     */
    fun createManageIAPPlansViewModel(
        manageSectionExpandedInitValue: Boolean,
    ): ManageIAPPlansViewModel {
        return ManageIAPPlansViewModelImpl(
            i18N = i18n,
            viewData = ManageIAPPlansViewData.previewViewData(
                manageSectionExpandedInitValue = manageSectionExpandedInitValue

            ),
            listener = ManageSubscriptionsNavigationListenerPreview(),
            viewModelFactory = this,
            coroutineScope = coroutineScope
        )
    }

    /**
     * configurationUseCase comes from the caller, unlike the helper below, which takes it from the
     * shared factory. The manage subscriptions use case and top app bar content factory are
     * shared.
     */
    override fun createManageSubscriptionsViewModel(
        configurationUseCase: ConfigurationUseCase,
        listener: ManageSubscriptionsNavigationListener,
        coroutineScope: CoroutineScope,
        navigationData: ManageSubscriptionsNavigationData
    ): ManageSubscriptionsViewModel {
        return ManageSubscriptionsViewModelImpl(
            configurationUseCase = configurationUseCase,
            i18N = i18n,
            useCase = useCaseFactory.manageSubscriptionsUseCase,
            viewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            topAppBarContentFactory = topAppBarContentFactory,
        )
    }

    /**
     * Builds the implementation directly with the shared configuration use case and a new public
     * navigation listener.
     */
    fun createManageSubscriptionsViewModel(): ManageSubscriptionsViewModel {
        return ManageSubscriptionsViewModelImpl(
            configurationUseCase = useCaseFactory.configurationUseCase,
            i18N = i18n,
            useCase = useCaseFactory.manageSubscriptionsUseCase,
            viewModelFactory = this,
            listener = ManageSubscriptionsNavigationListenerPreview(),
            coroutineScope = coroutineScope,
            topAppBarContentFactory = topAppBarContentFactory,
        )
    }

    /**
     * The downgrade dialog receives the caller's navigation data and listener and the shared
     * downgrade dialog use case.
     */
    override fun createIAPPlanSelectionDowngradeDialogViewModel(
        coroutineScope: CoroutineScope,
        listener: IAPPlanSelectionDowngradeDialogViewModelListener,
        navigationData: IAPPlanSelectionDowngradeDialogNavigationData
    ): IAPPlanSelectionDowngradeDialogViewModel {
        return IAPPlanSelectionDowngradeDialogViewModelImpl(
            navigationData = navigationData,
            coroutineScope = coroutineScope,
            listener = listener,
            iapPlanSelectionDowngradeDialogUseCase = useCaseFactory.iapPlanSelectionDowngradeDialogUseCase,
        )
    }

    /**
     * Fixed plan names, a price of 9.99 and the en-CA locale identifier. The renew date is
     * Clock.System.now(), so it differs on every call.
     */
    fun createIAPPlanSelectionDowngradeDialogViewModel(): IAPPlanSelectionDowngradeDialogViewModel {
        return createIAPPlanSelectionDowngradeDialogViewModel(
            coroutineScope = coroutineScope,
            listener = IAPPlanSelectionDowngradeDialogListenerPreview(),
            navigationData = IAPPlanSelectionDowngradeDialogNavigationData(
                currentPlanSubscriptionName = "TSN",
                currentPlanProductName = "Month Pass",
                newPlanSubscriptionName = "TSN+",
                newPlanProductName = "Month Pass",
                newPlanPrice = 9.99,
                newPlanPriceLocaleIdentifier = "en-CA",
                currentPlanRenewDate = Clock.System.now(),
            )
        )
    }

    /**
     * navigateBack ignores the DowngradeDialogResult it receives.
     */
    private class IAPPlanSelectionDowngradeDialogListenerPreview : IAPPlanSelectionDowngradeDialogViewModelListener {
        override fun navigateBack(downgradeDialogResult: DowngradeDialogResult) {
        }
    }

    /**
     * Receives both the manage BDU dialog use case and the unlink BDU use case from the shared
     * factory.
     */
    override fun createManageBDUDialogViewModel(
        navigationData: ManageBDUDialogDialogNavigationData,
        listener: ManageBDUDialogListener,
        coroutineScope: CoroutineScope
    ): ManageBDUDialogViewModel {
        return ManageBDUDialogViewModelImpl(
            navigationData = navigationData,
            listener = listener,
            coroutineScope = coroutineScope,
            manageBDUDialogUseCase = useCaseFactory.manageBDUDialogUseCase,
            unlinkBduUseCase = useCaseFactory.umUnlinkBduUseCase,
        )
    }

    /**
     * type defaults to UNLINK; passing another ManageBDUDialogDialogNavigationData.Type builds the
     * dialog with that type instead.
     */
    fun createManageBDUDialogViewModel(
        type: ManageBDUDialogDialogNavigationData.Type = ManageBDUDialogDialogNavigationData.Type.UNLINK,
    ): ManageBDUDialogViewModel {
        return createManageBDUDialogViewModel(
            coroutineScope = coroutineScope,
            listener = ManageBDUDialogListenerPreview(),
            navigationData = ManageBDUDialogDialogNavigationData(
                type = type,
            )
        )
    }

    /**
     * navigateBack ignores the dialog result.
     */
    private class ManageBDUDialogListenerPreview : ManageBDUDialogListener {
        override fun navigateBack(result: ManageBDUDialogListener.DialogResult) {
        }
    }

    /**
     * Casts the returned state to Pending. This relies on createAccountLinkingStateViewModel
     * returning AccountLinkingStatePendingViewModelImpl for Pending view data; if that branch
     * returned another type, the cast would throw ClassCastException.
     */
    fun createAccountLinkingPendingStateViewModel(): AccountLinkingViewModel.StateViewModel.Pending {
        return createAccountLinkingStateViewModel(
            coroutineScope = coroutineScope,
            accountLinkingViewData = UMAccountLinkingViewData.Pending,
            accountLinkingListener = AccountLinkingListenerPreview(),
            userActionFlow = MutableStateFlow(AccountLinkingViewModel.UserAction.LINK_ACCOUNT),
        ) as AccountLinkingViewModel.StateViewModel.Pending
    }

    /**
     * The Error view data takes positional fields: two texts, a string that names this helper, a
     * null, NavigateBack as the next step, another null and a button text. The result is cast to
     * Error, with the same reliance on the branch as the pending helper.
     */
    fun createAccountLinkingErrorStateViewModel(): AccountLinkingViewModel.StateViewModel.Error {
        return createAccountLinkingStateViewModel(
            coroutineScope = coroutineScope,
            accountLinkingViewData = UMAccountLinkingViewData.Error(
                "Account linking error",
                "Account linking error description",
                "TSN.VMDViewModelFactoryPreview.createAccountLinkingErrorStateViewModel",
                null,
                UMAccountLinkingViewData.NextStep.NavigateBack,
                null,
                "Cancel",
            ),
            accountLinkingListener = AccountLinkingListenerPreview(),
            userActionFlow = MutableStateFlow(AccountLinkingViewModel.UserAction.LINK_ACCOUNT),
        ) as AccountLinkingViewModel.StateViewModel.Error
    }

    /**
     * Entitlements default to the same two entries as createAccountLinkingViewModel(), and the
     * token is previewToken(). The result is cast to Success under the same condition.
     */
    fun createAccountLinkingSuccessStateViewModel(
        entitlements: List<String> = listOf("tsn", "tsnp")
    ): AccountLinkingViewModel.StateViewModel.Success {
        return createAccountLinkingStateViewModel(
            coroutineScope = coroutineScope,
            accountLinkingViewData = UMAccountLinkingViewData.Success(
                title = "Account linking success",
                description = "Account linking success description",
                entitlements = entitlements,
                buttonText = "Continue",
                nextStep = UMAccountLinkingViewData.NextStep.NavigateBack,
                token = previewToken(),
            ),
            accountLinkingListener = AccountLinkingListenerPreview(),
            userActionFlow = MutableStateFlow(AccountLinkingViewModel.UserAction.LINK_ACCOUNT),
        ) as AccountLinkingViewModel.StateViewModel.Success
    }

    /**
     * Builds the content view model directly with the loading view data and an empty selection,
     * each wrapped in a new mutable state flow. The inner AdvancedBettingViewModelFactoryImpl and
     * the content itself both receive this factory and the same sponsor use case property.
     */
    fun createAdvancedBetting(): AdvancedBettingWidgetContentViewModel {
        return AdvancedBettingWidgetContentViewModelImpl(
            configuration = previewAdvancedBettingConfiguration(),
            viewData = AdvancedBettingWidgetViewData.LOADING_VIEW_DATA.toMutableStateFlow(),
            selectedBetsData = emptySet<BetData>().toMutableStateFlow(),
            advancedBettingViewModelFactory = AdvancedBettingViewModelFactoryImpl(
                visitWidgetSponsorUseCase = useCaseFactory.visitWidgetSponsorUseCase,
                viewModelFactory = this
            ),
            widgetId = "",
            listener = WidgetsInternalListenerPreview(),
            widgetsListener = AdvancedBettingPreviewNavigationListener(),
            coroutineScope = coroutineScope,
            visitWidgetSponsorUseCase = useCaseFactory.visitWidgetSponsorUseCase,
            viewModelFactory = this,
        )
    }

    /**
     * Copies LOADING_VIEW_DATA with only isLoading changed, so a caller can build the loading and
     * non-loading forms of the same item and compare them.
     */
    fun createLoadingThumbnailCarouselItemViewModel(isLoading: Boolean): WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel {
        return createThumbnailCarouselItemViewModel(
            itemViewData =
                VideoThumbnailItemViewData.LOADING_VIEW_DATA.copy(
                    isLoading = isLoading,
                ),
            videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW,
            coroutineScope = coroutineScope,
            onItemTapped = ::ignoreLoadingThumbnailTap

        )
    }

    /**
     * A leaf item built by position from view data, widget analytics data, scope and tap callback.
     */
    override fun createThumbnailCarouselItemViewModel(
        itemViewData: VideoThumbnailItemViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
        coroutineScope: CoroutineScope,
        onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel {
        return VideoThumbnailCarouselItemViewModelImpl(
            itemViewData,
            videoWidgetAnalyticsData,
            coroutineScope,
            onItemTapped,
        )
    }

    /**
     * Throws NotImplementedError on every call, so nothing that uses this factory may request a
     * sports picker view model.
     */
    override fun createPickerViewModel(
        coroutineScope: CoroutineScope,
        data: List<SportsPickerItemData>,
        initialSelectedId: String?,
    ): VMDSportsPickerViewModel {
        throw NotImplementedError("No preview for debug picker viewmodel")
    }

    /**
     * Throws NotImplementedError on every call, so a screen built with this factory must never
     * request the debug view model.
     */
    override fun createDebugViewModel(
        coroutineScope: CoroutineScope,
        listener: DebugListener
    ): DebugViewModel {
        throw NotImplementedError("No preview for debug viewmodel")
    }

    /**
     * this.i18n is the same field the other overrides read. Any section view model the notice
     * requests through vmdViewModelFactory is built by createPrivacyNoticeSectionItemViewModel.
     */
    override fun createPrivacyNoticeItemViewModel(
        coroutineScope: CoroutineScope,
        navigationListener: PrivacyNoticeNavigationListener,
    ): PrivacyNoticeViewModel {
        return PrivacyNoticeViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = this.i18n,
            vmdViewModelFactory = this,
            privacyNoticeUseCase = useCaseFactory.privacyNoticeUseCase,
            listener = navigationListener,
            topAppBarContentFactory = topAppBarContentFactory,
        )
    }

    /**
     * Fills in the helper scope and a new private navigation listener.
     */
    fun createPrivacyNoticeItemViewModelPreview(): PrivacyNoticeViewModel {
        return createPrivacyNoticeItemViewModel(
            coroutineScope = coroutineScope,
            navigationListener = PrivacyNoticeNavigationListenerPreview(),
        )
    }

    /**
     * Opening a URL and going back both do nothing.
     */
    private class PrivacyNoticeNavigationListenerPreview : PrivacyNoticeNavigationListener {
        override fun navigateToUrl(url: String) {}
        override fun onBackPressed() { }
    }

    /**
     * Wraps one section's view data with the caller's listener and scope.
     */
    override fun createPrivacyNoticeSectionItemViewModel(
        coroutineScope: CoroutineScope,
        viewData: PrivacyNoticeSectionViewData,
        navigationListener: PrivacyNoticeNavigationListener,
    ): PrivacyNoticeSectionViewModel {
        return PrivacyNoticeSectionViewModelImpl(
            coroutineScope = coroutineScope,
            privacyNoticeSectionViewData = viewData,
            listener = navigationListener,
        )
    }

    /**
     * Calls createGenericErrorViewModel with only the scope and the no-op ignoreGenericRetry, so
     * the title, message and retry keys and the icon take their declared default values.
     * createDefaultGenericErrorViewModel returns this result for every caller.
     */
    fun createGenericRetryableErrorViewModel(): GenericErrorViewModel {
        return createGenericErrorViewModel(
            coroutineScope = coroutineScope,
            retryButtonAction = ::ignoreGenericRetry
        )
    }

    /**
     * Creates a new Token.Value on each call, with empty token strings, a JWT built from three
     * empty parts, fixed access token info, and zero for both creation date and lifetime. The
     * linking view model helper and the success state helper both use it.
     */
    private fun previewToken(): Token.Value {
        return Token.Value(
            accessToken = "",
            accessTokenJWT = JWT("", "", ""),
            accessTokenInfo = AccessToken(null, listOf("BDU_USER"), listOf("subscription:tsn,tsn2,tsnp"),"aisId", "bduProviderName", "accountId", "profileId", "fr-CA"),
            refreshToken = "",
            createdDate = 0,
            expiresInSeconds = 0
        )
    }

    /**
     * Passes 7, 7 and an empty title. It is the shared default for the calendar and schedule
     * helpers, and the table helper builds the same page inline.
     */
    private fun previewLiveSchedulePage(): LiveSchedulePage {
        return LiveSchedulePage(7, 7, title = "")
    }

    /**
     * Supplies the shared factory's tutorialUseCase, which the override expects from its caller.
     */
    fun createTutorialViewModel(): TutorialViewModel {
        return createTutorialViewModel(
            coroutineScope = coroutineScope,
            listener = TutorialListenerPreview(),
            tutorialUseCase = useCaseFactory.tutorialUseCase
        )
    }

    /**
     * Completing or skipping the tutorial ignores the optional deep link URL.
     */
    private class TutorialListenerPreview : TutorialListener {
        override fun didCompleteTutorial(deepLinkUrl: String?) {
        }

        override fun skipTutorial(deepLinkUrl: String?) {
        }
    }

    /**
     * Builds five unlocked posters with a fixed image URL and the PRIMARY_BACKGROUND color. The
     * PosterCarouselWidget has empty see-all texts, and the Int.MAX_VALUE limit it passes is not
     * forwarded by the override.
     */
    fun createMediaCarouselViewModel(): WatchHubWidgetViewModel.PosterCarousel {
        return createMediaCarouselViewModel(
            viewData =
                WatchHubWidgetViewData.PosterCarouselWidgetViewData(
                    "MediaCarousel1",
                    "Originals",
                    null,
                    List(5) {
                        // it is the List index, so the AxisContentId values run from 0 through 4
                        // and each poster is distinct.
                        PosterItemViewData(
                            imageUrl = "https://images.media.example/image_asset/2015_7_2_d7cdb380-0306-0133-29fe-34b52f6f1279_jpg_2000x3000.jpg",
                            isLocked = false,
                            videoViewData = VideoViewData(id = AxisContentId(it)),
                            showRecommendations = false,
                            videoAnalyticsData =
                                VideoPlayerPageNavigationData.VideoAnalyticsData(
                                    videoPosition = -1, contentCategory = ""
                                ),
                        )
                    },
                    ZenvaZoColorResource.PRIMARY_BACKGROUND,
                    PosterCarouselWidget(seeAllTitle = "", seeAllButtonDeepLink = ""),
                    VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW,
                ),
            onVideoPosterListTapped = ::ignorePosterListTap,
            onVideoPosterTapped = ::ignorePosterTap,
            coroutineScope = coroutineScope,
            collectionMaxSize = Int.MAX_VALUE,
        )
    }

    /**
     * These empty handlers are bound by reference in the helpers above; each has the parameter
     * type of the callback slot it fills.
     */
    private fun ignorePosterListTap(it: WatchHubWidgetViewData.PosterCarouselWidgetViewData) {}

    private fun ignorePosterTap(it: DefaultVideoPlayerPageNavigationData) {}

    private fun ignoreLoadingThumbnailTap(it: DefaultVideoPlayerPageNavigationData) {}

    private fun ignoreLiveScheduleTap(it: String) {}

    private fun ignoreRowAction() {}

    private fun ignoreGenericRetry() {}

    /**
     * Private no-op listener created by the account linking view model helper and the pending,
     * error and success state helpers; every navigation target ignores its arguments.
     */
    private class AccountLinkingListenerPreview : AccountLinkingListener {
        override fun navigateBack(isSuccess: Boolean, value: Token.Value?) {}

        override fun navigateToBduProviders(serializedData: String) {}

        override fun navigateToDtcLogin(serializedData: String) {}

        override fun navigateToPlanSelection(serializedData: String) {}

        override fun navigateToWebUrl(url: String) {}
    }

    /**
     * Open so the three listener previews below can inherit its no-op orchestrator callbacks and
     * only add bodies for their own interface members.
     */
    @Instrumented
    open class AccountLinkingOrchestratorListenerPreview : AccountLinkingOrchestratorListener {
        override fun navigateBack() {}
        override fun navigateToDTCPlanSelection(serializedData: String) {}
        override fun navigateToDTCSignInScreen(serializedData: String) {}
        override fun navigateToDTCPlanList(serializedData: String) {}
        override fun navigateToBDULoginScreen(serializedData: String) {}
        override fun navigateToBDUProvidersSignInScreen(serializedData: String) {}
        override fun navigateToAccountWelcomeScreen(
            navigationData: AccountWelcomeNavigationData
        ) {}
        override fun navigateToAccountLinking(serializedData: String) {}
        override fun navigateToManageSubscriptionsScreen(
            manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData
        ) {}
        override fun navigateToIAPPlanChangeScreen(iapListNavigationData: IAPListNavigationData?) {}
        override fun setIntent(value: AccountLinkingOrchestrator.Intent) {}
    }

    /**
     * Inherits the orchestrator no-ops and adds empty showDialog and launchBrowser bodies. The
     * welcome page and data state helpers create it.
     */
    @Instrumented
    class AccountWelcomeViewModelListenerPreview : AccountLinkingOrchestratorListenerPreview(),
        AccountWelcomeViewModelListener {
        override fun showDialog(dialogViewData: DialogViewData) {}
        override fun launchBrowser(url: String) {}
    }

    /**
     * Same bodies as ManageSubscriptionsNavigationListenerPreview: it inherits the orchestrator
     * no-ops and adds empty manage BDU dialog, store plan and dialog callbacks.
     */
    @Instrumented
    class JajaPreview : AccountLinkingOrchestratorListenerPreview(),
        ManageSubscriptionsNavigationListener {
        override fun navigateToManageBDUDialog(navigationData: ManageBDUDialogDialogNavigationData) {}
        override fun navigateToStorePlan() {}
        override fun showDialog(serializedData: String) {}
    }

    /**
     * Used by the manage BDU, plan details, manage plans and manage subscriptions helpers; each
     * call creates a new instance.
     */
    @Instrumented
    class ManageSubscriptionsNavigationListenerPreview : AccountLinkingOrchestratorListenerPreview(),
        ManageSubscriptionsNavigationListener {
        override fun navigateToManageBDUDialog(navigationData: ManageBDUDialogDialogNavigationData) {}
        override fun navigateToStorePlan() {}
        override fun showDialog(serializedData: String) {}
    }

    /**
     * Used by createAdvancedBetting(); every widget state callback ignores its arguments, so
     * selections, page changes and sort changes are not recorded.
     */
    @Instrumented
    class WidgetsInternalListenerPreview : WidgetsInternalListener {
        override fun clearBettingSelection() {}

        override fun onBetSelectionChanged(selectedBetsData: Set<BetData>) {}

        override fun onPeriodCollapsed(widgetId: String, period: String) {}

        override fun onSelectedPageIndexChanged(widgetId: String, selectedPageIndex: Int) {}

        override fun onSelectedPickerItemChanged(widgetId: String, selectedPickerItem: Map<String, String>) {}

        override fun onSelectedTabChanged(widgetId: String, selectedTab: String) {}

        override fun onSortOptionChanged(widgetId: String, sortOptions: StatsSortOptions) {}

        override fun onWidgetsInvalid(widgetIds: Set<String>) {}
    }

    /**
     * Bound as the retry action of the welcome error state helper.
     */
    private fun ignoreRetryAction() {}

    /**
     * An empty companion object, so code can refer to VMDViewModelFactoryPreview.Companion, for
     * example to declare extensions on it.
     */
    companion object
}
