/*
 * Builds a second Named Retrofit through NetworkModule's provideCachedApi method. It takes the
 * same seven dependencies as the provideApi factory: Moshi, the OkHttp Cache, a MetricTracker,
 * base and CDN URL strings, and two interceptors. Since the wiring here matches that factory,
 * whatever sets the two Retrofit bindings apart lives in the module method. Dependencies are
 * pulled from their providers only when get() runs, and nothing is stored between calls.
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
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  // This is the NetworkModule instance supplied at construction; its provideCachedApi method does
  // the building.
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  // The Cache is injected as a Provider so its binding is resolved only when a Retrofit is
  // actually requested.
  private final Provider<Cache> cacheProvider;

  private final Provider<MetricTracker> metricTrackerProvider;

  // Both URL providers have type String, so only their order ties them to the baseUrl and
  // cdnBaseUrl parameters. Passing them reversed compiles but swaps the URLs.
  private final Provider<String> baseUrlProvider;

  private final Provider<String> cdnUrlProvider;

  private final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  private final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory(NetworkModule module,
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
    // Arguments resolve left to right, with one provider call each, so a failing provider stops
    // the build before the module is invoked.
    return provideCachedApi$core_productionNormalRelease(module, moshiProvider.get(), cacheProvider.get(), metricTrackerProvider.get(), baseUrlProvider.get(), cdnUrlProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  // This static factory is equivalent to the constructor; it wraps the providers without calling
  // any of them.
  public static NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> baseUrlProvider,
      Provider<String> cdnUrlProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory(module, moshiProvider, cacheProvider, metricTrackerProvider, baseUrlProvider, cdnUrlProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit provideCachedApi$core_productionNormalRelease(NetworkModule instance,
      Moshi moshi, Cache cache, MetricTracker metricTracker, String baseUrl, String cdnBaseUrl,
      DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // If provideCachedApi returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCachedApi$core_productionNormalRelease(moshi, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
