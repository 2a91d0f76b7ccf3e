/*
 * Gathers the 31 services that RunningDependencies takes, including networking (Retrofit, Moshi),
 * storage, logging, client context, event, metric, error, identity and engine components, and
 * constructs one RunningDependencies from them. The factory receives one Provider per dependency
 * through create() or the constructor and keeps them unchanged. On each get() it resolves every
 * provider once and forwards the results to newInstance, which calls the RunningDependencies
 * constructor. Nothing is cached, so two get() calls build two RunningDependencies objects, though
 * whether their parts are shared depends on what each provider returns.
 */
package com.welredor.android.internal;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.EventTrackerImpl;
import com.welredor.android.activations.ActivationSegmentsMapper;
import com.welredor.android.classificationmodels.NoOpClmProvider;
import com.welredor.android.common.Repository;
import com.welredor.android.common.room.WelredorDb;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.context.ClientContextRecorder;
import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.engine.EngineManager;
import com.welredor.android.engine.FetchingScriptProvider;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.event.ContextualInformationProvider;
import com.welredor.android.event.EventAggregator;
import com.welredor.android.event.EventPublisher;
import com.welredor.android.event.EventPurger;
import com.welredor.android.event.ProcessedEventHandler;
import com.welredor.android.event.SessionIdProviderImpl;
import com.welredor.android.identify.AliasExpiryHandler;
import com.welredor.android.identify.UserIdStorage;
import com.welredor.android.internal.errorreporting.ErrorPublisher;
import com.welredor.android.logging.Logger;
import com.welredor.android.lookalike.LookalikeDataProviderImpl;
import com.welredor.android.metrics.MetricPublisher;
import com.welredor.android.metrics.MetricTrackerImpl;
import com.welredor.android.network.NetworkErrorHandler;
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher;
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

