package ca.talveno.mobile.android.di.components;

import android.app.Activity;
import android.content.Context;

import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders;
import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.common.App_MembersInjector;
import ca.talveno.mobile.android.common.utility.PreferenceHelper;
import ca.talveno.mobile.android.di.modules.ApplicationModule;
import ca.talveno.mobile.android.di.modules.ApplicationModule_ProvidesContextFactory;
import ca.talveno.mobile.android.di.modules.ApplicationModule_ProvidesPreferenceHelperFactory;
import ca.talveno.mobile.android.di.modules.TsnModule;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvidesAndroidAnalyticsProvidersFactory;

import androidx.lifecycle.ViewModel;

import ca.talveno.mobile.android.audio.radio.RadioFragment_MembersInjector;
import ca.talveno.mobile.android.audio.radio.RadioViewModel;
import ca.talveno.mobile.android.audio.radio.RadioViewModel_Factory;
import ca.talveno.mobile.android.common.ViewModelFactory;
import ca.talveno.mobile.android.common.activity.BaseActivity_MembersInjector;
import ca.talveno.mobile.android.common.fragment.BaseComposePageFragment_MembersInjector;
import ca.talveno.mobile.android.common.fragment.BaseFragment_MembersInjector;
import ca.talveno.mobile.android.details.BaseTeamDetailsFragment_MembersInjector;
import ca.talveno.mobile.android.details.HighlightsFragment_MembersInjector;
import ca.talveno.mobile.android.details.LeadersFragment_MembersInjector;
import ca.talveno.mobile.android.details.LeagueInjuriesFragment_MembersInjector;
import ca.talveno.mobile.android.details.TeamSectionsFragment_MembersInjector;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvideConfigurationRepositoryFactory;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvideServiceLocatorFactory;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvidesAnalyticsUseCaseFactory;
import ca.talveno.mobile.android.di.modules.builder.ActivityBuilder_BindMainActivity;
import ca.talveno.mobile.android.domain.config.interactor.ConfigurationUseCaseImpl;
import ca.talveno.mobile.android.domain.config.interactor.ConfigurationUseCaseImpl_Factory;
import ca.talveno.mobile.android.main.activity.MainActivity;
import ca.talveno.mobile.android.account.AccountLinkingActivity;
import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity;
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity;
import ca.talveno.mobile.android.betting.tutorial.BetSlipTutorialActivity;
import ca.talveno.mobile.android.article.ArticleDetailsActivity;
import ca.talveno.mobile.android.article.ArticleFragment;
import ca.talveno.mobile.android.article.ArticleFragment_MembersInjector;
import ca.talveno.mobile.android.article.ArticleViewModel;
import ca.talveno.mobile.android.article.ArticleViewModel_Factory;
import ca.talveno.mobile.android.comments.ArticleCommentsActivity;
import ca.talveno.mobile.android.di.modules.TsnModule_CurrentEnvironmentFactory;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvideEnvironmentRepositoryFactory;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvideGetCommentsCountUseCaseFactory;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvideUserPreferenceUseCaseFactory;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvidesArticleRepositoryFactory;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvidesArticleServiceFactory;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindArticleFragment;
import ca.talveno.mobile.android.domain.article.interactor.GetArticleContentUseCase_Factory;
import ca.talveno.mobile.android.comments.CommentsLoginActivity;
import ca.talveno.mobile.android.common.activity.WebActivity;
import ca.talveno.mobile.android.debug.DebugActivity;
import ca.talveno.mobile.android.dialog.AppSurveyDialogActivity;
import ca.talveno.mobile.android.survey.ImmersiveSurveyDialogActivity;
import ca.talveno.mobile.android.dialog.ConfirmationDialogActivity;
import ca.talveno.mobile.android.dialog.notifications.NotificationDialogActivity;
import ca.talveno.mobile.android.favourites.FavouriteSportsActivity;
import ca.talveno.mobile.android.grandpool.GPAccountWelcomeActivity;
import ca.talveno.mobile.android.iap.IAPActualPlanActivity;
import ca.talveno.mobile.android.iap.IAPManageBDUDialogActivity;
import ca.talveno.mobile.android.iap.IAPPlanChangeActivity;
import ca.talveno.mobile.android.iap.IAPPlanListActivity;
import ca.talveno.mobile.android.iap.IAPPlanSelectionActivity;
import ca.talveno.mobile.android.iap.IAPPlanSelectionDowngradeActivity;
import ca.talveno.mobile.android.iap.IAPTermsActivity;
import ca.talveno.mobile.android.iap.ManageSubscriptionsActivity;
import ca.talveno.mobile.android.modal.ModalActivity;
import ca.talveno.mobile.android.players.multiplex.MultiplexActivity;
import ca.talveno.mobile.android.players.nexplayer.NexPlayerActivity;
import ca.talveno.mobile.android.players.zaldenex.FDPlayerActivity;
import ca.talveno.mobile.android.authentication.immersive.ImmersiveEligibilityDialogActivity;
import ca.talveno.mobile.android.main.activity.VidiPlayerActivity;
import ca.talveno.mobile.android.players.regular.FullscreenPlayerActivity;
import ca.talveno.mobile.android.privacy.PrivacyNoticeActivity;
import ca.talveno.mobile.android.search.SearchActivity;
import ca.talveno.mobile.android.settings.MobileNetworksConfirmationDialogActivity;
import ca.talveno.mobile.android.sporteventsnotifications.SportEventNotificationSettingsActivity;
import ca.talveno.mobile.android.startup.activity.StartupActivity;
import ca.talveno.mobile.android.watchhub.videolist.poster.VideoPosterListActivity;
import ca.talveno.mobile.android.watchhub.videolist.thumbnail.VideoThumbnailListActivity;
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity;
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity;
import ca.talveno.mobile.android.common.activity.BaseActivity;
import ca.talveno.mobile.android.common.activity.BaseComposeActivity;
import ca.talveno.mobile.android.common.activity.BaseComposeActivity_MembersInjector;
import ca.talveno.mobile.android.scoreboard.ScoreboardFragment_MembersInjector;
import ca.talveno.mobile.android.scores.ScoresFragment_MembersInjector;
import ca.talveno.mobile.android.scores.TeamScoreboardFragment_MembersInjector;
import ca.talveno.mobile.android.startup.viewmodel.StartupViewModel;
import ca.talveno.mobile.android.startup.viewmodel.StartupViewModel_Factory;
import ca.talveno.mobile.android.statistics.AdvancedStatisticsFragment_MembersInjector;
import ca.talveno.mobile.android.statistics.StatisticsFragment_MembersInjector;
import ca.talveno.mobile.android.timeline.TimelinePageFragment_MembersInjector;
import ca.talveno.mobile.android.widgets.WidgetsFragment_MembersInjector;
import ca.talveno.mobile.android.audio.radio.RadioFragment;
import ca.talveno.mobile.android.common.fragment.DevelopmentFragment;
import ca.talveno.mobile.android.more.MorePageFragment;
import ca.talveno.mobile.android.settings.SettingsFragment;
import ca.talveno.mobile.android.timeline.TimelinePageFragment;
import ca.talveno.mobile.android.settings.SettingsSectionFragment;
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment;
import ca.talveno.mobile.android.watchhub.schedule.WatchHubScheduleFragment;
import ca.talveno.mobile.android.watchhub.WatchHubFragment;
import ca.talveno.mobile.android.web.WebFragment;
import ca.talveno.mobile.android.onboarding.OnboardingFragment;
import ca.talveno.mobile.android.home.arcxp.ArcXpPageFragment;
import ca.talveno.mobile.android.widgets.WidgetsFragment;
import ca.talveno.mobile.android.arcxplinear.ArcxpPersonalizedFeedFragment;
import ca.talveno.mobile.android.calendar.CalendarFragment;
import ca.talveno.mobile.android.scoreboard.ScoreboardFragment;
import ca.talveno.mobile.android.scores.TeamScoreboardFragment;
import ca.talveno.mobile.android.scores.ScoresFragment;
import ca.talveno.mobile.android.arcxplinear.ArcxpLinearPageFragment;
import ca.talveno.mobile.android.details.HighlightsFragment;
import ca.talveno.mobile.android.details.LeadersFragment;
import ca.talveno.mobile.android.details.LeagueDetailsFragment;
import ca.talveno.mobile.android.details.LeagueEventDetailsFragment;
import ca.talveno.mobile.android.details.LeagueInjuriesFragment;
import ca.talveno.mobile.android.details.LeagueSeasonEventDetailsFragment;
import ca.talveno.mobile.android.details.PlayerDetailsFragment;
import ca.talveno.mobile.android.statistics.StatisticsFragment;
import ca.talveno.mobile.android.statistics.AdvancedStatisticsFragment;
import ca.talveno.mobile.android.details.TeamDetailsFragment;
import ca.talveno.mobile.android.details.TeamInjuriesFragment;
import ca.talveno.mobile.android.details.FuturesFragment;
import ca.talveno.mobile.android.tracker.freeagency.FreeAgencyTrackerFragment;
import ca.talveno.mobile.android.tracker.trade.TradeTrackerFragment;
import ca.talveno.mobile.android.tracker.draft.DraftTrackerFragment;
import ca.talveno.mobile.android.details.TransactionsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindRadioFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindDevelopFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindMorePageFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindSettingsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindTimelinePageFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindSettingsSectionFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindTabbingSectionFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindWatchHubScheduleFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindWatchHubFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindWebFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindOnboardingFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindArcxpPageFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindWidgetsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindCalendarFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindScoreboardFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindTeamScoreboardFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindScoresFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindArcxpLinearPageFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindHighlightsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindLeadersFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindLeagueDetailsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindLeagueEventDetailsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindLeagueInjuriesFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindLeagueSeasonEventDetailsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindPlayerDetailsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindStatisticsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindAdvancedStatisticsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindTeamDetailsFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindTeamInjuriesFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindFuturesFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindFreeAgencyTrackerFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindTradeTrackerFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindDraftTrackerFragment;
import ca.talveno.mobile.android.di.modules.builder.FragmentBuilder_BindTransactionsFragment;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.repository.ConfigurationRepository;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;

