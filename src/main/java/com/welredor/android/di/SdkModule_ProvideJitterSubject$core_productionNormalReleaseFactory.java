/*
 * Dagger Factory that returns the BehaviorSubject<Long> from SdkModule's jitter provider. Each
 * get() calls the module again. Because this class keeps no subject itself, a single stream is
 * shared only if the module returns the same subject or the Singleton scope is honoured around
 * this factory.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.BehaviorSubject;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideJitterSubject$core_productionNormalReleaseFactory implements Factory<BehaviorSubject<Long>> {
  private final SdkModule module;

  public SdkModule_ProvideJitterSubject$core_productionNormalReleaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Long> get() {
    return provideJitterSubject$core_productionNormalRelease(module);
  }

  public static SdkModule_ProvideJitterSubject$core_productionNormalReleaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideJitterSubject$core_productionNormalReleaseFactory(module);
  }

  public static BehaviorSubject<Long> provideJitterSubject$core_productionNormalRelease(
      SdkModule instance) {
    // The subject reference must be non-null. A null from the module raises a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideJitterSubject$core_productionNormalRelease());
  }
}