@Instrumented
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class RunningDependencies_Factory implements Factory<RunningDependencies> {
  /**
   * Retrofit and Moshi are passed through as ready-made instances. This factory configures neither
   * the HTTP client nor the JSON adapters.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ConfigProvider> configProviderProvider;

  private final Provider<Repository> repositoryProvider;

  /**
   * This dependency is passed to newInstance under the parameter name db, so searching for the
   * field name alone will not find where it is used.
   */
  private final Provider<WelredorDb> welredorDbProvider;

  /**
   * The same Logger type is injected into the alias and user id factories too. Here it is one of
   * the 31 providers resolved on every get().
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * This field holds a Provider of ClientContextProvider, so reaching the context provider itself
   * takes a get() call. The same holds for noOpClmProvider, sessionIdProvider,
   * lookalikeDataProvider and contextualInformationProvider, whose names drop the usual Provider
   * suffix.
   */
  private final Provider<ClientContextProvider> clientContextProvider;

  private final Provider<ClientContextRecorder> clientContextRecorderProvider;

  /**
   * DebugActionRecorder is also a dependency of AliasPublisher_Factory, and each factory keeps its
   * own Provider reference.
   */
  private final Provider<DebugActionRecorder> debugActionRecorderProvider;

  /**
   * The coroutine scope is only forwarded. The factory launches nothing on it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<NoOpClmProvider> noOpClmProvider;

  /**
   * The third-party recorder and publisher come from separate providers and are resolved one after
   * the other, thirteenth and fourteenth, in get().
   */
  private final Provider<ThirdPartyDataUsageRecorder> thirdPartyDataUsageRecorderProvider;

  private final Provider<ThirdPartyDataUsagePublisher> thirdPartyDataUsagePublisherProvider;

  /**
   * The session, metric tracker and event tracker fields ask for concrete Impl classes rather than
   * interfaces. A binding registered only under an interface type would not match these keys.
   */
  private final Provider<SessionIdProviderImpl> sessionIdProvider;

  private final Provider<MetricTrackerImpl> metricTrackerProvider;

  /**
   * ProcessedEventHandler, EventPublisher, EventPurger and EventAggregator are four separate event
   * dependencies. Each has its own provider and is resolved independently.
   */
  private final Provider<ProcessedEventHandler> processedEventHandlerProvider;

  private final Provider<EngineManager> engineManagerProvider;

  /**
   * ErrorReporter and ErrorPublisher are distinct types with distinct providers, resolved
   * nineteenth and twenty-seventh in get().
   */
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<EventTrackerImpl> eventTrackerProvider;

  private final Provider<EventPublisher> eventPublisherProvider;

  private final Provider<MetricPublisher> metricPublisherProvider;

  /**
   * This is the same AliasExpiryHandler type that AliasExpiryHandler_Factory builds from a DAO, a
   * logger and a time function. Which binding backs this provider is decided by the injection
   * graph, not here.
   */
  private final Provider<AliasExpiryHandler> aliasExpiryHandlerProvider;

  private final Provider<EventPurger> eventPurgerProvider;

  private final Provider<FetchingScriptProvider> fetchingScriptProviderProvider;

  private final Provider<LookalikeDataProviderImpl> lookalikeDataProvider;

  private final Provider<ErrorPublisher> errorPublisherProvider;

  /**
   * UserIdStorage is also consumed by AliasPublisher_Factory. Whether both receive the same object
   * depends on how that type is bound.
   */
  private final Provider<UserIdStorage> userIdStorageProvider;

  private final Provider<EventAggregator> eventAggregatorProvider;

  private final Provider<ContextualInformationProvider> contextualInformationProvider;

  /**
   * Last of the 31 fields. Their order is repeated in every parameter list and argument list below
   * and has to stay in step.
   */
  private final Provider<ActivationSegmentsMapper> activationSegmentsMapperProvider;

  /**
   * Only stores references and calls no provider, so building the factory resolves nothing and
   * cannot fail on a missing dependency object.
   */
  public RunningDependencies_Factory(Provider<Retrofit> retrofitProvider,
                                            Provider<Moshi> moshiProvider,
                                            Provider<ConfigProvider> configProviderProvider,
                                            Provider<Repository> repositoryProvider,
                                            Provider<WelredorDb> welredorDbProvider,
                                            Provider<Logger> loggerProvider,
                                            Provider<NetworkErrorHandler> networkErrorHandlerProvider,
                                            Provider<ClientContextProvider> clientContextProvider,
                                            Provider<ClientContextRecorder> clientContextRecorderProvider,
                                            Provider<DebugActionRecorder> debugActionRecorderProvider,
                                            Provider<CoroutineScope> coroutineScopeProvider,
                                            Provider<NoOpClmProvider> noOpClmProvider,
                                            Provider<ThirdPartyDataUsageRecorder> thirdPartyDataUsageRecorderProvider,
                                            Provider<ThirdPartyDataUsagePublisher> thirdPartyDataUsagePublisherProvider,
                                            Provider<SessionIdProviderImpl> sessionIdProvider,
                                            Provider<MetricTrackerImpl> metricTrackerProvider,
                                            Provider<ProcessedEventHandler> processedEventHandlerProvider,
                                            Provider<EngineManager> engineManagerProvider,
                                            Provider<ErrorReporter> errorReporterProvider,
                                            Provider<EventTrackerImpl> eventTrackerProvider,
                                            Provider<EventPublisher> eventPublisherProvider,
                                            Provider<MetricPublisher> metricPublisherProvider,
                                            Provider<AliasExpiryHandler> aliasExpiryHandlerProvider,
                                            Provider<EventPurger> eventPurgerProvider,
                                            Provider<FetchingScriptProvider> fetchingScriptProviderProvider,
                                            Provider<LookalikeDataProviderImpl> lookalikeDataProvider,
                                            Provider<ErrorPublisher> errorPublisherProvider,
                                            Provider<UserIdStorage> userIdStorageProvider,
                                            Provider<EventAggregator> eventAggregatorProvider,
                                            Provider<ContextualInformationProvider> contextualInformationProvider,
                                            Provider<ActivationSegmentsMapper> activationSegmentsMapperProvider) {
    // Each parameter is assigned to the field with the same name. A new dependency needs its own
    // field and assignment, or get() will not see it.
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
    this.configProviderProvider = configProviderProvider;
    this.repositoryProvider = repositoryProvider;
    this.welredorDbProvider = welredorDbProvider;
    this.loggerProvider = loggerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.clientContextProvider = clientContextProvider;
    this.clientContextRecorderProvider = clientContextRecorderProvider;
    this.debugActionRecorderProvider = debugActionRecorderProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.noOpClmProvider = noOpClmProvider;
    this.thirdPartyDataUsageRecorderProvider = thirdPartyDataUsageRecorderProvider;
    this.thirdPartyDataUsagePublisherProvider = thirdPartyDataUsagePublisherProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.processedEventHandlerProvider = processedEventHandlerProvider;
    this.engineManagerProvider = engineManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.eventPublisherProvider = eventPublisherProvider;
    this.metricPublisherProvider = metricPublisherProvider;
    this.aliasExpiryHandlerProvider = aliasExpiryHandlerProvider;
    this.eventPurgerProvider = eventPurgerProvider;
    this.fetchingScriptProviderProvider = fetchingScriptProviderProvider;
    this.lookalikeDataProvider = lookalikeDataProvider;
    this.errorPublisherProvider = errorPublisherProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.eventAggregatorProvider = eventAggregatorProvider;
    this.contextualInformationProvider = contextualInformationProvider;
    this.activationSegmentsMapperProvider = activationSegmentsMapperProvider;
  }

  @Override
  public RunningDependencies get() {
    // Java evaluates these 31 get() calls left to right, so retrofitProvider is resolved first and
    // activationSegmentsMapperProvider last. For example, if engineManagerProvider, the
    // eighteenth, throws, seventeen dependencies have already been resolved, the remaining
    // thirteen providers are never called, and no RunningDependencies is built.
    return newInstance(retrofitProvider.get(), moshiProvider.get(), configProviderProvider.get(), repositoryProvider.get(), welredorDbProvider.get(), loggerProvider.get(), networkErrorHandlerProvider.get(), clientContextProvider.get(), clientContextRecorderProvider.get(), debugActionRecorderProvider.get(), coroutineScopeProvider.get(), noOpClmProvider.get(), thirdPartyDataUsageRecorderProvider.get(), thirdPartyDataUsagePublisherProvider.get(), sessionIdProvider.get(), metricTrackerProvider.get(), processedEventHandlerProvider.get(), engineManagerProvider.get(), errorReporterProvider.get(), eventTrackerProvider.get(), eventPublisherProvider.get(), metricPublisherProvider.get(), aliasExpiryHandlerProvider.get(), eventPurgerProvider.get(), fetchingScriptProviderProvider.get(), lookalikeDataProvider.get(), errorPublisherProvider.get(), userIdStorageProvider.get(), eventAggregatorProvider.get(), contextualInformationProvider.get(), activationSegmentsMapperProvider.get());
  }

  /**
   * Mirrors the constructor one to one and allocates a new factory on each call. This differs from
   * the dependency-free factories above, which return one shared holder instance.
   */
  public static RunningDependencies_Factory create(Provider<Retrofit> retrofitProvider,
                                                          Provider<Moshi> moshiProvider,
                                                          Provider<ConfigProvider> configProviderProvider,
                                                          Provider<Repository> repositoryProvider,
                                                          Provider<WelredorDb> welredorDbProvider,
                                                          Provider<Logger> loggerProvider,
                                                          Provider<NetworkErrorHandler> networkErrorHandlerProvider,
                                                          Provider<ClientContextProvider> clientContextProvider,
                                                          Provider<ClientContextRecorder> clientContextRecorderProvider,
                                                          Provider<DebugActionRecorder> debugActionRecorderProvider,
                                                          Provider<CoroutineScope> coroutineScopeProvider,
                                                          Provider<NoOpClmProvider> noOpClmProvider,
                                                          Provider<ThirdPartyDataUsageRecorder> thirdPartyDataUsageRecorderProvider,
                                                          Provider<ThirdPartyDataUsagePublisher> thirdPartyDataUsagePublisherProvider,
                                                          Provider<SessionIdProviderImpl> sessionIdProvider,
                                                          Provider<MetricTrackerImpl> metricTrackerProvider,
                                                          Provider<ProcessedEventHandler> processedEventHandlerProvider,
                                                          Provider<EngineManager> engineManagerProvider,
                                                          Provider<ErrorReporter> errorReporterProvider,
                                                          Provider<EventTrackerImpl> eventTrackerProvider,
                                                          Provider<EventPublisher> eventPublisherProvider,
                                                          Provider<MetricPublisher> metricPublisherProvider,
                                                          Provider<AliasExpiryHandler> aliasExpiryHandlerProvider,
                                                          Provider<EventPurger> eventPurgerProvider,
                                                          Provider<FetchingScriptProvider> fetchingScriptProviderProvider,
                                                          Provider<LookalikeDataProviderImpl> lookalikeDataProvider,
                                                          Provider<ErrorPublisher> errorPublisherProvider,
                                                          Provider<UserIdStorage> userIdStorageProvider,
                                                          Provider<EventAggregator> eventAggregatorProvider,
                                                          Provider<ContextualInformationProvider> contextualInformationProvider,
                                                          Provider<ActivationSegmentsMapper> activationSegmentsMapperProvider) {
    return new RunningDependencies_Factory(retrofitProvider, moshiProvider, configProviderProvider, repositoryProvider, welredorDbProvider, loggerProvider, networkErrorHandlerProvider, clientContextProvider, clientContextRecorderProvider, debugActionRecorderProvider, coroutineScopeProvider, noOpClmProvider, thirdPartyDataUsageRecorderProvider, thirdPartyDataUsagePublisherProvider, sessionIdProvider, metricTrackerProvider, processedEventHandlerProvider, engineManagerProvider, errorReporterProvider, eventTrackerProvider, eventPublisherProvider, metricPublisherProvider, aliasExpiryHandlerProvider, eventPurgerProvider, fetchingScriptProviderProvider, lookalikeDataProvider, errorPublisherProvider, userIdStorageProvider, eventAggregatorProvider, contextualInformationProvider, activationSegmentsMapperProvider);
  }

  /**
   * Parameters are matched to the providers by position, not by name: welredorDbProvider feeds db,
   * coroutineScopeProvider feeds scope and metricTrackerProvider feeds metricTrackerImpl. Callers
   * that already hold all 31 objects can call this directly and skip the providers.
   */
  public static RunningDependencies newInstance(Retrofit retrofit, Moshi moshi,
                                                       ConfigProvider configProvider,
                                                       Repository repository, WelredorDb db,
                                                       Logger logger,
                                                       NetworkErrorHandler networkErrorHandler,
                                                       ClientContextProvider clientContextProvider,
                                                       ClientContextRecorder clientContextRecorder,
                                                       DebugActionRecorder debugActionRecorder,
                                                       CoroutineScope scope,
                                                       NoOpClmProvider noOpClmProvider,
                                                       ThirdPartyDataUsageRecorder thirdPartyDataUsageRecorder,
                                                       ThirdPartyDataUsagePublisher thirdPartyDataUsagePublisher,
                                                       SessionIdProviderImpl sessionIdProvider,
                                                       MetricTrackerImpl metricTrackerImpl,
                                                       ProcessedEventHandler processedEventHandler,
                                                       EngineManager engineManager,
                                                       ErrorReporter errorReporter,
                                                       EventTrackerImpl eventTrackerImpl,
                                                       EventPublisher eventPublisher,
                                                       MetricPublisher metricPublisher,
                                                       AliasExpiryHandler aliasExpiryHandler,
                                                       EventPurger eventPurger,
                                                       FetchingScriptProvider fetchingScriptProvider,
                                                       LookalikeDataProviderImpl lookalikeDataProvider,
                                                       ErrorPublisher errorPublisher,
                                                       UserIdStorage userIdStorage,
                                                       EventAggregator eventAggregator,
                                                       ContextualInformationProvider contextualInformationProvider,
                                                       ActivationSegmentsMapper activationSegmentsMapper) {
    // Passes the arguments to the constructor unchanged and in the same order. An added dependency
    // therefore has to be inserted at the same position in the fields, the constructor, create(),
    // get() and this parameter list.
    return new RunningDependencies(retrofit, moshi, configProvider, repository, db, logger, networkErrorHandler, clientContextProvider, clientContextRecorder, debugActionRecorder, scope, noOpClmProvider, thirdPartyDataUsageRecorder, thirdPartyDataUsagePublisher, sessionIdProvider, metricTrackerImpl, processedEventHandler, engineManager, errorReporter, eventTrackerImpl, eventPublisher, metricPublisher, aliasExpiryHandler, eventPurger, fetchingScriptProvider, lookalikeDataProvider, errorPublisher, userIdStorage, eventAggregator, contextualInformationProvider, activationSegmentsMapper);
  }
}
