/*
 * Supplies a Named Retrofit.Builder rather than a finished Retrofit. It passes the OkHttp Cache, a
 * MetricTracker, base and CDN URL strings and two interceptors to NetworkModule's
 * provideCdnRetrofitBuilder method. It takes no Moshi, unlike the factories that produce a
 * Retrofit. Each get() returns whatever the module builds on that call, and this class keeps no
 * reference to it.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.network.DefaultHeadersInterceptor;
import com.welredor.android.network.DelayRequestInterceptor;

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
public final class NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory implements Factory<Retrofit.Builder> {
  // This is the caller-supplied NetworkModule, used for every call.
  private final NetworkModule module;

  // The Cache is resolved per call, so its binding is only touched when a builder is requested.
  private final Provider<Cache> cacheProvider;

  // The MetricTracker goes to the module's builder method here, while the CDN Retrofit factory
  // takes none.
  private final Provider<MetricTracker> metricTrackerProvider;

  // This String provider and the next are told apart only by position: the first maps to baseUrl
  // and the second to cdnBaseUrl.
  private final Provider<String> baseUrlProvider;

  private final Provider<String> cdnUrlProvider;

  private final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  private final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> baseUrlProvider,
      Provider<String> cdnUrlProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.cdnUrlProvider = cdnUrlProvider;
    this.delayRequestInterceptorProvider = delayRequestInterceptorProvider;
    this.defaultHeadersInterceptorProvider = defaultHeadersInterceptorProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Six providers are called left to right, once each, before the module runs; an exception from
    // any of them aborts the call.
    return provideCdnRetrofitBuilder$core_productionNormalRelease(module, cacheProvider.get(), metricTrackerProvider.get(), baseUrlProvider.get(), cdnUrlProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  // This stores the providers unresolved, so nothing is built until get() is called.
  public static NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> baseUrlProvider,
      Provider<String> cdnUrlProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory(module, cacheProvider, metricTrackerProvider, baseUrlProvider, cdnUrlProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit.Builder provideCdnRetrofitBuilder$core_productionNormalRelease(
      NetworkModule instance, Cache cache, MetricTracker metricTracker, String baseUrl,
      String cdnBaseUrl, DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // If the module returns a null builder, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCdnRetrofitBuilder$core_productionNormalRelease(cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
