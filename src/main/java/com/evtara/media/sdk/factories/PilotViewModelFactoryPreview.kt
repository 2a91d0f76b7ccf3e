/*
 * Builds view models for Compose previews, wiring each real view model implementation to preview
 * use cases and services instead of live ones. One set of collaborators is created when the
 * factory is constructed, and every view model the instance makes shares it. The caller's I18N is
 * passed into the shared content factories and into each view model. Some create methods take a
 * UIState or navigation data to decide what the preview shows, while the rest have fixed inputs.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.sdk.preview.AnalyticsUseCasePreview
import com.evtara.media.sdk.preview.ConfigurationUseCasePreview
import com.evtara.media.sdk.preview.FavouritesUseCasePreview
import com.evtara.media.sdk.preview.ImageProviderUseCasePreview
import com.evtara.media.sdk.preview.LocalNotificationSettingUseCasePreview
import com.evtara.media.sdk.preview.ManageFavouritesOnboardingUseCasePreview
import com.evtara.media.sdk.preview.PermissionServicePreview
import com.evtara.media.sdk.preview.TopAppBarComponentFactoryPreview
import com.evtara.media.sdk.preview.UIState
import com.evtara.media.sdk.preview.UseCaseFactoryPreview
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModel
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.evtara.media.sdk.viewmodel.more.MorePageSportViewModel
import com.evtara.media.sdk.viewmodel.more.MorePageSportViewModelImpl
import com.evtara.media.sdk.viewmodel.more.MorePageViewModel
import com.evtara.media.sdk.viewmodel.more.MorePageViewModelImpl
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModel
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModelImpl
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModel
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModelImpl
import com.evtara.media.sdk.viewmodel.search.SearchNavigationData
import com.evtara.media.sdk.viewmodel.search.SearchViewModel
import com.evtara.media.sdk.viewmodel.search.SearchViewModelImpl
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * VM factory that allows simple and easy creation of viewmodels for Jetpack Compose preview annotations.
 */
@Instrumented
class PilotViewModelFactoryPreview(private val i18N: I18N) {
    /**
     * Supplies most of the view models' use cases. The more-page methods pass a UIState to pick
     * which variant to return, while the other methods read its properties directly.
     */
    private val useCaseFactory = UseCaseFactoryPreview()

    /**
     * These preview use cases are created once and shared by every view model this instance
     * creates, so state held by one is visible to all of them.
     */
    private val imageProviderUseCase = ImageProviderUseCasePreview()
    private val favouritesUseCase = FavouritesUseCasePreview()
    private val analyticsUseCase = AnalyticsUseCasePreview()
    private val localNotificationSettingUseCase = LocalNotificationSettingUseCasePreview()
    private val manageFavouritesOnboardingUseCase = ManageFavouritesOnboardingUseCasePreview()

    private val topAppBarComponentFactory = TopAppBarComponentFactoryPreview()
    /**
     * Kotlin runs property initializers in declaration order, so this must stay below i18N,
     * imageProviderUseCase, manageFavouritesOnboardingUseCase and topAppBarComponentFactory. If it
     * moved above them, it would receive uninitialized (null) references. It is shared by the
     * more-page-sport, search and sport-event notification view models.
     */
    private val topAppBarContentFactory =
        TopAppBarContentFactory(
            i18N,
            imageProviderUseCase,
            manageFavouritesOnboardingUseCase,
            topAppBarComponentFactory,
        )

    /**
     * Stateless helpers shared across the view models that render buttons or error content.
     */
    private val pilotButtonFactory = PilotButtonFactory()
    private val errorContentFactory = ErrorContentFactory(i18N)

    private val emptyViewModelFactory = EmptyViewModelFactoryImpl(i18N)

    /**
     * One permission service and one configuration use case are reused by the notification-related
     * and more-page view models.
     */
    private val permissionService = PermissionServicePreview()
    private val configurationUseCase = ConfigurationUseCasePreview()

    /**
     * Factory method that creates a [MorePageSportViewModel].
     */
    fun createMorePageSportViewModel(uiState: UIState): MorePageSportViewModel =
        MorePageSportViewModelImpl(
            pilotButtonFactory = pilotButtonFactory,
            morePageSportUseCase = useCaseFactory.morePageSportUseCase(uiState, i18N),
            topAppBarContentFactory = topAppBarContentFactory,
            i18N = i18N,
            navigationData = MorePageSportNavigationData(title = "Hockey", leagues = listOf()),
        )

    /**
     * Factory method that creates a [MorePageViewModel].
     */
    @Suppress("MaxLineLength")
    fun createMorePageViewModel(uiState: UIState = UIState.CONTENT): MorePageViewModel =
        MorePageViewModelImpl(
            useCaseFactory.morePageUseCase(uiState),
            pilotButtonFactory,
            errorContentFactory,
            configurationUseCase,
            i18N,
        )

    /**
     * The caller's navigation data decides what the dialog previews. Its use cases come from
     * useCaseFactory properties, and permission and analytics come from this factory's own fields.
     */
    fun createNotificationDialogViewModel(navigationData: NotificationDialogNavigationData): NotificationDialogViewModel =
        NotificationDialogViewModelImpl(
            navigationData,
            useCaseFactory.notificationDialogUseCase,
            useCaseFactory.userPreferencesUseCase,
            permissionService,
            analyticsUseCase,
        )

    /**
     * Takes no arguments, so the preview content depends only on useCaseFactory's promotion
     * packages use case rather than on a chosen UIState.
     */
    fun createPromotionPackagesViewModel(): PromotionPackagesViewModel =
        PromotionPackagesViewModelImpl(
            errorContentFactory,
            useCaseFactory.promotionPackagesUseCase,
            useCaseFactory.analyticsUseCase,
            i18N,
        )

    /**
     * Both arguments pass straight through to the view model. parentAnalyticsContext may be null,
     * and no default is substituted here.
     */
    fun createSearchViewModel(
        navigationData: SearchNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?,
    ): SearchViewModel =
        SearchViewModelImpl(
            i18N = i18N,
            configurationUseCase = useCaseFactory.configurationUseCase,
            searchUseCase = useCaseFactory.searchUseCase,
            searchHistoryUseCase = useCaseFactory.searchHistoryUseCase,
            topAppBarContentFactory = topAppBarContentFactory,
            errorContentFactory = errorContentFactory,
            navigationData = navigationData,
            parentAnalyticsContext = parentAnalyticsContext,
            analyticsUseCase = useCaseFactory.analyticsUseCase,
            imageProviderUseCase = useCaseFactory.imageProviderUseCase,
        )

    /**
     * Combines the useCaseFactory's notification-settings use case with the factory-wide app bar,
     * button, permission, analytics and configuration instances.
     */
    fun createSportEventsNotificationSettingsViewModel(): SportEventNotificationSettingsViewModel =
        SportEventNotificationSettingsViewModelImpl(
            useCaseFactory.sportEventsNotificationSettingsUseCase,
            topAppBarContentFactory,
            pilotButtonFactory,
            i18N,
            permissionService,
            analyticsUseCase,
            configurationUseCase,
        )
}
