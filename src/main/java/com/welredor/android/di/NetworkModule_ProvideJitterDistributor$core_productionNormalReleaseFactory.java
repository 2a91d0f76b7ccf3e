/*
 * Supplies a JitterDistributor by calling the stored NetworkModule's no-argument provide method
 * each time get() runs. It has no other dependency, so create only wraps the module.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.JitterDistributor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Any single-instance reuse implied by the Singleton metadata must be applied outside this class,
 * because it keeps no instance of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideJitterDistributor$core_productionNormalReleaseFactory implements Factory<JitterDistributor> {
  private final NetworkModule module;

  public NetworkModule_ProvideJitterDistributor$core_productionNormalReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public JitterDistributor get() {
    return provideJitterDistributor$core_productionNormalRelease(module);
  }

  public static NetworkModule_ProvideJitterDistributor$core_productionNormalReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideJitterDistributor$core_productionNormalReleaseFactory(module);
  }

  public static JitterDistributor provideJitterDistributor$core_productionNormalRelease(
      NetworkModule instance) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideJitterDistributor$core_productionNormalRelease());
  }
}
