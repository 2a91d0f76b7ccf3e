/*
 * Exposes a MetricTracker by taking a MetricTrackerImpl from its provider and passing it to the
 * NetworkModule's provideMetricTracker method, which returns it under the MetricTracker type. Code
 * that depends on MetricTracker is therefore supplied through this factory, and building the
 * implementation is left to the MetricTrackerImpl provider.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.metrics.MetricTrackerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Having no qualifier metadata means the binding is matched by the MetricTracker type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory implements Factory<MetricTracker> {
  private final NetworkModule module;

  /**
   * The implementation is requested only inside get(), so building this factory does not construct
   * the tracker.
   */
  private final Provider<MetricTrackerImpl> metricTrackerImplProvider;

  public NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<MetricTrackerImpl> metricTrackerImplProvider) {
    this.module = module;
    this.metricTrackerImplProvider = metricTrackerImplProvider;
  }

  @Override
  public MetricTracker get() {
    // The MetricTrackerImpl provider is resolved first, and only then is the module method called
    // with the result.
    return provideMetricTracker$core_productionNormalRelease(module, metricTrackerImplProvider.get());
  }

  public static NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<MetricTrackerImpl> metricTrackerImplProvider) {
    return new NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory(module, metricTrackerImplProvider);
  }

  public static MetricTracker provideMetricTracker$core_productionNormalRelease(
      NetworkModule instance, MetricTrackerImpl metricTrackerImpl) {
    // Throws a NullPointerException if the module returns null for the tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricTracker$core_productionNormalRelease(metricTrackerImpl));
  }
}
