/*
 * Populates the injectable fields of an Sdk object that already exists, rather than constructing
 * one. The fifteen providers are captured once when the injector is built. Each injectMembers call
 * reads every provider and hands the result to a static per-field setter, which writes straight
 * into the matching Sdk field. Fourteen dependencies are resolved immediately, but
 * RunningDependencies is wrapped in a Lazy so it is built only when Sdk first asks for it. The
 * static setters can also be called on their own to set a single field.
 */
package com.welredor.android.internal;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.Repository;
import com.welredor.android.common.room.WelredorDb;
import com.welredor.android.config.ConfigProviderImpl;
import com.welredor.android.config.FetchingConfigProvider;
import com.welredor.android.config.SdkEnabledProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.debug.DebugActionProvider;
import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.identify.FetchingUserIdProviderImpl;
import com.welredor.android.jitter.JitterEndTimeProducer;
import com.welredor.android.logging.Logger;
import com.welredor.android.metrics.MetricUpdater;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Dagger's MembersInjector contract for Sdk. The qualifier metadata records that the
 * Named qualifier appears on some of the injected fields: sdkScope, networkErrorHandler and
 * repository.
 */
@Instrumented
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class Sdk_MembersInjector implements MembersInjector<Sdk> {
    // Each field holds the provider for one Sdk field. They are declared alphabetically, but
    // callers of the constructor and of create must follow the parameter order, not this
    // declaration order.
    private final Provider<ClientContextProvider> clientContextProvider;
    private final Provider<ConfigProviderImpl> configProvider;
    private final Provider<WelredorDb> databaseProvider;
    private final Provider<DebugActionProvider> debugActionProvider;
    private final Provider<DebugActionRecorder> debugActionRecorderProvider;
    private final Provider<FetchingConfigProvider> fetchingConfigProvider;
    private final Provider<FetchingUserIdProviderImpl> fetchingUserIdProviderImplProvider;
    private final Provider<JitterEndTimeProducer> jitterEndTimeProducerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<MetricUpdater> metricUpdaterProvider;
    private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
    private final Provider<Repository> repositoryProvider;
    // Unlike the others, this provider is not called during injectMembers. It is handed to
    // DoubleCheck.lazy, so RunningDependencies is requested only on first use.
    private final Provider<RunningDependencies> runningDependenciesProvider;
    private final Provider<SdkEnabledProvider> sdkEnabledProvider;
    private final Provider<CoroutineScope> sdkScopeProvider;

    // Stores the providers without calling any of them, so building the injector creates no
    // dependencies; they are resolved only inside injectMembers.
    public Sdk_MembersInjector(Provider<CoroutineScope> sdkScopeProvider, Provider<DebugActionRecorder> debugActionRecorderProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<ConfigProviderImpl> configProvider, Provider<JitterEndTimeProducer> jitterEndTimeProducerProvider, Provider<DebugActionProvider> debugActionProvider, Provider<SdkEnabledProvider> sdkEnabledProvider, Provider<Repository> repositoryProvider, Provider<WelredorDb> databaseProvider, Provider<Logger> loggerProvider, Provider<ClientContextProvider> clientContextProvider, Provider<MetricUpdater> metricUpdaterProvider, Provider<RunningDependencies> runningDependenciesProvider, Provider<FetchingConfigProvider> fetchingConfigProvider, Provider<FetchingUserIdProviderImpl> fetchingUserIdProviderImplProvider) {
        this.sdkScopeProvider = sdkScopeProvider;
        this.debugActionRecorderProvider = debugActionRecorderProvider;
        this.networkErrorHandlerProvider = networkErrorHandlerProvider;
        this.configProvider = configProvider;
        this.jitterEndTimeProducerProvider = jitterEndTimeProducerProvider;
        this.debugActionProvider = debugActionProvider;
        this.sdkEnabledProvider = sdkEnabledProvider;
        this.repositoryProvider = repositoryProvider;
        this.databaseProvider = databaseProvider;
        this.loggerProvider = loggerProvider;
        this.clientContextProvider = clientContextProvider;
        this.metricUpdaterProvider = metricUpdaterProvider;
        this.runningDependenciesProvider = runningDependenciesProvider;
        this.fetchingConfigProvider = fetchingConfigProvider;
        this.fetchingUserIdProviderImplProvider = fetchingUserIdProviderImplProvider;
    }

    // Forwards its fifteen providers, in the same order, to the constructor and adds no caching,
    // so each call returns a separate injector.
    public static MembersInjector<Sdk> create(Provider<CoroutineScope> sdkScopeProvider, Provider<DebugActionRecorder> debugActionRecorderProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<ConfigProviderImpl> configProvider, Provider<JitterEndTimeProducer> jitterEndTimeProducerProvider, Provider<DebugActionProvider> debugActionProvider, Provider<SdkEnabledProvider> sdkEnabledProvider, Provider<Repository> repositoryProvider, Provider<WelredorDb> databaseProvider, Provider<Logger> loggerProvider, Provider<ClientContextProvider> clientContextProvider, Provider<MetricUpdater> metricUpdaterProvider, Provider<RunningDependencies> runningDependenciesProvider, Provider<FetchingConfigProvider> fetchingConfigProvider, Provider<FetchingUserIdProviderImpl> fetchingUserIdProviderImplProvider) {
        return new Sdk_MembersInjector(sdkScopeProvider, debugActionRecorderProvider, networkErrorHandlerProvider, configProvider, jitterEndTimeProducerProvider, debugActionProvider, sdkEnabledProvider, repositoryProvider, databaseProvider, loggerProvider, clientContextProvider, metricUpdaterProvider, runningDependenciesProvider, fetchingConfigProvider, fetchingUserIdProviderImplProvider);
    }

    // Resolves and assigns the fields one at a time in the fixed order below. A provider whose
    // get() throws leaves the fields before it already set and the ones after it untouched. A null
    // instance fails with a NullPointerException at the first assignment, after the sdkScope
    // provider has already been called.
    @Override // dagger.MembersInjector
    public void injectMembers(Sdk instance) {
        injectSdkScope(instance, this.sdkScopeProvider.get());
        injectDebugActionRecorder(instance, this.debugActionRecorderProvider.get());
        injectNetworkErrorHandler(instance, this.networkErrorHandlerProvider.get());
        injectConfigProvider(instance, this.configProvider.get());
        injectJitterEndTimeProducer(instance, this.jitterEndTimeProducerProvider.get());
        injectDebugActionProvider(instance, this.debugActionProvider.get());
        injectSdkEnabledProvider(instance, this.sdkEnabledProvider.get());
        injectRepository(instance, this.repositoryProvider.get());
        injectDatabase(instance, this.databaseProvider.get());
        injectLogger(instance, this.loggerProvider.get());
        injectClientContextProvider(instance, this.clientContextProvider.get());
        injectMetricUpdater(instance, this.metricUpdaterProvider.get());
        // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and then
        // keeps returning that same object. RunningDependencies is therefore neither built here
        // nor rebuilt on later accesses from Sdk.
        injectRunningDependencies(instance, DoubleCheck.lazy(this.runningDependenciesProvider));
        injectFetchingConfigProvider(instance, this.fetchingConfigProvider.get());
        injectFetchingUserIdProviderImpl(instance, this.fetchingUserIdProviderImplProvider.get());
    }

    // The Named qualifier records that this field takes the CoroutineScope bound under "sdkScope",
    // and InjectedFieldSignature names the Sdk field written. Every setter assigns the field
    // directly, so each target field must be accessible from this package.
    @Named("sdkScope")
    @InjectedFieldSignature("com.welredor.android.internal.Sdk.sdkScope")
    public static void injectSdkScope(Sdk instance, CoroutineScope sdkScope) {
        instance.sdkScope = sdkScope;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.debugActionRecorder")
    public static void injectDebugActionRecorder(Sdk instance, DebugActionRecorder debugActionRecorder) {
        instance.debugActionRecorder = debugActionRecorder;
    }

    // Takes the NetworkErrorHandler bound under the name "default", so only the binding with that
    // name is used for this field.
    @Named("default")
    @InjectedFieldSignature("com.welredor.android.internal.Sdk.networkErrorHandler")
    public static void injectNetworkErrorHandler(Sdk instance, NetworkErrorHandler networkErrorHandler) {
        instance.networkErrorHandler = networkErrorHandler;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.configProvider")
    public static void injectConfigProvider(Sdk instance, ConfigProviderImpl configProvider) {
        instance.configProvider = configProvider;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.jitterEndTimeProducer")
    public static void injectJitterEndTimeProducer(Sdk instance, JitterEndTimeProducer jitterEndTimeProducer) {
        instance.jitterEndTimeProducer = jitterEndTimeProducer;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.debugActionProvider")
    public static void injectDebugActionProvider(Sdk instance, DebugActionProvider debugActionProvider) {
        instance.debugActionProvider = debugActionProvider;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.sdkEnabledProvider")
    public static void injectSdkEnabledProvider(Sdk instance, SdkEnabledProvider sdkEnabledProvider) {
        instance.sdkEnabledProvider = sdkEnabledProvider;
    }

    // Takes the Repository bound under "configRepository". The Sdk field is typed as plain
    // Repository, so the name is what selects this particular binding.
    @Named("configRepository")
    @InjectedFieldSignature("com.welredor.android.internal.Sdk.repository")
    public static void injectRepository(Sdk instance, Repository repository) {
        instance.repository = repository;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.database")
    public static void injectDatabase(Sdk instance, WelredorDb database) {
        instance.database = database;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.logger")
    public static void injectLogger(Sdk instance, Logger logger) {
        instance.logger = logger;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.clientContextProvider")
    public static void injectClientContextProvider(Sdk instance, ClientContextProvider clientContextProvider) {
        instance.clientContextProvider = clientContextProvider;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.metricUpdater")
    public static void injectMetricUpdater(Sdk instance, MetricUpdater metricUpdater) {
        instance.metricUpdater = metricUpdater;
    }

    // Unlike the other setters, this one stores a Lazy wrapper, so Sdk must call get() on the
    // field to obtain RunningDependencies. When this setter is called directly, the Lazy passed in
    // decides whether repeated get() calls return the same object.
    @InjectedFieldSignature("com.welredor.android.internal.Sdk.runningDependencies")
    public static void injectRunningDependencies(Sdk instance, Lazy<RunningDependencies> runningDependencies) {
        instance.runningDependencies = runningDependencies;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.fetchingConfigProvider")
    public static void injectFetchingConfigProvider(Sdk instance, FetchingConfigProvider fetchingConfigProvider) {
        instance.fetchingConfigProvider = fetchingConfigProvider;
    }

    @InjectedFieldSignature("com.welredor.android.internal.Sdk.fetchingUserIdProviderImpl")
    public static void injectFetchingUserIdProviderImpl(Sdk instance, FetchingUserIdProviderImpl fetchingUserIdProviderImpl) {
        instance.fetchingUserIdProviderImpl = fetchingUserIdProviderImpl;
    }
}
