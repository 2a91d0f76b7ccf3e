/*
 * Builds the view models of the SDK's declarative UI. The factory joins the singleton dependencies
 * it holds (use cases, repositories, platform services) with what each caller supplies: a
 * coroutine scope, listeners, navigation data, flows and callbacks. Each create method runs one
 * Impl constructor and caches nothing, so two calls give two objects. Many methods pass the
 * factory itself as viewModelFactory or vmdViewModelFactory, so a parent view model can build its
 * children through this same object. Localized text comes from currentI18N, which is read again on
 * every call, and the factory keeps no mutable state of its own.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.declarativeviewmodel.components.SportsPickerItemData
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModelImpl
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugListener
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModel
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModelImpl
import com.evtara.media.sdk.model.configuration.navigation.page.FreeAgencyTrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.TradeTrackerPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.OptimizelyRepository
import com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.BetSlipUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase
import com.evtara.media.sdk.usecase.PrivacyNoticeUseCase
import com.evtara.media.sdk.usecase.SmartIdUseCase
import com.evtara.media.sdk.usecase.TrackerPickerUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WatchHubUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingViewData
import com.evtara.media.sdk.usecase.account.UMExpireBduUseCase
import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase
import com.evtara.media.sdk.usecase.betting.NavigationBarSettingsPopUpViewData
import com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase
import com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase
import com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase
import com.evtara.media.sdk.usecase.impl.PrivacyNoticeSectionViewData
import com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexPlayerItemViewData
import com.evtara.media.sdk.usecase.search.TextSimilarityUseCase
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.evtara.media.sdk.usecase.tutorial.TutorialUseCase
import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.usecase.watchhub.PosterListUseCase
import com.evtara.media.sdk.usecase.watchhub.ScheduleLiveChannel
import com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleLiveGridUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase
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
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.components.impl.IAPPlanDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanDetailsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogListener
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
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
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModelImpl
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
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModelImpl
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings

import korlibs.time.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.json.Json

import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class VMDViewModelFactoryImpl(
    private val brand: Brand,
    private val environmentUseCase: EnvironmentUseCase,
    private val multiLanguageI18N: MultiLanguageI18N,
    private val tokenUseCase: TokenUseCase,
    private val deviceInfo: DeviceInfo,
    private val json: Json,
    private val colorResourceProvider: ColorResourceProvider,
    private val backgroundDispatchQueue: TrikotDispatchQueue,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val tokenRepository: TokenRepository,
    private val platform: Platform,
    @Named("REMOTE_CONFIGURATION")
    private val umRemoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val optimizelyRepository: OptimizelyRepository,
    private val watchHubUseCase: WatchHubUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val scheduleDateUseCase: WatchHubScheduleDateUseCase,
    private val videoItemDataTimeMetaDataUseCase: VideoItemDataTimeMetaDataUseCase,
    private val manageSubscriptionsUseCase: ManageSubscriptionsUseCase,
    private val accountLinkingUseCase: UMAccountLinkingUseCase,
    private val videoThumbnailProviderUseCase: VideoThumbnailProviderUseCase,
    private val accountWelcomeUseCase: AccountWelcomeUseCase,
    private val unlinkBduUseCase: UMUnlinkBduUseCase,
    private val expireBduUseCase: UMExpireBduUseCase,
    private val videoViewDataMapper: VideoViewDataMapper,
    private val iapPlanSelectionDowngradeDialogUseCase: IAPPlanSelectionDowngradeDialogUseCase,
    private val manageBDUDialogUseCase: ManageBDUDialogUseCase,
    private val overrideEnvironmentUseCase: OverrideEnvironmentUseCase,
    private val smartIdUseCase: SmartIdUseCase,
    private val bettingWidgetConfirmationDialogUseCase: BettingWidgetConfirmationDialogUseCase,
    private val userPreferenceUseCase: UserPreferencesUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val betSlipUseCase: BetSlipUseCase,
    private val betSlipCountUseCase: BetSlipCountUseCase,
    private val betSlipContentUseCase: BetSlipContentUseCase,
    private val watchHubIdentifiableListItemFactory: WatchHubIdentifiableListItemFactory,
    private val posterListUseCase: PosterListUseCase,
    private val appUsageDebugUseCase: AppUsageDebugUseCase,
    private val betSlipNavigationBarSettingsPopUpUseCase: BetSlipNavigationBarSettingsPopUpUseCase,
    private val multiplexContentUseCase: MultiplexContentUseCase,
    private val multiplexDrawerUseCase: MultiplexDrawerUseCase,
    private val privacyNoticeUseCase: PrivacyNoticeUseCase,
    private val watchHubScheduleContentTableUseCase: WatchHubScheduleContentTableUseCase,
    private val watchHubScheduleLiveGridUseCase: WatchHubScheduleLiveGridUseCase,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val draftTrackerUseCase: DraftTrackerUseCase,
    private val freeAgencyTrackerUseCase: FreeAgencyTrackerUseCase,
    private val tradeTrackerUseCase: TradeTrackerUseCase,
    private val textSimilarityUseCase: TextSimilarityUseCase,
    private val trackerPickerUseCase: TrackerPickerUseCase,
    private val formFactor: FormFactor,
    private val settings: ObservableSettings,
    private val localNotificationRepository: LocalNotificationRepository,
    private val permissionService: PermissionService,
    private val topAppBarContentFactory: TopAppBarContentFactory
): VMDViewModelFactory {

    // This property has no backing field. Each read asks multiLanguageI18N for its current I18N,
    // so a view model gets the translations that are current when its create method runs. Whether
    // it follows a later language change is up to the view model, not this factory.
    private val currentI18N: I18N
        get() = multiLanguageI18N.currentI18N

    // Picks the state view model for one account-linking result. The when is an expression over
    // UMAccountLinkingViewData with only is branches and no else, so the compiler demands a branch
    // for every subtype. Adding a subtype therefore breaks compilation here until it is handled.
    override fun createAccountLinkingStateViewModel(
        coroutineScope: CoroutineScope,
        accountLinkingViewData: UMAccountLinkingViewData,
        accountLinkingListener: AccountLinkingListener,
        userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>
    ): AccountLinkingViewModel.StateViewModel {
        // Smart casts narrow accountLinkingViewData inside each branch, so Success and Error
        // receive their own subtype. Pending receives only the scope. Only Error gets
        // userActionFlow, the caller's MutableStateFlow; anything it writes there is seen by every
        // other holder of that flow.
        return when (accountLinkingViewData) {
            is UMAccountLinkingViewData.Pending -> AccountLinkingStatePendingViewModelImpl(coroutineScope)
            is UMAccountLinkingViewData.Success -> AccountLinkingStateSuccessViewModelImpl(
                coroutineScope = coroutineScope,
                accountLinkingListener = accountLinkingListener,
                accountLinkingViewData = accountLinkingViewData,
                i18N = currentI18N,
            )
            is UMAccountLinkingViewData.Error -> AccountLinkingStateErrorViewModelImpl(
                coroutineScope = coroutineScope,
                accountLinkingListener = accountLinkingListener,
                accountLinkingViewData = accountLinkingViewData,
                userActionFlow = userActionFlow,
            )
        }
    }

    // Builds the account-linking screen. It receives this factory, so it can reach
    // createAccountLinkingStateViewModel above for each state it has to show. linkedToken and
    // entitlements are forwarded unchanged.
    override fun createAccountLinkingViewModel(
        coroutineScope: CoroutineScope,
        linkedToken: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type,
        accountLinkingListener: AccountLinkingListener
    ): AccountLinkingViewModel {
        // language is worked out inline. If multiLanguageI18N.language holds null,
        // Language.DEFAULT is used; otherwise the code goes through Language.fromCode. The elvis
        // covers the whole chain, so a null from fromCode, where it can return one, also falls
        // back to DEFAULT. Example: a null value gives DEFAULT; "en" gives
        // Language.fromCode("en"). remoteConfiguration is the Publisher injected under the
        // REMOTE_CONFIGURATION name.
        return AccountLinkingViewModelImpl(
            linkedToken = linkedToken,
            entitlements = entitlements,
            linkingType = linkingType,
            coroutineScope = coroutineScope,
            accountLinkingUseCase = accountLinkingUseCase,
            viewModelFactory = this,
            remoteConfiguration = umRemoteConfiguration,
            brand = brand,
            accountLinkingListener = accountLinkingListener,
            language = multiLanguageI18N.language.value?.let { Language.fromCode(it) } ?: Language.DEFAULT,
            i18N = currentI18N,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds the loaded state of the welcome page. viewData is a Flow, so the view model can react
    // to later emissions. isLoading is a plain Boolean fixed at creation, so a change of loading
    // state needs a new instance.
    override fun createAccountWelcomeDataStateViewModel(
        coroutineScope: CoroutineScope,
        listener: AccountWelcomeViewModelListener,
        viewData: Flow<AccountWelcomeViewData>,
        viewActions: AccountWelcomeViewActions,
        isLoading: Boolean
    ): AccountWelcomePageViewModel.DataStateViewModel {
        // The arguments are positional: scope, listener, analyticsUseCase, viewData, viewActions,
        // isLoading. Any reordering of the AccountWelcomeDataStateViewModelImpl constructor must
        // be matched here.
        return AccountWelcomeDataStateViewModelImpl(coroutineScope, listener, analyticsUseCase, viewData, viewActions, isLoading)
    }

    // Builds the welcome page's error state. retryAction is handed on unchanged; this factory
    // never calls it.
    override fun createAccountWelcomeErrorStateViewModel(
        coroutineScope: CoroutineScope,
        retryAction: () -> Unit
    ): AccountWelcomePageViewModel.ErrorStateViewModel {
        // Positional order: scope, then the current I18N, then the retry callback.
        return AccountWelcomeErrorStateViewModelImpl(coroutineScope, currentI18N, retryAction)
    }

    // Builds the welcome page. It gets accountWelcomeUseCase and this factory, so it can build its
    // data and error states through the two methods above.
    override fun createAccountWelcomePageViewModel(
        coroutineScope: CoroutineScope,
        listener: AccountWelcomeViewModelListener,
        navigationData: AccountWelcomeNavigationData
    ): AccountWelcomePageViewModel {
        // Positional arguments: navigationData comes first and the factory last. The constructor's
        // parameter order must stay in step with this call.
        return AccountWelcomePageViewModelImpl(navigationData, coroutineScope, listener, accountWelcomeUseCase, currentI18N, this)
    }

    // Picks the data view model for one bet entry, based on the subtype of
    // BetSlipPageBetEntryViewData. The when has only is branches and no else, so a new subtype
    // needs a branch here before the code compiles.
    override fun createBetEntryDataViewModel(
        coroutineScope: CoroutineScope, viewData: BetSlipPageBetEntryViewData
    ): BetSlipPageBetEntryViewModel.BetEntryDataViewModel {
        return when (viewData) {
            is BetSlipPageBetEntryViewData.TeamEntityEntryViewData -> {
                // Inside this branch viewData is smart-cast to TeamEntityEntryViewData, which is
                // the type this Impl receives.
                TeamEntityEntryDataViewModelImpl(
                    viewData = viewData,
                    coroutineScope = coroutineScope
                )
            }
            is BetSlipPageBetEntryViewData.MatchupEntryViewData -> {
                // Inside this branch viewData is smart-cast to MatchupEntryViewData. It gets the
                // same two arguments as the team branch.
                MatchupEntryDataViewModelImpl(
                    viewData = viewData,
                    coroutineScope = coroutineScope
                )
            }
        }
    }

    // Builds one league item of the bet slip page. The deepLink parameter is forwarded under the
    // name deeplink. analyticsContext is a StateFlow whose value may be null, so the item must
    // cope with a missing context.
    override fun createBetSlipMoreLeagueItemViewModel(
        league: TeamEntity.League,
        deepLink: String,
        listener: BetSlipPageListener,
        coroutineScope: CoroutineScope,
        analyticsContext: StateFlow<AnalyticsContext?>,
        logoType: LogoType
    ): BetSlipMoreLeagueItemViewModel {
        return BetSlipMoreLeagueItemViewModelImpl(
            i18N = currentI18N,
            analyticsUseCase = analyticsUseCase,
            league = league,
            deeplink = deepLink,
            analyticsContext = analyticsContext,
            listener = listener,
            coroutineScope = coroutineScope,
            logoType = logoType,
        )
    }

    // isBetSlipOnboardingShown() runs once, when this method runs, and its result is passed as
    // isOnboardingShown. The view model is not given userPreferenceUseCase, so it cannot read that
    // value again through this call.
    override fun createBetSlipOnboardingViewModel(
        coroutineScope: CoroutineScope, betSlipListener: BetSlipListener
    ): BetSlipOnboardingViewModel {
        return BetSlipOnboardingViewModelImpl(
            i18N = currentI18N,
            listener = betSlipListener,
            coroutineScope = coroutineScope,
            isOnboardingShown = userPreferenceUseCase.isBetSlipOnboardingShown()
        )
    }

    // Builds one entry row of the bet slip page. It is given this factory, through which
    // createBetEntryDataViewModel is reachable for the entry's data part, and
    // userPreferenceUseCase under the name userPreferencesUseCase.
    override fun createBetSlipPageBetEntryViewModel(
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageBetEntryViewData
    ): BetSlipPageBetEntryViewModel {
        return BetSlipPageBetEntryViewModelImpl(
            i18N = currentI18N,
            viewModelFactory = this,
            userPreferencesUseCase = userPreferenceUseCase,
            viewData = viewData,
            coroutineScope = coroutineScope
        )
    }

    // Builds the page content shown when the bet slip has no bets. It gets analytics, i18n and
    // this factory, so it can create nested items such as league entries.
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
            i18N = currentI18N,
            analyticsUseCase = analyticsUseCase,
            viewModelFactory = this,
            coroutineScope = coroutineScope
        )
    }

    // Builds the bet slip page header. isExpanded is a plain Boolean forwarded as expanded, so it
    // is only the starting value. The header also gets formFactor, betSlipCountUseCase,
    // configurationUseCase and this factory.
    override fun createBetSlipPageHeaderViewModel(
        isExpanded: Boolean,
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        analyticsContext: StateFlow<AnalyticsContext?>,
        themeProvider: ThemeProvider
    ): BetSlipPageHeaderViewModel {
        return BetSlipPageHeaderViewModelImpl(
            expanded = isExpanded,
            formFactor = formFactor,
            analyticsContext = analyticsContext,
            betSlipCountUseCase = betSlipCountUseCase,
            i18N = currentI18N,
            viewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            configurationUseCase = configurationUseCase
        )
    }

    // Builds one odd label and value pair. identifier comes from the caller unchanged; this
    // factory does not make it unique.
    override fun createBetSlipPageOddLabelValueViewModel(
        identifier: String,
        coroutineScope: CoroutineScope,
        viewData: BetSlipPageOddViewData
    ): BetSlipPageOddLabelValueViewModel {
        return BetSlipPageOddLabelValueViewModelImpl(
            identifier = identifier,
            viewData = viewData,
            i18N = currentI18N,
            coroutineScope = coroutineScope
        )
    }

    // Builds the content shown when the bet slip has bets. It takes the same
    // BetSlipPageValueContentViewData type as the footer below. Unlike the footer, it is given
    // this factory but no i18n and no analyticsUseCase.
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
            coroutineScope = coroutineScope
        )
    }

    // Builds the bet slip footer from the same view data type as the content above. It gets i18n
    // and analyticsUseCase, but not the factory, so it cannot create child view models through
    // this object.
    override fun createBetSlipPageValueFooterViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        viewData: BetSlipPageValueContentViewData,
        analyticsContext: StateFlow<AnalyticsContext?>
    ): BetSlipPageValueFooterViewModel {
        return BetSlipPageValueFooterViewModelImpl(
            viewData = viewData,
            analyticsContext = analyticsContext,
            i18n = currentI18N,
            listener = listener,
            analyticsUseCase = analyticsUseCase,
            coroutineScope = coroutineScope
        )
    }

    // Builds the full bet slip page. isVisible is a Flow, so the page can react as it is shown or
    // hidden. betSlipContentUseCase is the same injected instance that createBetSlipRemovedWarning
    // passes on, so both work on one object.
    override fun createBetSlipPageViewModel(
        coroutineScope: CoroutineScope,
        listener: BetSlipPageListener,
        analyticsContext: StateFlow<AnalyticsContext?>,
        themeProvider: ThemeProvider,
        isVisible: Flow<Boolean>
    ): BetSlipPageViewModel {
        return BetSlipPageViewModelImpl(
            betSlipContentUseCase = betSlipContentUseCase,
            analyticsContext = analyticsContext,
            listener = listener,
            viewModelFactory = this,
            i18N = currentI18N,
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            isVisible = isVisible,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds the warning shown for removed bets. It shares betSlipContentUseCase with the bet slip
    // page view model, so any state held in that use case is common to both.
    override fun createBetSlipRemovedWarning(
        coroutineScope: CoroutineScope,
        viewData: BetSlipRemovedWarningViewData
    ): BetSlipRemovedWarningViewModel {
        return BetRemovedWarningViewModelImpl(
            i18N = currentI18N,
            coroutineScope = coroutineScope,
            viewData = viewData,
            betSlipContentUseCase = betSlipContentUseCase
        )
    }

    // Builds the "see more" entry of the league list. isHighlighted is fixed at creation; a change
    // needs a new instance.
    override fun createBetSlipSeeMoreLeagueItemViewModel(
        isHighlighted: Boolean,
        listener: BetSlipPageListener,
        coroutineScope: CoroutineScope
    ): BetSlipMoreLeagueItemViewModel {
        return BetSlipSeeMoreLeagueItemViewModelImpl(
            isHighlighted = isHighlighted,
            i18N = currentI18N,
            listener = listener,
            coroutineScope = coroutineScope
        )
    }

    // Builds the bet slip entry point. navigatingToBetSlip is the caller's MutableStateFlow,
    // passed by reference, so a value written by either side is seen by the other. The view model
    // also gets this factory, through which createBetSlipOnboardingViewModel is reachable.
    override fun createBetSlipViewModel(
        coroutineScope: CoroutineScope,
        betSlipListener: BetSlipListener,
        navigatingToBetSlip: MutableStateFlow<Boolean>
    ): BetSlipViewModel {
        return BetSlipViewModelImpl(
            betSlipUseCase = betSlipUseCase,
            betSlipListener = betSlipListener,
            coroutineScope = coroutineScope,
            navigatingToBetSlip = navigatingToBetSlip,
            viewModelFactory = this
        )
    }

    // Builds the betting widget confirmation dialog. It gets its own dialog use case and
    // userPreferenceUseCase, forwarded under the name userPreferencesUseCase.
    override fun createBettingWidgetConfirmationDialogViewModel(
        navigationData: BettingConfirmationDialogNavigationData,
        listener: BettingWidgetConfirmationDialogListener,
        coroutineScope: CoroutineScope
    ): BettingWidgetConfirmationDialogViewModel {
        return BettingWidgetConfirmationDialogViewModelImpl(
            navigationData = navigationData,
            listener = listener,
            coroutineScope = coroutineScope,
            bettingWidgetConfirmationDialogUseCase = bettingWidgetConfirmationDialogUseCase,
            userPreferencesUseCase = userPreferenceUseCase
        )
    }

    // Builds a generic confirmation dialog. Its text comes from navigationData rather than from
    // currentI18N, which is not passed here. analyticsUseCase is supplied so the dialog can report
    // events with the given analyticsContext.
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
            analyticsUseCase = analyticsUseCase,
            coroutineScope = coroutineScope,
        )
    }

    // Builds the debug screen, which gets the widest set of dependencies in this factory. These
    // include environment and override use cases, token, subscription and BDU use cases, device
    // and platform info, json, settings, permissions and local notifications.
    // colorResourceProvider is forwarded under the name coloResourceProvider, exactly as written.
    // The screen also gets this factory to build nested view models.
    override fun createDebugViewModel(coroutineScope: CoroutineScope, listener: DebugListener): DebugViewModel {
        // backgroundDispatchQueue is the injected TrikotDispatchQueue. No other method in this
        // factory passes it on, so only the debug view model gets it from here.
        return DebugViewModelImpl(
            brand = brand,
            coroutineScope = coroutineScope,
            environmentUseCase = environmentUseCase,
            i18n = currentI18N,
            tokenUseCase = tokenUseCase,
            deviceInfo = deviceInfo,
            json = json,
            debugListener = listener,
            coloResourceProvider = colorResourceProvider,
            platform = platform,
            backgroundDispatchQueue = backgroundDispatchQueue,
            subscriptionInfoUseCase = subscriptionInfoUseCase,
            viewModelFactory = this,
            optimizelyRepository = optimizelyRepository,
            unlinkBduUseCase = unlinkBduUseCase,
            expireBduUseCase = expireBduUseCase,
            overrideEnvironmentUseCase = overrideEnvironmentUseCase,
            smartIdUseCase = smartIdUseCase,
            userPreferencesUseCase = userPreferenceUseCase,
            appUsageDebugUseCase = appUsageDebugUseCase,
            localNotificationRepository = localNotificationRepository,
            configurationUseCase = configurationUseCase,
            settings = settings,
            permissionService = permissionService,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds the standard error view with fixed keys: generic title, long generic message, retry
    // label and ZenvaZoImageResources.ERROR_ICON. Unlike createGenericErrorViewModel, its
    // retryButtonAction is not nullable, so a retry callback is always given. For other texts or
    // no retry, use the general method below.
    override fun createDefaultGenericErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: () -> Unit
    ): GenericErrorViewModel {
        // This uses the same GenericErrorViewModelImpl constructor as createGenericErrorViewModel.
        // Only the keys and the icon are fixed here.
        return GenericErrorViewModelImpl(
            i18N = currentI18N,
            coroutineScope = coroutineScope,
            errorTitleKey = KWordTranslation.ERROR_GENERIC_TITLE,
            errorMessageKey = KWordTranslation.ERROR_GENERIC_MESSAGE_LONG,
            retryButtonKey = KWordTranslation.RETRY_BUTTON,
            icon = ZenvaZoImageResources.ERROR_ICON,
            retryButtonAction = retryButtonAction
        )
    }

    // Builds the empty state of the draft tracker table. It needs only a scope and the current
    // I18N.
    override fun createDraftTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel {
        return DraftTrackerTableEmptyViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = currentI18N
        )
    }

    // Builds the draft tracker table. logoType and filters are Flows, so the table follows later
    // changes. retryableDataStateFlow supplies the data and lets a failed load be retried.
    // textSimilarityUseCase is supplied for matching text, and the factory goes in as
    // vmdViewModelFactory.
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
            textSimilarityUseCase = textSimilarityUseCase
        )
    }

    // Builds the draft tracker screen. It gets draftTrackerUseCase and this factory, so it can
    // reach createDraftTrackerTableViewModel and createTrackerFilterViewModel. isVisible is a Flow
    // of the screen's visibility.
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
            draftTrackerUseCase = draftTrackerUseCase,
            isVisible = isVisible
        )
    }

    // Builds the empty state of the free agency table. It needs only a scope and the current I18N.
    override fun createFreeAgencyTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel {
        return FreeAgencyTrackerTableEmptyViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = currentI18N
        )
    }

    // Builds the free agency table. Unlike the draft table, it also gets the FreeAgencyTrackerPage
    // configuration. It uses the same textSimilarityUseCase instance as the draft and trade
    // tables.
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
            textSimilarityUseCase = textSimilarityUseCase
        )
    }

    // Builds the free agency tracker screen. The parameter named draftTrackerNavigationData
    // carries FreeAgencyTrackerNavigationData and is forwarded as freeAgencyTrackerNavigationData.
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
            freeAgencyTrackerUseCase = freeAgencyTrackerUseCase,
            isVisible = isVisible
        )
    }


    // The general form of the error view. The caller picks the title, message and retry keys and
    // the icon. retryButtonAction may be null and is passed on as null, so the Impl has to cope
    // with a missing retry callback.
    override fun createGenericErrorViewModel(
        coroutineScope: CoroutineScope,
        retryButtonAction: (() -> Unit)?,
        errorTitleKey: KWordKey,
        errorMessageKey: KWordKey,
        retryButtonKey: KWordKey,
        icon: VMDImageResource
    ): GenericErrorViewModel {
        return GenericErrorViewModelImpl(
            i18N = currentI18N,
            coroutineScope = coroutineScope,
            errorTitleKey = errorTitleKey,
            errorMessageKey = errorMessageKey,
            retryButtonKey = retryButtonKey,
            icon = icon,
            retryButtonAction = retryButtonAction
        )
    }

    // Builds one plan details item. Unlike most methods here it takes i18N from the caller instead
    // of reading currentI18N, so the caller decides which translations are used.
    override fun createIAPPlanDetailsViewModel(
        i18N: I18N,
        viewData: ManageIAPPlansViewData,
        isHidden: Flow<Boolean>,
        listener: ManageSubscriptionsNavigationListener,
        coroutineScope: CoroutineScope
    ): IAPPlanDetailsViewModel {
        // The arguments are positional: i18N, viewData, isHidden, listener, scope. Reordering the
        // constructor needs the same change here.
        return IAPPlanDetailsViewModelImpl(i18N, viewData, isHidden, listener, coroutineScope)
    }

    // Builds the plan downgrade dialog. It gets navigationData and
    // iapPlanSelectionDowngradeDialogUseCase, but no I18N from this factory.
    override fun createIAPPlanSelectionDowngradeDialogViewModel(
        coroutineScope: CoroutineScope,
        listener: IAPPlanSelectionDowngradeDialogViewModelListener,
        navigationData: IAPPlanSelectionDowngradeDialogNavigationData
    ): IAPPlanSelectionDowngradeDialogViewModel {
        return IAPPlanSelectionDowngradeDialogViewModelImpl(
            navigationData = navigationData,
            coroutineScope = coroutineScope,
            listener = listener,
            iapPlanSelectionDowngradeDialogUseCase = iapPlanSelectionDowngradeDialogUseCase
        )
    }

    // Builds the live schedule widget. onLiveScheduleTapped takes a String chosen by the widget.
    // The three arguments are positional: viewData, scope, callback.
    override fun createLiveScheduleWidgetViewModel(
        viewData: WatchHubWidgetViewData.LiveScheduleWidgetViewData,
        coroutineScope: CoroutineScope,
        onLiveScheduleTapped: (String) -> Unit
    ): WatchHubWidgetViewModel.LiveSchedule {
        return LiveScheduleWidgetViewModelImpl(viewData, coroutineScope, onLiveScheduleTapped)
    }

    // Builds the BDU management dialog. It gets its dialog use case and unlinkBduUseCase, which is
    // the same injected instance the debug view model receives.
    override fun createManageBDUDialogViewModel(
        navigationData: ManageBDUDialogDialogNavigationData,
        listener: ManageBDUDialogListener,
        coroutineScope: CoroutineScope
    ): ManageBDUDialogViewModel {
        return ManageBDUDialogViewModelImpl(
            navigationData = navigationData,
            listener = listener,
            coroutineScope = coroutineScope,
            manageBDUDialogUseCase = manageBDUDialogUseCase,
            unlinkBduUseCase = unlinkBduUseCase
        )
    }

    // Builds the subscriptions management screen. Its configurationUseCase parameter shadows the
    // injected field of the same name, so the instance passed on is the caller's, not the injected
    // one. The screen also gets manageSubscriptionsUseCase as useCase and this factory, through
    // which createIAPPlanDetailsViewModel is reachable.
    override fun createManageSubscriptionsViewModel(
        configurationUseCase: ConfigurationUseCase,
        listener: ManageSubscriptionsNavigationListener,
        coroutineScope: CoroutineScope,
        navigationData: ManageSubscriptionsNavigationData
    ): ManageSubscriptionsViewModel {
        return ManageSubscriptionsViewModelImpl(
            configurationUseCase = configurationUseCase,
            i18N = currentI18N,
            useCase = manageSubscriptionsUseCase,
            viewModelFactory = this,
            listener = listener,
            coroutineScope = coroutineScope,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds one poster item of a media carousel. The arguments are positional: view data,
    // analytics data, scope, tap callback.
    override fun createMediaCarouselItemViewModel(
        posterItemViewData: PosterItemViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
        coroutineScope: CoroutineScope,
        onPosterTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubWidgetViewModel.PosterItemViewModel {
        return PosterItemViewModelImpl(
            posterItemViewData, videoWidgetAnalyticsData, coroutineScope, onPosterTapped
        )
    }

    // Builds a poster carousel. collectionMaxSize is passed on unchanged; this factory does not
    // check or clamp it. The carousel gets the shared watchHubIdentifiableListItemFactory, plus
    // this factory so it can reach createMediaCarouselItemViewModel.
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
            collectionMaxSize = collectionMaxSize,
            watchHubIdentifiableListItemFactory = watchHubIdentifiableListItemFactory
        )
    }

    // Builds the grid tile that opens the multiplex drawer. openDrawerAction is passed on
    // unchanged for the tile to call.
    override fun createMultiplexAddGridItemViewModel(
        coroutineScope: CoroutineScope,
        openDrawerAction: () -> Unit
    ): MultiplexAddGridItemViewModel {
        return MultiplexAddGridItemViewModelImpl(
            coroutineScope = coroutineScope,
            i18n = currentI18N,
            openDrawerAction = openDrawerAction
        )
    }

    // Builds the loaded state of the multiplex drawer. viewData is forwarded as viewDataList and
    // onChannelClicked as onChannelClick. selectedContentIds is a Flow that may emit null, so the
    // data state must handle having no selection.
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

    // Builds the error state of the multiplex drawer. The retry callback and the current I18N are
    // passed on.
    override fun createMultiplexDrawerErrorViewModel(coroutineScope: CoroutineScope, retryButtonAction: () -> Unit): MultiplexDrawerViewModel.ErrorStateViewModel {
        return MultiplexDrawerErrorViewModelImpl(
            retryButtonAction = retryButtonAction,
            i18N = currentI18N,
            coroutineScope = coroutineScope
        )
    }

    // Builds one drawer entry. selected is forwarded as selectedFlow, so the entry's selection
    // follows that Flow's later emissions. actionBlock is passed on unchanged.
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
            i18N = currentI18N,
            actionBlock = actionBlock
        )
    }

    // Builds the drawer's toast. errorState emits nullable MultiplexDrawerToastError values, so
    // the toast receives both error and null emissions.
    override fun createMultiplexDrawerToastViewModel(
        closeAction: () -> Unit,
        errorState: Flow<MultiplexDrawerToastError?>,
        coroutineScope: CoroutineScope,
    ): MultiplexDrawerToastViewModel {
        return MultiplexDrawerToastViewModelImpl(
            closeAction = closeAction,
            errorState = errorState,
            coroutineScope = coroutineScope,
            i18N = currentI18N,
        )
    }

    // Builds the multiplex drawer. dataState is a StateFlow of DataState, from which the drawer
    // can pick between the data and error states built above. The drawer gets
    // multiplexDrawerUseCase, the same instance createMultiplexViewModel passes on.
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
            multiplexDrawerUseCase = multiplexDrawerUseCase,
            dataState = dataState,
            selectedContentIds = selectedContentIds,
            coroutineScope = coroutineScope,
            i18n = currentI18N,
            isDrawerPresented = isDrawerPresented,
            retryButtonAction = retryButtonAction
        )
    }

    // Builds the multiplex video grid. videosViewData is forwarded as videoViewData. The grid gets
    // overlayIsVisible to read the overlay state and setOverlayVisibilityAction to change it, so
    // both sides of that state come from the caller.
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
            i18N = currentI18N
        )
    }

    // Builds the multiplex screen. selectedContentIds is a read-only StateFlow paired with the
    // setSelection callback, so the view model changes the selection only through the caller.
    // collectionsUrl and initializeWithMaxNumberOfStreams are forwarded unchanged.
    override fun createMultiplexViewModel(
        coroutineScope: CoroutineScope,
        listener: MultiplexViewModelListener,
        collectionsUrl: List<String>,
        selectedContentIds: StateFlow<List<AxisContentId>?>,
        isDrawerPresented: StateFlow<Boolean>,
        setSelection: (List<AxisContentId>?) -> Unit,
        initializeWithMaxNumberOfStreams: Boolean
    ): MultiplexViewModel {
        // Both multiplexContentUseCase and multiplexDrawerUseCase are passed here, together with
        // this factory. This lets the screen build the grid and drawer through the methods above.
        return MultiplexViewModelImpl(
            coroutineScope = coroutineScope,
            viewModelFactory = this,
            listener = listener,
            collectionsUrl = collectionsUrl,
            selectedContentIds = selectedContentIds,
            multiplexContentUseCase = multiplexContentUseCase,
            multiplexDrawerUseCase = multiplexDrawerUseCase,
            i18N = currentI18N,
            isDrawerPresented = isDrawerPresented,
            setSelection = setSelection,
            initializeWithMaxNumberOfStreams = initializeWithMaxNumberOfStreams,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds the navigation bar settings pop-up. listener is forwarded as pageListener, and
    // betSlipNavigationBarSettingsPopUpUseCase as useCase. The pop-up gets this factory, through
    // which createSettingsMenuViewModel is reachable.
    override fun createNavigationBarSettingsPopUpViewModel(
        coroutineScope: CoroutineScope, listener: BetSlipPageListener, analyticsContext: StateFlow<AnalyticsContext?>
    ): NavigationBarSettingsPopUpViewModel {
        return NavigationBarSettingsPopUpViewModelImpl(
            coroutineScope = coroutineScope,
            pageListener = listener,
            useCase = betSlipNavigationBarSettingsPopUpUseCase,
            analyticsContext = analyticsContext,
            viewModelFactory = this
        )
    }

    // Builds a sports picker. data is forwarded as elements, and initialSelectedId may be null, in
    // which case the Impl starts with no given selection.
    override fun createPickerViewModel(
        coroutineScope: CoroutineScope,
        data: List<SportsPickerItemData>,
        initialSelectedId: String?
    ): VMDSportsPickerViewModel {
        return VMDSportsPickerViewModelImpl(
            coroutineScope = coroutineScope,
            elements = data,
            initialSelectedId = initialSelectedId
        )
    }

    // Builds the privacy notice screen. It gets privacyNoticeUseCase and this factory, through
    // which createPrivacyNoticeSectionItemViewModel is reachable for each section.
    override fun createPrivacyNoticeItemViewModel(
        coroutineScope: CoroutineScope,
        navigationListener: PrivacyNoticeNavigationListener
    ): PrivacyNoticeViewModel {
        return PrivacyNoticeViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = currentI18N,
            vmdViewModelFactory = this,
            privacyNoticeUseCase = privacyNoticeUseCase,
            listener = navigationListener,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds one privacy notice section. viewData is forwarded as privacyNoticeSectionViewData. No
    // I18N is passed.
    override fun createPrivacyNoticeSectionItemViewModel(
        coroutineScope: CoroutineScope,
        viewData: PrivacyNoticeSectionViewData,
        navigationListener: PrivacyNoticeNavigationListener
    ): PrivacyNoticeSectionViewModel {
        return PrivacyNoticeSectionViewModelImpl(
            coroutineScope = coroutineScope,
            privacyNoticeSectionViewData = viewData,
            listener = navigationListener
        )
    }

    // Builds the settings menu inside the navigation bar pop-up.
    // navigationBarSettingsPopUpListener is forwarded as listener, and the bet slip page listener
    // as pageListener, so the menu can notify both. viewData is forwarded as settingsMenuViewData.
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
            analyticsUseCase = analyticsUseCase
        )
    }

    // Builds a showcase carousel. onVideoThumbnailTapped is forwarded as onVideoItemTapped.
    // onTitleTapped is typed to receive VideoThumbnailCarouselWidgetViewData, not the showcase
    // view data.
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
            coroutineScope = coroutineScope
        )
    }

    // Builds one thumbnail item. itemViewData is forwarded as viewData together with the widget's
    // analytics data.
    override fun createThumbnailCarouselItemViewModel(
        itemViewData: VideoThumbnailItemViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
        coroutineScope: CoroutineScope,
        onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel {
        return VideoThumbnailCarouselItemViewModelImpl(
            viewData = itemViewData,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
            coroutineScope = coroutineScope,
            onItemTapped = onItemTapped
        )
    }

    // Builds a thumbnail carousel. onSecondButtonTapped takes a String chosen by the carousel. As
    // with the poster carousel, collectionMaxSize and the shared list item factory are passed on
    // unchanged.
    override fun createThumbnailCarouselViewModel(
        viewData: WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope,
        onSecondButtonTapped: (String) -> Unit,
        collectionMaxSize: Int
    ): WatchHubWidgetViewModel.VideoThumbnailCarousel {
        return VideoThumbnailCarouselViewModelImpl(
            viewData = viewData,
            viewModelFactory = this,
            onTitleTapped = onTitleTapped,
            onVideoThumbnailTapped = onVideoThumbnailTapped,
            coroutineScope = coroutineScope,
            onSecondButtonTapped = onSecondButtonTapped,
            collectionMaxSize = collectionMaxSize,
            watchHubIdentifiableListItemFactory = watchHubIdentifiableListItemFactory
        )
    }


    // Builds the tracker filter bar. selectedFilterValues is a MutableStateFlow, so the filter can
    // write the selection. The table methods above take filters as a read-only Flow, so one
    // MutableStateFlow can be written here and read by a table. draftSeasons and draftSections are
    // Flows.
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
            trackerPickerUseCase = trackerPickerUseCase,
            listener = listener,
            i18N = currentI18N,
            coroutineScope = coroutineScope
        )
    }

    // The declared return type is the concrete TradeTrackerAcquisitionViewModelImpl, not an
    // interface. Callers therefore depend on the Impl class directly. The view model also gets
    // brand.
    override fun createTradeTrackerAcquisitionViewModel(
        viewData: TradeTrackerViewData.PlayerAcquisition, coroutineScope: CoroutineScope
    ): TradeTrackerAcquisitionViewModelImpl {
        return TradeTrackerAcquisitionViewModelImpl(
            viewData = viewData,
            coroutineScope = coroutineScope,
            i18N = currentI18N,
            brand = brand
        )
    }

    // Builds one trade row. It gets formFactor and this factory, through which
    // createTradeTrackerAcquisitionViewModel is reachable.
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
            formFactor = formFactor
        )
    }

    // Builds the empty state of the trade table. It needs only a scope and the current I18N.
    override fun createTradeTrackerTableEmptyViewModel(coroutineScope: CoroutineScope): TrackerTableViewModel.EmptyViewModel {
        return TradeTrackerTableEmptyViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = currentI18N
        )
    }

    // Builds the trade table. It gets the TradeTrackerPage configuration. The factory is forwarded
    // under the name viewModelFactory here, where the draft and free agency tables use
    // vmdViewModelFactory.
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
            textSimilarityUseCase = textSimilarityUseCase
        )
    }

    // Builds the trade tracker screen. It gets tradeTrackerUseCase and this factory, through which
    // the trade table and filter methods are reachable.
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
            tradeTrackerUseCase = tradeTrackerUseCase,
            isVisible = isVisible
        )
    }

    // Builds one tutorial page. The identifier is made from pageIndex: index 0 gives
    // "tutorial-page-0" and 2 gives "tutorial-page-2". Two pages built with the same index get the
    // same identifier.
    override fun createTutorialPageViewModel(
        coroutineScope: CoroutineScope,
        pageIndex: Int,
        viewData: TutorialViewData.TutorialPageViewData
    ): TutorialPageViewModel {
        return TutorialPageViewModelImpl(
            identifier = "tutorial-page-$pageIndex",
            viewData = viewData,
            coroutineScope = coroutineScope
        )
    }

    // Builds the tutorial flow. tutorialUseCase comes from the caller, not from injection, so each
    // caller chooses which tutorial is shown. The flow gets this factory, through which
    // createTutorialPageViewModel is reachable.
    override fun createTutorialViewModel(
        coroutineScope: CoroutineScope,
        listener: TutorialListener,
        tutorialUseCase: TutorialUseCase
    ): TutorialViewModel {
        return TutorialViewModelImpl(
            tutorialUseCase = tutorialUseCase,
            tutorialListener = listener,
            viewModelFactory = this,
            coroutineScope = coroutineScope
        )
    }

    // Builds the video page header. It follows the video data as a Flow and gets
    // videoItemDataTimeMetaDataUseCase for the time metadata.
    override fun createVideoPlayerPageHeaderViewModel(
        coroutineScope: CoroutineScope,
        videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>
    ): VideoPlayerPageHeaderViewModel {
        return VideoPlayerPageHeaderViewModelImpl(
            coroutineScope = coroutineScope,
            videoViewDataAndAnalytics = videoViewDataAndAnalytics,
            videoItemDataTimeMetaDataUseCase = videoItemDataTimeMetaDataUseCase
        )
    }

    // Builds the video player page. It gets no use case from this factory, only this factory
    // itself, so its nested view models are built through the methods here.
    // recommendationsSettings is passed on as is, null emissions included, unlike in
    // createWatchHubViewModel.
    override fun createVideoPlayerPageViewModel(
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider,
        videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>,
        configuration: VideoPlayerPageConfiguration,
        listener: VideoPlayerPageViewModelListener,
        recommendationsSettings: Flow<RecommendationsSettings?>,
        isVisible: Flow<Boolean>
    ): VideoPlayerPageViewModel {
        return VideoPlayerPageViewModelImpl(
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            videoViewDataAndAnalytics = videoViewDataAndAnalytics,
            viewModelFactory = this,
            configuration = configuration,
            listener = listener,
            recommendationsSettings = recommendationsSettings,
            isVisible = isVisible
        )
    }

    // Builds the poster list screen. It gets posterListUseCase, topAppBarContentFactory and this
    // factory.
    override fun createVideoPosterList(
        coroutineScope: CoroutineScope,
        navigationData: VideoPosterListNavigationData,
        listener: VideoListViewModelListener
    ): VideoPosterListViewModel {
        return VideoPosterListViewModelImpl(
            coroutineScope = coroutineScope, navigationData = navigationData,
            listener = listener, viewModelFactory = this, posterListUseCase = posterListUseCase,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds the recommendations widget. It gets this factory, through which
    // createThumbnailCarouselItemViewModel is reachable, together with the title and thumbnail
    // callbacks.
    override fun createVideoRecommendationsViewModel(
        viewData: WatchHubWidgetViewData.VideoRecommendationsWidgetViewData,
        onTitleTapped: (WatchHubWidgetViewData.VideoRecommendationsWidgetViewData) -> Unit,
        onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
        coroutineScope: CoroutineScope
    ): WatchHubWidgetViewModel.VideoRecommendations {
        return VideoRecommendationsViewModelImpl(
            viewData = viewData, viewModelFactory = this,
            onTitleTapped = onTitleTapped,
            onVideoThumbnailTapped = onVideoThumbnailTapped, coroutineScope = coroutineScope
        )
    }

    // Builds the thumbnail list screen. It gets videoThumbnailProviderUseCase, themeProvider and
    // this factory.
    override fun createVideoThumbnailList(
        coroutineScope: CoroutineScope,
        navigationData: VideoThumbnailListNavigationData,
        listener: VideoListViewModelListener,
        themeProvider: ThemeProvider
    ): VideoThumbnailListViewModel {
        return VideoThumbnailListViewModelImpl(
            coroutineScope = coroutineScope,
            navigationData = navigationData,
            videoThumbnailProviderUseCase = videoThumbnailProviderUseCase,
            listener = listener,
            viewModelFactory = this,
            themeProvider = themeProvider,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Builds the schedule calendar. selectedDate is forwarded as selectedDateInternal. Because it
    // is the caller's MutableStateFlow, a date the calendar writes is seen by any other holder of
    // that instance, such as a live grid built with the same flow.
    override fun createWatchHubScheduleCalendarViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        scheduleViewModelListener: WatchHubScheduleViewModelListener,
        selectedDate: MutableStateFlow<Date>
    ): WatchHubScheduleCalendarViewModel {
        return WatchHubScheduleCalendarViewModelImpl(
            coroutineScope = coroutineScope,
            scheduleDateUseCase = scheduleDateUseCase,
            liveSchedulePage = liveSchedulePage,
            scheduleViewModelListener = scheduleViewModelListener,
            selectedDateInternal = selectedDate
        )
    }

    // Builds the schedule filter. defaultChannels is forwarded as allChannels. sportsFilters comes
    // from the LiveSchedulePage configuration.
    override fun createWatchHubScheduleFilterViewModel(
        coroutineScope: CoroutineScope,
        defaultChannels: List<LiveSchedulePage.ChannelConfiguration>,
        sportsFilters: LiveSchedulePage.SportsFilters,
    ): WatchHubScheduleFilterViewModel {
        return WatchHubScheduleFilterViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = currentI18N,
            allChannels = defaultChannels,
            sportsFilters = sportsFilters
        )
    }

    // Builds the live schedule grid. It gets selectedDate as a MutableStateFlow, along with
    // watchHubScheduleLiveGridUseCase, videoViewDataMapper, brand and this factory. Through the
    // factory it can reach the channel, time, program and show item methods below.
    override fun createWatchHubScheduleLiveGridViewModel(
        coroutineScope: CoroutineScope,
        selectedDate: MutableStateFlow<Date>,
        liveSchedulePage: LiveSchedulePage,
        onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit
    ): WatchHubScheduleLiveGridViewModel {
        return WatchHubScheduleLiveGridViewModelImpl(
            coroutineScope = coroutineScope,
            watchHubScheduleLiveGridUseCase = watchHubScheduleLiveGridUseCase,
            selectedDate = selectedDate,
            liveSchedulePage = liveSchedulePage,
            onItemTapped = onItemTapped,
            viewModelFactory = this,
            videoViewDataMapper = videoViewDataMapper,
            brand = brand
        )
    }

    // Builds the live button. style is a Flow, so the button can change its look after creation.
    // actionBlock is passed on unchanged.
    override fun createWatchHubLiveButtonViewModel(
        coroutineScope: CoroutineScope,
        style: Flow<WatchHubLiveButtonViewModel.Style>,
        actionBlock: () -> Unit
    ): WatchHubLiveButtonViewModel {
        return WatchHubLiveButtonViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = currentI18N,
            buttonStyle = style,
            actionBlock = actionBlock
        )
    }

    // The arguments are positional: scope, imageUrl, actionBlock. The URL is passed as given.
    override fun createWatchHubScheduleChannelItemViewModel(
        coroutineScope: CoroutineScope,
        imageUrl: String,
        actionBlock: () -> Unit
    ): WatchHubScheduleChannelItemViewModel {
        return WatchHubScheduleChannelItemViewModelImpl(coroutineScope, imageUrl, actionBlock)
    }

    // time is an already formatted String. This view model is given no date or time provider.
    override fun createWatchHubScheduleTimeViewModel(
        coroutineScope: CoroutineScope,
        time: String
    ): WatchHubScheduleTimeViewModel {
        return WatchHubScheduleTimeViewModelImpl(coroutineScope, time)
    }

    // Builds one channel row of the live grid. It gets this factory, through which the show item
    // methods below are reachable.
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

    // Builds an empty grid cell. span sets how many grid units the cell covers and is passed on
    // unchecked, so zero or negative values reach the Impl as given.
    override fun createWatchHubBlankShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel {
        return WatchHubBlankShowItemViewModelImpl(coroutineScope, identifier, span)
    }

    // Builds a grid cell for one scheduled program. Its content comes from
    // ScheduleLiveChannel.ScheduleItem.Content, and the tap callback is passed on.
    override fun createWatchHubShowItemViewModel(
        coroutineScope: CoroutineScope,
        content: ScheduleLiveChannel.ScheduleItem.Content,
        onItemTapped: () -> Unit
    ): IdentifiableGridSpanViewModel {
        return WatchHubShowItemViewModelImpl(coroutineScope, content, onItemTapped)
    }

    // Builds a grid cell shown while content is pending. It takes the same identifier and span as
    // the blank cell.
    override fun createWatchHubPendingShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel {
        return WatchHubPendingShowItemViewModelImpl(coroutineScope, identifier, span)
    }

    // Builds a grid cell for a failed load. It differs from the blank and pending cells only in
    // also getting the current I18N.
    override fun createWatchHubErrorShowItemViewModel(coroutineScope: CoroutineScope, identifier: String, span: Int): IdentifiableGridSpanViewModel {
        return WatchHubErrorShowItemViewModelImpl(coroutineScope, currentI18N, identifier, span)
    }

    // Builds the schedule table once items exist. It gets this factory, through which the header
    // and row methods below are reachable. onRowTapped receives both the row and its analytics
    // data.
    override fun createWatchHubScheduleTableContentViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData,
        onRowTapped: (WatchHubScheduleContentTableWithItemsViewData.TableRowItem, ScheduleItemAnalyticsData) -> Unit
    ): WatchHubScheduleTableViewModel.ContentViewModel {
        return WatchHubScheduleTableContentViewModelImpl(
            coroutineScope = coroutineScope,
            viewModelFactory = this,
            viewData = viewData,
            onRowTapped = onRowTapped
        )
    }

    // Builds the schedule table's empty state. It needs only a scope and the current I18N.
    override fun createWatchHubScheduleTableEmptyViewModel(coroutineScope: CoroutineScope): WatchHubScheduleTableViewModel.EmptyViewModel {
        return WatchHubScheduleTableEmptyViewModelImpl(
            coroutineScope = coroutineScope,
            i18N = currentI18N
        )
    }

    // Builds one section header of the schedule table. It gets its view data and no I18N.
    override fun createWatchHubScheduleTableHeaderViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem
    ): WatchHubScheduleTableHeaderViewModel {
        return WatchHubScheduleTableHeaderViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = viewData
        )
    }

    // Builds one row of the schedule table. actionBlock is passed on unchanged for the row to
    // call.
    override fun createWatchHubScheduleTableRowViewModel(
        coroutineScope: CoroutineScope,
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableRowItem,
        actionBlock: () -> Unit
    ): WatchHubScheduleTableItemViewModel {
        return WatchHubScheduleTableRowViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = viewData,
            actionBlock = actionBlock
        )
    }

    // Builds the schedule table. Each argument keeps its own name in the Impl call.
    // timezoneOffsetProvider is the injected instance, so every table built here shares one offset
    // source. The table gets watchHubScheduleContentTableUseCase as useCase and this factory for
    // its content, empty, header and row view models.
    override fun createWatchHubScheduleTableViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        scheduleViewModelListener: WatchHubScheduleViewModelListener,
        selectedDate: Flow<Date>,
        selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>,
        selectedSportKey: Flow<String>,
        searchText: Flow<String>,
        isActive: Flow<Boolean>,
    ): WatchHubScheduleTableViewModel {
        // scheduleViewModelListener::onItemTapped is a bound reference. The listener instance is
        // captured at this call and the table invokes it as a plain function, without holding the
        // listener type. Several inputs change name on the way in: selectedDate becomes
        // scheduleSelectedDate, selectedChannels becomes scheduleSelectedChannels, and
        // timezoneOffsetProvider becomes timeOffsetProvider. Every filter input is a Flow, so the
        // table is driven by later emissions rather than by fixed values.
        return WatchHubScheduleTableViewModelImpl(
            coroutineScope = coroutineScope,
            viewModelFactory = this,
            useCase = watchHubScheduleContentTableUseCase,
            liveSchedulePage = liveSchedulePage,
            selectedDate = selectedDate,
            selectedChannels = selectedChannels,
            selectedSportKey = selectedSportKey,
            timezoneOffsetProvider = timezoneOffsetProvider,
            searchText = searchText,
            isActive = isActive,
            onItemTapped = scheduleViewModelListener::onItemTapped
        )
    }

    // Builds the schedule screen. It gets scheduleDateUseCase, the same instance the calendar
    // receives, and this factory, through which the calendar, filter, live grid and table methods
    // are reachable.
    override fun createWatchHubScheduleViewModel(
        coroutineScope: CoroutineScope,
        liveSchedulePage: LiveSchedulePage,
        listener: WatchHubScheduleViewModelListener,
        isActive: Flow<Boolean>
    ): WatchHubScheduleViewModel {
        return WatchHubScheduleViewModelImpl(
            coroutineScope = coroutineScope,
            liveSchedulePage = liveSchedulePage,
            listener = listener,
            viewModelFactory = this,
            scheduleDateUseCase = scheduleDateUseCase
        )
    }

    // Builds the Watch Hub screen. It gets watchHubUseCase as useCase and this factory for its
    // widgets.
    override fun createWatchHubViewModel(
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider,
        watchHubNavigationData: WatchHubNavigationData,
        listener: WatchHubViewModelListener,
        recommendationsSettings: Flow<RecommendationsSettings?>,
        isVisible: Flow<Boolean>
    ): WatchHubViewModel {
        // filterNotNull drops null settings, so the view model only ever receives non-null values.
        // For example, the emissions null, a, null, b reach it as a, b. Until the first non-null
        // value arrives, it receives nothing from this flow.
        return WatchHubViewModelImpl(
            coroutineScope = coroutineScope,
            themeProvider = themeProvider,
            navigationData = watchHubNavigationData,
            useCase = watchHubUseCase,
            viewModelFactory = this,
            listener = listener,
            recommendationsSettings = recommendationsSettings.filterNotNull(),
            isVisible = isVisible
        )
    }

}
