/*
 * Supplies the Moshi instance by calling the NetworkModule's no-argument provide method on every
 * get(). The Repository factory in this package takes a Moshi provider, which is where such an
 * instance is consumed.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The factory keeps no Moshi of its own, so reuse under the Singleton scope has to be arranged by
 * whoever wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideMoshi$core_productionNormalReleaseFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshi$core_productionNormalReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi$core_productionNormalRelease(module);
  }

  public static NetworkModule_ProvideMoshi$core_productionNormalReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideMoshi$core_productionNormalReleaseFactory(module);
  }

  public static Moshi provideMoshi$core_productionNormalRelease(NetworkModule instance) {
    // Throws a NullPointerException if the module returns null for the Moshi.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi$core_productionNormalRelease());
  }
}
