/*
 * Builds the Named Retrofit by collecting seven dependencies and handing them, together with a
 * NetworkModule instance, to that module's provideApi method. Moshi, the OkHttp Cache, a
 * MetricTracker, two URL strings and two interceptors each come from their own Provider and are
 * resolved only inside get(). Unlike the MetricTrackerModule factories, this one calls a module
 * object supplied from outside. No instance is kept, so each get() asks the module to build again.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.metrics.MetricTracker;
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
@QualifierMetadata({
    "javax.inject.Named"
})
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideApi$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  // This is the caller's NetworkModule instance, reused for every get(); if it is null, get()
  // fails with NullPointerException when it invokes the module method.
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<MetricTracker> metricTrackerProvider;

  // This provider and the next share the type String and are told apart only by position. The
  // first feeds baseUrl and the second feeds cdnBaseUrl, so swapping them at construction still
  // compiles but silently swaps the URLs.
  private final Provider<String> baseUrlProvider;

  private final Provider<String> cdnUrlProvider;

  private final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  private final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> baseUrlProvider,
      Provider<String> cdnUrlProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.cacheProvider = cacheProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.cdnUrlProvider = cdnUrlProvider;
    this.delayRequestInterceptorProvider = delayRequestInterceptorProvider;
    this.defaultHeadersInterceptorProvider = defaultHeadersInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates these arguments left to right, so each provider is asked once per call in the
    // order listed. If one throws, the later providers and the module are never reached.
    return provideApi$core_productionNormalRelease(module, moshiProvider.get(), cacheProvider.get(), metricTrackerProvider.get(), baseUrlProvider.get(), cdnUrlProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  public static NetworkModule_ProvideApi$core_productionNormalReleaseFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> baseUrlProvider,
      Provider<String> cdnUrlProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideApi$core_productionNormalReleaseFactory(module, moshiProvider, cacheProvider, metricTrackerProvider, baseUrlProvider, cdnUrlProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit provideApi$core_productionNormalRelease(NetworkModule instance, Moshi moshi,
      Cache cache, MetricTracker metricTracker, String baseUrl, String cdnBaseUrl,
      DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // If the module returns a null Retrofit, this raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApi$core_productionNormalRelease(moshi, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
