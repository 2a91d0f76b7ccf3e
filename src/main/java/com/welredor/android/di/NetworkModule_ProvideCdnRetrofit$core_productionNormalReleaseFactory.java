/*
 * Builds the Named Retrofit from NetworkModule's provideCdnRetrofit method, using Moshi, the
 * OkHttp Cache, base and CDN URL strings and two interceptors. Unlike the API factories it takes
 * no MetricTracker, so that dependency is never resolved for this binding. Each get() pulls six
 * values from their providers and asks the module instance to build; the result is checked for
 * null and not stored.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.network.DefaultHeadersInterceptor;
import com.welredor.android.network.DelayRequestInterceptor;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  // This module instance is fixed at construction and shared by every get() call.
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Cache> cacheProvider;

  // The base and CDN URLs arrive as two String providers, and the constructor's parameter order
  // alone decides which one becomes cdnBaseUrl.
  private final Provider<String> baseUrlProvider;

  private final Provider<String> cdnUrlProvider;

  // The interceptors are resolved fresh on each call, along with the rest of the dependencies.
  private final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  private final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<String> baseUrlProvider, Provider<String> cdnUrlProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.cacheProvider = cacheProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.cdnUrlProvider = cdnUrlProvider;
    this.delayRequestInterceptorProvider = delayRequestInterceptorProvider;
    this.defaultHeadersInterceptorProvider = defaultHeadersInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Six provider calls run left to right before the module is invoked. With the module field,
    // that makes seven arguments, matching the static method below.
    return provideCdnRetrofit$core_productionNormalRelease(module, moshiProvider.get(), cacheProvider.get(), baseUrlProvider.get(), cdnUrlProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  // This wraps the providers without resolving them, so building the factory triggers none of its
  // dependencies.
  public static NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<String> baseUrlProvider, Provider<String> cdnUrlProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory(module, moshiProvider, cacheProvider, baseUrlProvider, cdnUrlProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit provideCdnRetrofit$core_productionNormalRelease(NetworkModule instance,
      Moshi moshi, Cache cache, String baseUrl, String cdnBaseUrl,
      DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // If provideCdnRetrofit returns null, it becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideCdnRetrofit$core_productionNormalRelease(moshi, cache, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
