/*
 * Dagger factory for LookalikeDataProviderImpl, whose binding is marked Singleton. The constructor
 * stores five providers once. get() resolves each provider and passes the values by position
 * through newInstance() to the constructor, and create() is the static entry that builds the
 * factory. The String provider feeds the constructor's first argument, projectId.
 */
package com.welredor.android.lookalike;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.lookalike.api.model.LookalikeData;
import com.welredor.android.event.SessionIdProvider;
import com.welredor.android.lookalike.api.LookalikeDataApi;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here, and get() itself builds a fresh instance on every
 * call. Sharing one object therefore needs whatever holds this factory to cache its result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class LookalikeDataProviderImpl_Factory implements Factory<LookalikeDataProviderImpl> {
  /**
   * This is a plain String provider. Whatever string it yields reaches the constructor as
   * projectId without any check, so null passes straight through.
   */
  private final Provider<String> stringProvider;

  private final Provider<LookalikeDataApi> lookalikeDataApiProvider;

  private final Provider<SessionIdProvider> sessionIdProvider;

  private final Provider<NamedRepositoryAdapter<LookalikeData>> repositoryAdapterProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  public LookalikeDataProviderImpl_Factory(
      Provider<String> stringProvider,
      Provider<LookalikeDataApi> lookalikeDataApiProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<NamedRepositoryAdapter<LookalikeData>> repositoryAdapterProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.stringProvider = stringProvider;
    this.lookalikeDataApiProvider = lookalikeDataApiProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.repositoryAdapterProvider = repositoryAdapterProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public LookalikeDataProviderImpl get() {
    // Every call resolves all five providers again; none of them is read when the factory is
    // constructed.
    return newInstance(
        stringProvider.get(),
        lookalikeDataApiProvider.get(),
        sessionIdProvider.get(),
        repositoryAdapterProvider.get(),
        networkErrorHandlerProvider.get());
  }

  public static LookalikeDataProviderImpl_Factory create(
      Provider<String> stringProvider,
      Provider<LookalikeDataApi> lookalikeDataApiProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<NamedRepositoryAdapter<LookalikeData>> repositoryAdapterProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new LookalikeDataProviderImpl_Factory(
        stringProvider,
        lookalikeDataApiProvider,
        sessionIdProvider,
        repositoryAdapterProvider,
        networkErrorHandlerProvider);
  }

  /**
   * All five parameters differ in type, so reordering them to match a changed constructor would
   * fail to compile rather than silently swap values.
   */
  public static LookalikeDataProviderImpl newInstance(
      String projectId,
      LookalikeDataApi lookalikeDataApi,
      SessionIdProvider sessionIdProvider,
      NamedRepositoryAdapter<LookalikeData> repositoryAdapter,
      NetworkErrorHandler networkErrorHandler) {
    return new LookalikeDataProviderImpl(
        projectId,
        lookalikeDataApi,
        sessionIdProvider,
        repositoryAdapter,
        networkErrorHandler);
  }
}