import java.util.Collections;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The component Dagger writes from {@link ApplicationComponent}, written by hand in the same form
 * (this build runs no annotation processing): the builder binds the application and the
 * {@link TsnModule}, and the component injects App's fields as {@link App_MembersInjector} does,
 * with DaggerApplication's injector built by dagger-android's
 * {@link DispatchingAndroidInjector_Factory} over the map of the activities' subcomponent
 * factories.
 *
 * <p>The map holds every activity ActivityBuilder binds: MainActivity's subcomponent (FragmentBuilder's
 * fragments under it), and for each other activity a subcomponent of the same form
 * ({@link ActivitySubcomponentImpl}: BaseActivity's members, BaseComposeActivity's locator, and
 * FragmentBuilder's fragments under it, as {@code @ContributesAndroidInjector(modules =
 * [FragmentBuilder::class])} declares for each).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ApplicationComponent.Builder {
    private TsnModule tsnModule;

    private App application;

    private Builder() {
    }

    @Override
    public Builder application(App app) {
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public Builder tsnModule(TsnModule tsnModule) {
      this.tsnModule = Preconditions.checkNotNull(tsnModule);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(application, App.class);
      if (tsnModule == null) {
        this.tsnModule = new TsnModule();
      }
      return new ApplicationComponentImpl(new ApplicationModule(), tsnModule, application);
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationModule applicationModule;

    private final TsnModule tsnModule;

    private final App application;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    private Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<ActivitySubcomponentFactory> activitySubcomponentFactoryProvider;

    private Provider<App> applicationProvider;

    private Provider<Context> providesContextProvider;

    private Provider<AndroidAnalyticsProviders> providesAndroidAnalyticsProvidersProvider;

    private Provider<PreferenceHelper> providesPreferenceHelperProvider;

    private Provider<ServiceLocator> provideServiceLocatorProvider;

    private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

    private Provider<ConfigurationUseCaseImpl> configurationUseCaseImplProvider;

    private Provider<StartupViewModel> startupViewModelProvider;

    private Provider<ArticleViewModel> articleViewModelProvider;

    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        TsnModule tsnModuleParam, App applicationParam) {
      this.applicationModule = applicationModuleParam;
      this.tsnModule = tsnModuleParam;
      this.application = applicationParam;
      initialize(applicationModuleParam, tsnModuleParam, applicationParam);
    }

    /**
     * The activities' subcomponent factories by activity class (ActivityBuilder's bindings).
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(40)
          .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
          .put(AccountWelcomeActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(AccountLinkingActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(ArticleCommentsActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(ArticleDetailsActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(NotificationDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(ConfirmationDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(BetSlipTutorialActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(SportEventNotificationSettingsActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(CommentsLoginActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(FavouriteSportsActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(FullscreenPlayerActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(VidiPlayerActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(WebActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(ModalActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(MultiplexActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(NexPlayerActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(FDPlayerActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(ImmersiveEligibilityDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(WatchHubVideoPlayerActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(GPAccountWelcomeActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(ManageSubscriptionsActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(IAPPlanListActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(IAPPlanSelectionDowngradeActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(IAPPlanSelectionActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(IAPPlanChangeActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(IAPActualPlanActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(IAPManageBDUDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(IAPTermsActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(PrivacyNoticeActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(SearchActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(MobileNetworksConfirmationDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(AppSurveyDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(ImmersiveSurveyDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(BettingDialogActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(BettingSlipPageActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(DebugActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(VideoPosterListActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(VideoThumbnailListActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .put(StartupActivity.class, (Provider) activitySubcomponentFactoryProvider)
          .build();
    }

    private AnalyticsUseCase analyticsUseCase() {
      return TsnModule_ProvidesAnalyticsUseCaseFactory.providesAnalyticsUseCase(tsnModule,
          provideServiceLocatorProvider.get());
    }

    /**
     * ViewModelBuilder's map of view model creators.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(2)
          .put(RadioViewModel.class, (Provider) RadioViewModel_Factory.create())
          .put(StartupViewModel.class, (Provider) startupViewModelProvider)
          .put(ArticleViewModel.class, (Provider) articleViewModelProvider)
          .build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private DispatchingAndroidInjector<Activity> dispatchingAndroidInjectorOfActivity() {
      return DispatchingAndroidInjector_Factory.newInstance(
          mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam,
        final TsnModule tsnModuleParam, final App applicationParam) {
      this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.activitySubcomponentFactoryProvider = new Provider<ActivitySubcomponentFactory>() {
        @Override
        public ActivitySubcomponentFactory get() {
          return new ActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationModule_ProvidesContextFactory.create(
          applicationModuleParam, applicationProvider);
      this.providesAndroidAnalyticsProvidersProvider = DoubleCheck.provider(
          TsnModule_ProvidesAndroidAnalyticsProvidersFactory.create(tsnModuleParam,
              providesContextProvider));
      this.providesPreferenceHelperProvider = DoubleCheck.provider(
          ApplicationModule_ProvidesPreferenceHelperFactory.create(applicationModuleParam,
              providesContextProvider));
      this.provideServiceLocatorProvider = DoubleCheck.provider(
          TsnModule_ProvideServiceLocatorFactory.create(tsnModuleParam, providesContextProvider));
      this.provideConfigurationRepositoryProvider = TsnModule_ProvideConfigurationRepositoryFactory.create(
          tsnModuleParam, provideServiceLocatorProvider);
      this.configurationUseCaseImplProvider = ConfigurationUseCaseImpl_Factory.create(
          provideConfigurationRepositoryProvider);
      this.startupViewModelProvider = StartupViewModel_Factory.create(
          configurationUseCaseImplProvider, provideServiceLocatorProvider, applicationProvider);
      this.articleViewModelProvider = ArticleViewModel_Factory.create(
          GetArticleContentUseCase_Factory.create(TsnModule_ProvidesArticleRepositoryFactory.create(
              tsnModuleParam, providesContextProvider, TsnModule_ProvidesArticleServiceFactory.create(
                  tsnModuleParam, TsnModule_CurrentEnvironmentFactory.create(tsnModuleParam,
                      DoubleCheck.provider(TsnModule_ProvideEnvironmentRepositoryFactory.create(
                          tsnModuleParam, provideServiceLocatorProvider)))))),
          TsnModule_ProvideUserPreferenceUseCaseFactory.create(tsnModuleParam, provideServiceLocatorProvider),
          TsnModule_ProvideGetCommentsCountUseCaseFactory.create(tsnModuleParam, provideServiceLocatorProvider));
    }

    @Override
    public void inject(App arg0) {
      injectApp(arg0);
    }

    @Override
    public PreferenceHelper getPreferenceHelper() {
      return providesPreferenceHelperProvider.get();
    }

    private App injectApp(App instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance,
          dispatchingAndroidInjectorOfObject());
      App_MembersInjector.injectMDispatchingAndroidInjector(instance,
          dispatchingAndroidInjectorOfActivity());
      App_MembersInjector.injectAndroidAnalyticsProviders(instance,
          providesAndroidAnalyticsProvidersProvider.get());
      return instance;
    }
  }

  private static final class MainActivitySubcomponentFactory implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MainActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityBuilder_BindMainActivity.MainActivitySubcomponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * MainActivity's subcomponent: FragmentBuilder is installed in it, so its injector map holds
   * MainActivity's factory (from the application component) and every fragment's.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private Provider<FragmentBuilder_BindRadioFragment.RadioFragmentSubcomponent.Factory> radioFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindDevelopFragment.DevelopmentFragmentSubcomponent.Factory> developmentFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindMorePageFragment.MorePageFragmentSubcomponent.Factory> morePageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindTimelinePageFragment.TimelinePageFragmentSubcomponent.Factory> timelinePageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindSettingsSectionFragment.SettingsSectionFragmentSubcomponent.Factory> settingsSectionFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindTabbingSectionFragment.TabbingSectionFragmentSubcomponent.Factory> tabbingSectionFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindWatchHubScheduleFragment.WatchHubScheduleFragmentSubcomponent.Factory> watchHubScheduleFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindWatchHubFragment.WatchHubFragmentSubcomponent.Factory> watchHubFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindWebFragment.WebFragmentSubcomponent.Factory> webFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindArticleFragment.ArticleFragmentSubcomponent.Factory> articleFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory> onboardingFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindArcxpPageFragment.ArcXpPageFragmentSubcomponent.Factory> arcXpPageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindWidgetsFragment.WidgetsFragmentSubcomponent.Factory> widgetsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment.ArcxpPersonalizedFeedFragmentSubcomponent.Factory> arcxpPersonalizedFeedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindCalendarFragment.CalendarFragmentSubcomponent.Factory> calendarFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindScoreboardFragment.ScoreboardFragmentSubcomponent.Factory> scoreboardFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindTeamScoreboardFragment.TeamScoreboardFragmentSubcomponent.Factory> teamScoreboardFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindScoresFragment.ScoresFragmentSubcomponent.Factory> scoresFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindArcxpLinearPageFragment.ArcxpLinearPageFragmentSubcomponent.Factory> arcxpLinearPageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindHighlightsFragment.HighlightsFragmentSubcomponent.Factory> highlightsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindLeadersFragment.LeadersFragmentSubcomponent.Factory> leadersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindLeagueDetailsFragment.LeagueDetailsFragmentSubcomponent.Factory> leagueDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindLeagueEventDetailsFragment.LeagueEventDetailsFragmentSubcomponent.Factory> leagueEventDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindLeagueInjuriesFragment.LeagueInjuriesFragmentSubcomponent.Factory> leagueInjuriesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindLeagueSeasonEventDetailsFragment.LeagueSeasonEventDetailsFragmentSubcomponent.Factory> leagueSeasonEventDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindPlayerDetailsFragment.PlayerDetailsFragmentSubcomponent.Factory> playerDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindStatisticsFragment.StatisticsFragmentSubcomponent.Factory> statisticsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindAdvancedStatisticsFragment.AdvancedStatisticsFragmentSubcomponent.Factory> advancedStatisticsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindTeamDetailsFragment.TeamDetailsFragmentSubcomponent.Factory> teamDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindTeamInjuriesFragment.TeamInjuriesFragmentSubcomponent.Factory> teamInjuriesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindFuturesFragment.FuturesFragmentSubcomponent.Factory> futuresFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindFreeAgencyTrackerFragment.FreeAgencyTrackerFragmentSubcomponent.Factory> freeAgencyTrackerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindTradeTrackerFragment.TradeTrackerFragmentSubcomponent.Factory> tradeTrackerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindDraftTrackerFragment.DraftTrackerFragmentSubcomponent.Factory> draftTrackerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilder_BindTransactionsFragment.TransactionsFragmentSubcomponent.Factory> transactionsFragmentSubcomponentFactoryProvider;

    private MainActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      initialize(arg0Param);
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(36)
          .put(MainActivity.class, (Provider) applicationComponentImpl.mainActivitySubcomponentFactoryProvider)
          .put(RadioFragment.class, (Provider) radioFragmentSubcomponentFactoryProvider)
          .put(DevelopmentFragment.class, (Provider) developmentFragmentSubcomponentFactoryProvider)
          .put(MorePageFragment.class, (Provider) morePageFragmentSubcomponentFactoryProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
          .put(TimelinePageFragment.class, (Provider) timelinePageFragmentSubcomponentFactoryProvider)
          .put(SettingsSectionFragment.class, (Provider) settingsSectionFragmentSubcomponentFactoryProvider)
          .put(TabbingSectionFragment.class, (Provider) tabbingSectionFragmentSubcomponentFactoryProvider)
          .put(WatchHubScheduleFragment.class, (Provider) watchHubScheduleFragmentSubcomponentFactoryProvider)
          .put(WatchHubFragment.class, (Provider) watchHubFragmentSubcomponentFactoryProvider)
          .put(WebFragment.class, (Provider) webFragmentSubcomponentFactoryProvider)
          .put(ArticleFragment.class, (Provider) articleFragmentSubcomponentFactoryProvider)
          .put(OnboardingFragment.class, (Provider) onboardingFragmentSubcomponentFactoryProvider)
          .put(ArcXpPageFragment.class, (Provider) arcXpPageFragmentSubcomponentFactoryProvider)
          .put(WidgetsFragment.class, (Provider) widgetsFragmentSubcomponentFactoryProvider)
          .put(ArcxpPersonalizedFeedFragment.class, (Provider) arcxpPersonalizedFeedFragmentSubcomponentFactoryProvider)
          .put(CalendarFragment.class, (Provider) calendarFragmentSubcomponentFactoryProvider)
          .put(ScoreboardFragment.class, (Provider) scoreboardFragmentSubcomponentFactoryProvider)
          .put(TeamScoreboardFragment.class, (Provider) teamScoreboardFragmentSubcomponentFactoryProvider)
          .put(ScoresFragment.class, (Provider) scoresFragmentSubcomponentFactoryProvider)
          .put(ArcxpLinearPageFragment.class, (Provider) arcxpLinearPageFragmentSubcomponentFactoryProvider)
          .put(HighlightsFragment.class, (Provider) highlightsFragmentSubcomponentFactoryProvider)
          .put(LeadersFragment.class, (Provider) leadersFragmentSubcomponentFactoryProvider)
          .put(LeagueDetailsFragment.class, (Provider) leagueDetailsFragmentSubcomponentFactoryProvider)
          .put(LeagueEventDetailsFragment.class, (Provider) leagueEventDetailsFragmentSubcomponentFactoryProvider)
          .put(LeagueInjuriesFragment.class, (Provider) leagueInjuriesFragmentSubcomponentFactoryProvider)
          .put(LeagueSeasonEventDetailsFragment.class, (Provider) leagueSeasonEventDetailsFragmentSubcomponentFactoryProvider)
          .put(PlayerDetailsFragment.class, (Provider) playerDetailsFragmentSubcomponentFactoryProvider)
          .put(StatisticsFragment.class, (Provider) statisticsFragmentSubcomponentFactoryProvider)
          .put(AdvancedStatisticsFragment.class, (Provider) advancedStatisticsFragmentSubcomponentFactoryProvider)
          .put(TeamDetailsFragment.class, (Provider) teamDetailsFragmentSubcomponentFactoryProvider)
          .put(TeamInjuriesFragment.class, (Provider) teamInjuriesFragmentSubcomponentFactoryProvider)
          .put(FuturesFragment.class, (Provider) futuresFragmentSubcomponentFactoryProvider)
          .put(FreeAgencyTrackerFragment.class, (Provider) freeAgencyTrackerFragmentSubcomponentFactoryProvider)
          .put(TradeTrackerFragment.class, (Provider) tradeTrackerFragmentSubcomponentFactoryProvider)
          .put(DraftTrackerFragment.class, (Provider) draftTrackerFragmentSubcomponentFactoryProvider)
          .put(TransactionsFragment.class, (Provider) transactionsFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity arg0Param) {
      this.radioFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindRadioFragment.RadioFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindRadioFragment.RadioFragmentSubcomponent.Factory get() {
          return new RadioFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.developmentFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindDevelopFragment.DevelopmentFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindDevelopFragment.DevelopmentFragmentSubcomponent.Factory get() {
          return new DevelopmentFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.morePageFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMorePageFragment.MorePageFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindMorePageFragment.MorePageFragmentSubcomponent.Factory get() {
          return new MorePageFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
          return new SettingsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.timelinePageFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTimelinePageFragment.TimelinePageFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindTimelinePageFragment.TimelinePageFragmentSubcomponent.Factory get() {
          return new TimelinePageFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.settingsSectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSettingsSectionFragment.SettingsSectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindSettingsSectionFragment.SettingsSectionFragmentSubcomponent.Factory get() {
          return new SettingsSectionFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.tabbingSectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTabbingSectionFragment.TabbingSectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindTabbingSectionFragment.TabbingSectionFragmentSubcomponent.Factory get() {
          return new TabbingSectionFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.watchHubScheduleFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindWatchHubScheduleFragment.WatchHubScheduleFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindWatchHubScheduleFragment.WatchHubScheduleFragmentSubcomponent.Factory get() {
          return new WatchHubScheduleFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.watchHubFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindWatchHubFragment.WatchHubFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindWatchHubFragment.WatchHubFragmentSubcomponent.Factory get() {
          return new WatchHubFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.webFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindWebFragment.WebFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindWebFragment.WebFragmentSubcomponent.Factory get() {
          return new WebFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.articleFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindArticleFragment.ArticleFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindArticleFragment.ArticleFragmentSubcomponent.Factory get() {
          return new ArticleFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.onboardingFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory get() {
          return new OnboardingFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.arcXpPageFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindArcxpPageFragment.ArcXpPageFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindArcxpPageFragment.ArcXpPageFragmentSubcomponent.Factory get() {
          return new ArcXpPageFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.widgetsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindWidgetsFragment.WidgetsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindWidgetsFragment.WidgetsFragmentSubcomponent.Factory get() {
          return new WidgetsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.arcxpPersonalizedFeedFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment.ArcxpPersonalizedFeedFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment.ArcxpPersonalizedFeedFragmentSubcomponent.Factory get() {
          return new ArcxpPersonalizedFeedFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.calendarFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindCalendarFragment.CalendarFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindCalendarFragment.CalendarFragmentSubcomponent.Factory get() {
          return new CalendarFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.scoreboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindScoreboardFragment.ScoreboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindScoreboardFragment.ScoreboardFragmentSubcomponent.Factory get() {
          return new ScoreboardFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.teamScoreboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTeamScoreboardFragment.TeamScoreboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindTeamScoreboardFragment.TeamScoreboardFragmentSubcomponent.Factory get() {
          return new TeamScoreboardFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.scoresFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindScoresFragment.ScoresFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindScoresFragment.ScoresFragmentSubcomponent.Factory get() {
          return new ScoresFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.arcxpLinearPageFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindArcxpLinearPageFragment.ArcxpLinearPageFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindArcxpLinearPageFragment.ArcxpLinearPageFragmentSubcomponent.Factory get() {
          return new ArcxpLinearPageFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.highlightsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindHighlightsFragment.HighlightsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindHighlightsFragment.HighlightsFragmentSubcomponent.Factory get() {
          return new HighlightsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.leadersFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindLeadersFragment.LeadersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindLeadersFragment.LeadersFragmentSubcomponent.Factory get() {
          return new LeadersFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.leagueDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindLeagueDetailsFragment.LeagueDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindLeagueDetailsFragment.LeagueDetailsFragmentSubcomponent.Factory get() {
          return new LeagueDetailsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.leagueEventDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindLeagueEventDetailsFragment.LeagueEventDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindLeagueEventDetailsFragment.LeagueEventDetailsFragmentSubcomponent.Factory get() {
          return new LeagueEventDetailsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.leagueInjuriesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindLeagueInjuriesFragment.LeagueInjuriesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindLeagueInjuriesFragment.LeagueInjuriesFragmentSubcomponent.Factory get() {
          return new LeagueInjuriesFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.leagueSeasonEventDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindLeagueSeasonEventDetailsFragment.LeagueSeasonEventDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindLeagueSeasonEventDetailsFragment.LeagueSeasonEventDetailsFragmentSubcomponent.Factory get() {
          return new LeagueSeasonEventDetailsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.playerDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindPlayerDetailsFragment.PlayerDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindPlayerDetailsFragment.PlayerDetailsFragmentSubcomponent.Factory get() {
          return new PlayerDetailsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.statisticsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindStatisticsFragment.StatisticsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindStatisticsFragment.StatisticsFragmentSubcomponent.Factory get() {
          return new StatisticsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.advancedStatisticsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindAdvancedStatisticsFragment.AdvancedStatisticsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindAdvancedStatisticsFragment.AdvancedStatisticsFragmentSubcomponent.Factory get() {
          return new AdvancedStatisticsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.teamDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTeamDetailsFragment.TeamDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindTeamDetailsFragment.TeamDetailsFragmentSubcomponent.Factory get() {
          return new TeamDetailsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.teamInjuriesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTeamInjuriesFragment.TeamInjuriesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindTeamInjuriesFragment.TeamInjuriesFragmentSubcomponent.Factory get() {
          return new TeamInjuriesFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.futuresFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindFuturesFragment.FuturesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindFuturesFragment.FuturesFragmentSubcomponent.Factory get() {
          return new FuturesFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.freeAgencyTrackerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindFreeAgencyTrackerFragment.FreeAgencyTrackerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindFreeAgencyTrackerFragment.FreeAgencyTrackerFragmentSubcomponent.Factory get() {
          return new FreeAgencyTrackerFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.tradeTrackerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTradeTrackerFragment.TradeTrackerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindTradeTrackerFragment.TradeTrackerFragmentSubcomponent.Factory get() {
          return new TradeTrackerFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.draftTrackerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindDraftTrackerFragment.DraftTrackerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindDraftTrackerFragment.DraftTrackerFragmentSubcomponent.Factory get() {
          return new DraftTrackerFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.transactionsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTransactionsFragment.TransactionsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilder_BindTransactionsFragment.TransactionsFragmentSubcomponent.Factory get() {
          return new TransactionsFragmentSubcomponentFactory(applicationComponentImpl, mainActivitySubcomponentImpl);
        }
      };
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      injectBaseActivity(instance);
      return instance;
    }

    /**
     * BaseActivity's members, with this subcomponent's injector (FragmentBuilder's fragments) for
     * the fragments the activity shows.
     */
    private void injectBaseActivity(BaseActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectAnalyticsUseCase(instance,
          applicationComponentImpl.analyticsUseCase());
      BaseActivity_MembersInjector.injectAnalyticsProviders(instance,
          applicationComponentImpl.providesAndroidAnalyticsProvidersProvider.get());
      BaseActivity_MembersInjector.injectViewModelFactory(instance,
          applicationComponentImpl.viewModelFactory());
    }
  }

  private static final class ActivitySubcomponentFactory implements AndroidInjector.Factory<Activity> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<Activity> create(Activity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ActivitySubcomponentImpl(applicationComponentImpl);
    }
  }

  /**
   * The subcomponent of an activity ActivityBuilder binds, other than MainActivity: the same
   * graph as MainActivity's (FragmentBuilder's fragments, each activity's own instance of it),
   * injecting BaseActivity's members and, for a BaseComposeActivity, its service locator.
   */
  private static final class ActivitySubcomponentImpl implements AndroidInjector<Activity> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl fragmentBuilderGraph;

    private ActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.fragmentBuilderGraph = new MainActivitySubcomponentImpl(applicationComponentImpl, null);
    }

    @Override
    public void inject(Activity arg0) {
      if (arg0 instanceof BaseActivity) {
        fragmentBuilderGraph.injectBaseActivity((BaseActivity) arg0);
      }
      if (arg0 instanceof BaseComposeActivity) {
        BaseComposeActivity_MembersInjector.injectServiceLocator((BaseComposeActivity) arg0,
            applicationComponentImpl.provideServiceLocatorProvider.get());
      }
    }
  }

  private static final class RadioFragmentSubcomponentFactory implements FragmentBuilder_BindRadioFragment.RadioFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RadioFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindRadioFragment.RadioFragmentSubcomponent create(RadioFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RadioFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class RadioFragmentSubcomponentImpl implements FragmentBuilder_BindRadioFragment.RadioFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final RadioFragmentSubcomponentImpl radioFragmentSubcomponentImpl = this;

    private RadioFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RadioFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RadioFragment arg0) {
      injectRadioFragment(arg0);
    }

    private RadioFragment injectRadioFragment(RadioFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      RadioFragment_MembersInjector.injectMViewModelFactory(instance, applicationComponentImpl.viewModelFactory());
      return instance;
    }
  }

  private static final class DevelopmentFragmentSubcomponentFactory implements FragmentBuilder_BindDevelopFragment.DevelopmentFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private DevelopmentFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindDevelopFragment.DevelopmentFragmentSubcomponent create(DevelopmentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DevelopmentFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class DevelopmentFragmentSubcomponentImpl implements FragmentBuilder_BindDevelopFragment.DevelopmentFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final DevelopmentFragmentSubcomponentImpl developmentFragmentSubcomponentImpl = this;

    private DevelopmentFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, DevelopmentFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(DevelopmentFragment arg0) {
      injectDevelopmentFragment(arg0);
    }

    private DevelopmentFragment injectDevelopmentFragment(DevelopmentFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class MorePageFragmentSubcomponentFactory implements FragmentBuilder_BindMorePageFragment.MorePageFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private MorePageFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindMorePageFragment.MorePageFragmentSubcomponent create(MorePageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MorePageFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class MorePageFragmentSubcomponentImpl implements FragmentBuilder_BindMorePageFragment.MorePageFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final MorePageFragmentSubcomponentImpl morePageFragmentSubcomponentImpl = this;

    private MorePageFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, MorePageFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(MorePageFragment arg0) {
      injectMorePageFragment(arg0);
    }

    private MorePageFragment injectMorePageFragment(MorePageFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class SettingsFragmentSubcomponentFactory implements FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class SettingsFragmentSubcomponentImpl implements FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    private SettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SettingsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class TimelinePageFragmentSubcomponentFactory implements FragmentBuilder_BindTimelinePageFragment.TimelinePageFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private TimelinePageFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindTimelinePageFragment.TimelinePageFragmentSubcomponent create(TimelinePageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimelinePageFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class TimelinePageFragmentSubcomponentImpl implements FragmentBuilder_BindTimelinePageFragment.TimelinePageFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TimelinePageFragmentSubcomponentImpl timelinePageFragmentSubcomponentImpl = this;

    private TimelinePageFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TimelinePageFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TimelinePageFragment arg0) {
      injectTimelinePageFragment(arg0);
    }

    private TimelinePageFragment injectTimelinePageFragment(TimelinePageFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      TimelinePageFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class SettingsSectionFragmentSubcomponentFactory implements FragmentBuilder_BindSettingsSectionFragment.SettingsSectionFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SettingsSectionFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindSettingsSectionFragment.SettingsSectionFragmentSubcomponent create(SettingsSectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsSectionFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class SettingsSectionFragmentSubcomponentImpl implements FragmentBuilder_BindSettingsSectionFragment.SettingsSectionFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SettingsSectionFragmentSubcomponentImpl settingsSectionFragmentSubcomponentImpl = this;

    private SettingsSectionFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SettingsSectionFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SettingsSectionFragment arg0) {
    }
  }

  private static final class TabbingSectionFragmentSubcomponentFactory implements FragmentBuilder_BindTabbingSectionFragment.TabbingSectionFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private TabbingSectionFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindTabbingSectionFragment.TabbingSectionFragmentSubcomponent create(TabbingSectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TabbingSectionFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class TabbingSectionFragmentSubcomponentImpl implements FragmentBuilder_BindTabbingSectionFragment.TabbingSectionFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TabbingSectionFragmentSubcomponentImpl tabbingSectionFragmentSubcomponentImpl = this;

    private TabbingSectionFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TabbingSectionFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TabbingSectionFragment arg0) {
      injectTabbingSectionFragment(arg0);
    }

    private TabbingSectionFragment injectTabbingSectionFragment(TabbingSectionFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class WatchHubScheduleFragmentSubcomponentFactory implements FragmentBuilder_BindWatchHubScheduleFragment.WatchHubScheduleFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private WatchHubScheduleFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindWatchHubScheduleFragment.WatchHubScheduleFragmentSubcomponent create(WatchHubScheduleFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WatchHubScheduleFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class WatchHubScheduleFragmentSubcomponentImpl implements FragmentBuilder_BindWatchHubScheduleFragment.WatchHubScheduleFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final WatchHubScheduleFragmentSubcomponentImpl watchHubScheduleFragmentSubcomponentImpl = this;

    private WatchHubScheduleFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, WatchHubScheduleFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WatchHubScheduleFragment arg0) {
      injectWatchHubScheduleFragment(arg0);
    }

    private WatchHubScheduleFragment injectWatchHubScheduleFragment(WatchHubScheduleFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseComposePageFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class WatchHubFragmentSubcomponentFactory implements FragmentBuilder_BindWatchHubFragment.WatchHubFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private WatchHubFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindWatchHubFragment.WatchHubFragmentSubcomponent create(WatchHubFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WatchHubFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class WatchHubFragmentSubcomponentImpl implements FragmentBuilder_BindWatchHubFragment.WatchHubFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final WatchHubFragmentSubcomponentImpl watchHubFragmentSubcomponentImpl = this;

    private WatchHubFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, WatchHubFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WatchHubFragment arg0) {
      injectWatchHubFragment(arg0);
    }

    private WatchHubFragment injectWatchHubFragment(WatchHubFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseComposePageFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class ArticleFragmentSubcomponentFactory implements FragmentBuilder_BindArticleFragment.ArticleFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ArticleFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindArticleFragment.ArticleFragmentSubcomponent create(ArticleFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ArticleFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl);
    }
  }

  /**
   * ArticleFragment's members (ArticleFragment_MembersInjector): BaseFragment's and the view model
   * factory of ViewModelBuilder's map.
   */
  private static final class ArticleFragmentSubcomponentImpl implements FragmentBuilder_BindArticleFragment.ArticleFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ArticleFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(ArticleFragment arg0) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(arg0, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMApp(arg0, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectAnalyticsUseCase(arg0, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectServiceLocator(arg0, applicationComponentImpl.provideServiceLocatorProvider.get());
      ArticleFragment_MembersInjector.injectMViewModelFactory(arg0, applicationComponentImpl.viewModelFactory());
    }
  }

  private static final class WebFragmentSubcomponentFactory implements FragmentBuilder_BindWebFragment.WebFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private WebFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindWebFragment.WebFragmentSubcomponent create(WebFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class WebFragmentSubcomponentImpl implements FragmentBuilder_BindWebFragment.WebFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final WebFragmentSubcomponentImpl webFragmentSubcomponentImpl = this;

    private WebFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, WebFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WebFragment arg0) {
      injectWebFragment(arg0);
    }

    private WebFragment injectWebFragment(WebFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class OnboardingFragmentSubcomponentFactory implements FragmentBuilder_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private OnboardingFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindOnboardingFragment.OnboardingFragmentSubcomponent create(OnboardingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OnboardingFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class OnboardingFragmentSubcomponentImpl implements FragmentBuilder_BindOnboardingFragment.OnboardingFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final OnboardingFragmentSubcomponentImpl onboardingFragmentSubcomponentImpl = this;

    private OnboardingFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, OnboardingFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(OnboardingFragment arg0) {
      injectOnboardingFragment(arg0);
    }

    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class ArcXpPageFragmentSubcomponentFactory implements FragmentBuilder_BindArcxpPageFragment.ArcXpPageFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ArcXpPageFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindArcxpPageFragment.ArcXpPageFragmentSubcomponent create(ArcXpPageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ArcXpPageFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class ArcXpPageFragmentSubcomponentImpl implements FragmentBuilder_BindArcxpPageFragment.ArcXpPageFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ArcXpPageFragmentSubcomponentImpl arcXpPageFragmentSubcomponentImpl = this;

    private ArcXpPageFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ArcXpPageFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(ArcXpPageFragment arg0) {
      injectArcXpPageFragment(arg0);
    }

    private ArcXpPageFragment injectArcXpPageFragment(ArcXpPageFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class WidgetsFragmentSubcomponentFactory implements FragmentBuilder_BindWidgetsFragment.WidgetsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private WidgetsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindWidgetsFragment.WidgetsFragmentSubcomponent create(WidgetsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WidgetsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class WidgetsFragmentSubcomponentImpl implements FragmentBuilder_BindWidgetsFragment.WidgetsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final WidgetsFragmentSubcomponentImpl widgetsFragmentSubcomponentImpl = this;

    private WidgetsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, WidgetsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WidgetsFragment arg0) {
      injectWidgetsFragment(arg0);
    }

    private WidgetsFragment injectWidgetsFragment(WidgetsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      WidgetsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class ArcxpPersonalizedFeedFragmentSubcomponentFactory implements FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment.ArcxpPersonalizedFeedFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ArcxpPersonalizedFeedFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment.ArcxpPersonalizedFeedFragmentSubcomponent create(ArcxpPersonalizedFeedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ArcxpPersonalizedFeedFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class ArcxpPersonalizedFeedFragmentSubcomponentImpl implements FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment.ArcxpPersonalizedFeedFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ArcxpPersonalizedFeedFragmentSubcomponentImpl arcxpPersonalizedFeedFragmentSubcomponentImpl = this;

    private ArcxpPersonalizedFeedFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ArcxpPersonalizedFeedFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(ArcxpPersonalizedFeedFragment arg0) {
      injectArcxpPersonalizedFeedFragment(arg0);
    }

    private ArcxpPersonalizedFeedFragment injectArcxpPersonalizedFeedFragment(ArcxpPersonalizedFeedFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class CalendarFragmentSubcomponentFactory implements FragmentBuilder_BindCalendarFragment.CalendarFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private CalendarFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindCalendarFragment.CalendarFragmentSubcomponent create(CalendarFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CalendarFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class CalendarFragmentSubcomponentImpl implements FragmentBuilder_BindCalendarFragment.CalendarFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final CalendarFragmentSubcomponentImpl calendarFragmentSubcomponentImpl = this;

    private CalendarFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CalendarFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(CalendarFragment arg0) {
    }
  }

  private static final class ScoreboardFragmentSubcomponentFactory implements FragmentBuilder_BindScoreboardFragment.ScoreboardFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ScoreboardFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindScoreboardFragment.ScoreboardFragmentSubcomponent create(ScoreboardFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ScoreboardFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class ScoreboardFragmentSubcomponentImpl implements FragmentBuilder_BindScoreboardFragment.ScoreboardFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ScoreboardFragmentSubcomponentImpl scoreboardFragmentSubcomponentImpl = this;

    private ScoreboardFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ScoreboardFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(ScoreboardFragment arg0) {
      injectScoreboardFragment(arg0);
    }

    private ScoreboardFragment injectScoreboardFragment(ScoreboardFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      ScoreboardFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class TeamScoreboardFragmentSubcomponentFactory implements FragmentBuilder_BindTeamScoreboardFragment.TeamScoreboardFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private TeamScoreboardFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindTeamScoreboardFragment.TeamScoreboardFragmentSubcomponent create(TeamScoreboardFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TeamScoreboardFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class TeamScoreboardFragmentSubcomponentImpl implements FragmentBuilder_BindTeamScoreboardFragment.TeamScoreboardFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TeamScoreboardFragmentSubcomponentImpl teamScoreboardFragmentSubcomponentImpl = this;

    private TeamScoreboardFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TeamScoreboardFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TeamScoreboardFragment arg0) {
      injectTeamScoreboardFragment(arg0);
    }

    private TeamScoreboardFragment injectTeamScoreboardFragment(TeamScoreboardFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      TeamScoreboardFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class ScoresFragmentSubcomponentFactory implements FragmentBuilder_BindScoresFragment.ScoresFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ScoresFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindScoresFragment.ScoresFragmentSubcomponent create(ScoresFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ScoresFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class ScoresFragmentSubcomponentImpl implements FragmentBuilder_BindScoresFragment.ScoresFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ScoresFragmentSubcomponentImpl scoresFragmentSubcomponentImpl = this;

    private ScoresFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ScoresFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(ScoresFragment arg0) {
      injectScoresFragment(arg0);
    }

    private ScoresFragment injectScoresFragment(ScoresFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      ScoresFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class ArcxpLinearPageFragmentSubcomponentFactory implements FragmentBuilder_BindArcxpLinearPageFragment.ArcxpLinearPageFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ArcxpLinearPageFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindArcxpLinearPageFragment.ArcxpLinearPageFragmentSubcomponent create(ArcxpLinearPageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ArcxpLinearPageFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class ArcxpLinearPageFragmentSubcomponentImpl implements FragmentBuilder_BindArcxpLinearPageFragment.ArcxpLinearPageFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ArcxpLinearPageFragmentSubcomponentImpl arcxpLinearPageFragmentSubcomponentImpl = this;

    private ArcxpLinearPageFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ArcxpLinearPageFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(ArcxpLinearPageFragment arg0) {
      injectArcxpLinearPageFragment(arg0);
    }

    private ArcxpLinearPageFragment injectArcxpLinearPageFragment(ArcxpLinearPageFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class HighlightsFragmentSubcomponentFactory implements FragmentBuilder_BindHighlightsFragment.HighlightsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private HighlightsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindHighlightsFragment.HighlightsFragmentSubcomponent create(HighlightsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HighlightsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class HighlightsFragmentSubcomponentImpl implements FragmentBuilder_BindHighlightsFragment.HighlightsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final HighlightsFragmentSubcomponentImpl highlightsFragmentSubcomponentImpl = this;

    private HighlightsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, HighlightsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(HighlightsFragment arg0) {
      injectHighlightsFragment(arg0);
    }

    private HighlightsFragment injectHighlightsFragment(HighlightsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      HighlightsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class LeadersFragmentSubcomponentFactory implements FragmentBuilder_BindLeadersFragment.LeadersFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private LeadersFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindLeadersFragment.LeadersFragmentSubcomponent create(LeadersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LeadersFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class LeadersFragmentSubcomponentImpl implements FragmentBuilder_BindLeadersFragment.LeadersFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final LeadersFragmentSubcomponentImpl leadersFragmentSubcomponentImpl = this;

    private LeadersFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, LeadersFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(LeadersFragment arg0) {
      injectLeadersFragment(arg0);
    }

    private LeadersFragment injectLeadersFragment(LeadersFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      LeadersFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class LeagueDetailsFragmentSubcomponentFactory implements FragmentBuilder_BindLeagueDetailsFragment.LeagueDetailsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private LeagueDetailsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindLeagueDetailsFragment.LeagueDetailsFragmentSubcomponent create(LeagueDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LeagueDetailsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class LeagueDetailsFragmentSubcomponentImpl implements FragmentBuilder_BindLeagueDetailsFragment.LeagueDetailsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final LeagueDetailsFragmentSubcomponentImpl leagueDetailsFragmentSubcomponentImpl = this;

    private LeagueDetailsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, LeagueDetailsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(LeagueDetailsFragment arg0) {
      injectLeagueDetailsFragment(arg0);
    }

    private LeagueDetailsFragment injectLeagueDetailsFragment(LeagueDetailsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseTeamDetailsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class LeagueEventDetailsFragmentSubcomponentFactory implements FragmentBuilder_BindLeagueEventDetailsFragment.LeagueEventDetailsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private LeagueEventDetailsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindLeagueEventDetailsFragment.LeagueEventDetailsFragmentSubcomponent create(LeagueEventDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LeagueEventDetailsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class LeagueEventDetailsFragmentSubcomponentImpl implements FragmentBuilder_BindLeagueEventDetailsFragment.LeagueEventDetailsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final LeagueEventDetailsFragmentSubcomponentImpl leagueEventDetailsFragmentSubcomponentImpl = this;

    private LeagueEventDetailsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, LeagueEventDetailsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(LeagueEventDetailsFragment arg0) {
      injectLeagueEventDetailsFragment(arg0);
    }

    private LeagueEventDetailsFragment injectLeagueEventDetailsFragment(LeagueEventDetailsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseTeamDetailsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class LeagueInjuriesFragmentSubcomponentFactory implements FragmentBuilder_BindLeagueInjuriesFragment.LeagueInjuriesFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private LeagueInjuriesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindLeagueInjuriesFragment.LeagueInjuriesFragmentSubcomponent create(LeagueInjuriesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LeagueInjuriesFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class LeagueInjuriesFragmentSubcomponentImpl implements FragmentBuilder_BindLeagueInjuriesFragment.LeagueInjuriesFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final LeagueInjuriesFragmentSubcomponentImpl leagueInjuriesFragmentSubcomponentImpl = this;

    private LeagueInjuriesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, LeagueInjuriesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(LeagueInjuriesFragment arg0) {
      injectLeagueInjuriesFragment(arg0);
    }

    private LeagueInjuriesFragment injectLeagueInjuriesFragment(LeagueInjuriesFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      LeagueInjuriesFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class LeagueSeasonEventDetailsFragmentSubcomponentFactory implements FragmentBuilder_BindLeagueSeasonEventDetailsFragment.LeagueSeasonEventDetailsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private LeagueSeasonEventDetailsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindLeagueSeasonEventDetailsFragment.LeagueSeasonEventDetailsFragmentSubcomponent create(LeagueSeasonEventDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LeagueSeasonEventDetailsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class LeagueSeasonEventDetailsFragmentSubcomponentImpl implements FragmentBuilder_BindLeagueSeasonEventDetailsFragment.LeagueSeasonEventDetailsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final LeagueSeasonEventDetailsFragmentSubcomponentImpl leagueSeasonEventDetailsFragmentSubcomponentImpl = this;

    private LeagueSeasonEventDetailsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, LeagueSeasonEventDetailsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(LeagueSeasonEventDetailsFragment arg0) {
      injectLeagueSeasonEventDetailsFragment(arg0);
    }

    private LeagueSeasonEventDetailsFragment injectLeagueSeasonEventDetailsFragment(LeagueSeasonEventDetailsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseTeamDetailsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class PlayerDetailsFragmentSubcomponentFactory implements FragmentBuilder_BindPlayerDetailsFragment.PlayerDetailsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PlayerDetailsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindPlayerDetailsFragment.PlayerDetailsFragmentSubcomponent create(PlayerDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PlayerDetailsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class PlayerDetailsFragmentSubcomponentImpl implements FragmentBuilder_BindPlayerDetailsFragment.PlayerDetailsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final PlayerDetailsFragmentSubcomponentImpl playerDetailsFragmentSubcomponentImpl = this;

    private PlayerDetailsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PlayerDetailsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(PlayerDetailsFragment arg0) {
      injectPlayerDetailsFragment(arg0);
    }

    private PlayerDetailsFragment injectPlayerDetailsFragment(PlayerDetailsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseTeamDetailsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class StatisticsFragmentSubcomponentFactory implements FragmentBuilder_BindStatisticsFragment.StatisticsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private StatisticsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindStatisticsFragment.StatisticsFragmentSubcomponent create(StatisticsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new StatisticsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class StatisticsFragmentSubcomponentImpl implements FragmentBuilder_BindStatisticsFragment.StatisticsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final StatisticsFragmentSubcomponentImpl statisticsFragmentSubcomponentImpl = this;

    private StatisticsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, StatisticsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(StatisticsFragment arg0) {
      injectStatisticsFragment(arg0);
    }

    private StatisticsFragment injectStatisticsFragment(StatisticsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      StatisticsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class AdvancedStatisticsFragmentSubcomponentFactory implements FragmentBuilder_BindAdvancedStatisticsFragment.AdvancedStatisticsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AdvancedStatisticsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindAdvancedStatisticsFragment.AdvancedStatisticsFragmentSubcomponent create(AdvancedStatisticsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdvancedStatisticsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class AdvancedStatisticsFragmentSubcomponentImpl implements FragmentBuilder_BindAdvancedStatisticsFragment.AdvancedStatisticsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final AdvancedStatisticsFragmentSubcomponentImpl advancedStatisticsFragmentSubcomponentImpl = this;

    private AdvancedStatisticsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, AdvancedStatisticsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(AdvancedStatisticsFragment arg0) {
      injectAdvancedStatisticsFragment(arg0);
    }

    private AdvancedStatisticsFragment injectAdvancedStatisticsFragment(AdvancedStatisticsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      AdvancedStatisticsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class TeamDetailsFragmentSubcomponentFactory implements FragmentBuilder_BindTeamDetailsFragment.TeamDetailsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private TeamDetailsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindTeamDetailsFragment.TeamDetailsFragmentSubcomponent create(TeamDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TeamDetailsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class TeamDetailsFragmentSubcomponentImpl implements FragmentBuilder_BindTeamDetailsFragment.TeamDetailsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TeamDetailsFragmentSubcomponentImpl teamDetailsFragmentSubcomponentImpl = this;

    private TeamDetailsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TeamDetailsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TeamDetailsFragment arg0) {
      injectTeamDetailsFragment(arg0);
    }

    private TeamDetailsFragment injectTeamDetailsFragment(TeamDetailsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseTeamDetailsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class TeamInjuriesFragmentSubcomponentFactory implements FragmentBuilder_BindTeamInjuriesFragment.TeamInjuriesFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private TeamInjuriesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindTeamInjuriesFragment.TeamInjuriesFragmentSubcomponent create(TeamInjuriesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TeamInjuriesFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class TeamInjuriesFragmentSubcomponentImpl implements FragmentBuilder_BindTeamInjuriesFragment.TeamInjuriesFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TeamInjuriesFragmentSubcomponentImpl teamInjuriesFragmentSubcomponentImpl = this;

    private TeamInjuriesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TeamInjuriesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TeamInjuriesFragment arg0) {
      injectTeamInjuriesFragment(arg0);
    }

    private TeamInjuriesFragment injectTeamInjuriesFragment(TeamInjuriesFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      TeamSectionsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class FuturesFragmentSubcomponentFactory implements FragmentBuilder_BindFuturesFragment.FuturesFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private FuturesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindFuturesFragment.FuturesFragmentSubcomponent create(FuturesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FuturesFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class FuturesFragmentSubcomponentImpl implements FragmentBuilder_BindFuturesFragment.FuturesFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FuturesFragmentSubcomponentImpl futuresFragmentSubcomponentImpl = this;

    private FuturesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FuturesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(FuturesFragment arg0) {
      injectFuturesFragment(arg0);
    }

    private FuturesFragment injectFuturesFragment(FuturesFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class FreeAgencyTrackerFragmentSubcomponentFactory implements FragmentBuilder_BindFreeAgencyTrackerFragment.FreeAgencyTrackerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private FreeAgencyTrackerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindFreeAgencyTrackerFragment.FreeAgencyTrackerFragmentSubcomponent create(FreeAgencyTrackerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FreeAgencyTrackerFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class FreeAgencyTrackerFragmentSubcomponentImpl implements FragmentBuilder_BindFreeAgencyTrackerFragment.FreeAgencyTrackerFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FreeAgencyTrackerFragmentSubcomponentImpl freeAgencyTrackerFragmentSubcomponentImpl = this;

    private FreeAgencyTrackerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FreeAgencyTrackerFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(FreeAgencyTrackerFragment arg0) {
      injectFreeAgencyTrackerFragment(arg0);
    }

    private FreeAgencyTrackerFragment injectFreeAgencyTrackerFragment(FreeAgencyTrackerFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseComposePageFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class TradeTrackerFragmentSubcomponentFactory implements FragmentBuilder_BindTradeTrackerFragment.TradeTrackerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private TradeTrackerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindTradeTrackerFragment.TradeTrackerFragmentSubcomponent create(TradeTrackerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TradeTrackerFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class TradeTrackerFragmentSubcomponentImpl implements FragmentBuilder_BindTradeTrackerFragment.TradeTrackerFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TradeTrackerFragmentSubcomponentImpl tradeTrackerFragmentSubcomponentImpl = this;

    private TradeTrackerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TradeTrackerFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TradeTrackerFragment arg0) {
      injectTradeTrackerFragment(arg0);
    }

    private TradeTrackerFragment injectTradeTrackerFragment(TradeTrackerFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseComposePageFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class DraftTrackerFragmentSubcomponentFactory implements FragmentBuilder_BindDraftTrackerFragment.DraftTrackerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private DraftTrackerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindDraftTrackerFragment.DraftTrackerFragmentSubcomponent create(DraftTrackerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DraftTrackerFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class DraftTrackerFragmentSubcomponentImpl implements FragmentBuilder_BindDraftTrackerFragment.DraftTrackerFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final DraftTrackerFragmentSubcomponentImpl draftTrackerFragmentSubcomponentImpl = this;

    private DraftTrackerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, DraftTrackerFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(DraftTrackerFragment arg0) {
      injectDraftTrackerFragment(arg0);
    }

    private DraftTrackerFragment injectDraftTrackerFragment(DraftTrackerFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      BaseComposePageFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }

  private static final class TransactionsFragmentSubcomponentFactory implements FragmentBuilder_BindTransactionsFragment.TransactionsFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private TransactionsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBuilder_BindTransactionsFragment.TransactionsFragmentSubcomponent create(TransactionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TransactionsFragmentSubcomponentImpl(applicationComponentImpl, mainActivitySubcomponentImpl, arg0);
    }
  }

  private static final class TransactionsFragmentSubcomponentImpl implements FragmentBuilder_BindTransactionsFragment.TransactionsFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TransactionsFragmentSubcomponentImpl transactionsFragmentSubcomponentImpl = this;

    private TransactionsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TransactionsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TransactionsFragment arg0) {
      injectTransactionsFragment(arg0);
    }

    private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, applicationComponentImpl.analyticsUseCase());
      BaseFragment_MembersInjector.injectMApp(instance, applicationComponentImpl.application);
      BaseFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      TeamSectionsFragment_MembersInjector.injectServiceLocator(instance, applicationComponentImpl.provideServiceLocatorProvider.get());
      return instance;
    }
  }
}
