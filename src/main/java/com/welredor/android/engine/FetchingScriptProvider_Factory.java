package com.welredor.android.engine;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

/**
 * Factory implementation for the {@link FetchingScriptProvider}.
 */
@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
public final class FetchingScriptProvider_Factory implements Factory<FetchingScriptProvider> {

  /**
   * Providers are held unresolved. None is called until get(), so creating the factory builds none
   * of the six dependencies.
   */
  private final Provider<ScriptProviderImpl> scriptProviderImpl;
  /**
   * Any Provider<String> satisfies this type, so the compiler cannot tell whether the intended URL
   * binding was passed here.
   */
  private final Provider<String> scriptUrlProvider;
  private final Provider<NamedRepositoryAdapter<String>> repositoryAdapterProvider;
  private final Provider<ConfigProvider> configProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<Function1<String, Single<String>>> scriptFetcherProvider;

  /**
   * Java evaluates arguments left to right, so the six providers are called in field order on
   * every call. A new FetchingScriptProvider is built each time; the Singleton scope recorded
   * above is applied by the component, not by this method.
   */
  @Override
  public FetchingScriptProvider get() {
    return newInstance(
        scriptProviderImpl.get(),
        scriptUrlProvider.get(),
        repositoryAdapterProvider.get(),
        configProvider.get(),
        networkErrorHandlerProvider.get(),
        scriptFetcherProvider.get());
  }

  /**
   * Creates a new factory instance for a {@link FetchingScriptProvider}.
   *
   * @param scriptProviderImpl  The script provider implementation
   * @param scriptUrlProvider The url provider
   * @param repositoryAdapterProvider The string repository
   * @param configProvider The config provider
   * @param networkErrorHandlerProvider The error handler
   * @param scriptFetcherProvider The script fetcher
   */
  public static FetchingScriptProvider_Factory create(
      Provider<ScriptProviderImpl> scriptProviderImpl,
      Provider<String> scriptUrlProvider,
      Provider<NamedRepositoryAdapter<String>> repositoryAdapterProvider,
      Provider<ConfigProvider> configProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Function1<String, Single<String>>> scriptFetcherProvider) {
    return new FetchingScriptProvider_Factory(scriptProviderImpl, scriptUrlProvider, repositoryAdapterProvider, configProvider,
        networkErrorHandlerProvider, scriptFetcherProvider);
  }

  /**
   * Creates a new instance of a {@link FetchingScriptProvider}.
   */
  public static FetchingScriptProvider newInstance(
      ScriptProviderImpl scriptProviderImpl,
      String url,
      NamedRepositoryAdapter<String> repositoryAdapter,
      ConfigProvider configProvider,
      NetworkErrorHandler networkErrorHandler,
      Function1<String, Single<String>> scriptFetcher) {
    // Arguments go to the constructor in its own parameter order. No value is checked or
    // defaulted, so a null from a provider reaches the constructor unchanged.
    return new FetchingScriptProvider(scriptProviderImpl, url, repositoryAdapter, configProvider, networkErrorHandler,
        scriptFetcher);
  }

  /**
   * The constructor of the factory.
   *
   * @param scriptProviderImpl The needed script provider.
   * @param scriptUrlProvider The url provider
   * @param repositoryAdapterProvider The repository adapter.
   * @param configProvider The config provider.
   * @param networkErrorHandlerProvider The network error handler.
   * @param scriptFetcherProvider The script fetcher
   */
  public FetchingScriptProvider_Factory(
      Provider<ScriptProviderImpl> scriptProviderImpl,
      Provider<String> scriptUrlProvider,
      Provider<NamedRepositoryAdapter<String>> repositoryAdapterProvider,
      Provider<ConfigProvider> configProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Function1<String, Single<String>>> scriptFetcherProvider) {
    this.scriptProviderImpl = scriptProviderImpl;
    this.scriptUrlProvider = scriptUrlProvider;
    this.repositoryAdapterProvider = repositoryAdapterProvider;
    this.configProvider = configProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.scriptFetcherProvider = scriptFetcherProvider;
  }
}
