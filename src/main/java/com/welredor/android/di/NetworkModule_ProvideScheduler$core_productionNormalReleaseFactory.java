/*
 * Supplies an RxJava Scheduler by calling the NetworkModule's no-argument provide method on each
 * get(). The module is the only thing the factory stores.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

/**
 * The javax.inject.Named qualifier metadata is what separates this Scheduler binding from any
 * other Scheduler binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideScheduler$core_productionNormalReleaseFactory implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_ProvideScheduler$core_productionNormalReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // No caching happens here, so every call returns whatever the module method produces at that
    // moment.
    return provideScheduler$core_productionNormalRelease(module);
  }

  public static NetworkModule_ProvideScheduler$core_productionNormalReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideScheduler$core_productionNormalReleaseFactory(module);
  }

  public static Scheduler provideScheduler$core_productionNormalRelease(NetworkModule instance) {
    // A null Scheduler from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler$core_productionNormalRelease());
  }
}
