/*
 * Supplies a CoroutineScope built around a Job. get() pulls a Job from its provider and passes it
 * to CoroutinesModule, and throws a NullPointerException if the module returns null.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The empty scope metadata marks this binding as unscoped, unlike the Job and IO scope bindings,
 * which carry Singleton.
 */
@Instrumented
@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class CoroutinesModule_ProvideMainCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  private final Provider<Job> jobProvider;

  public CoroutinesModule_ProvideMainCoroutineScope$core_productionNormalReleaseFactory(
      Provider<Job> jobProvider) {
    this.jobProvider = jobProvider;
  }

  @Override
  public CoroutineScope get() {
    // The Job provider is consulted on every call, so whether several scopes share one Job depends
    // on how that provider caches.
    return provideMainCoroutineScope$core_productionNormalRelease(jobProvider.get());
  }

  public static CoroutinesModule_ProvideMainCoroutineScope$core_productionNormalReleaseFactory create(
      Provider<Job> jobProvider) {
    return new CoroutinesModule_ProvideMainCoroutineScope$core_productionNormalReleaseFactory(jobProvider);
  }

  public static CoroutineScope provideMainCoroutineScope$core_productionNormalRelease(Job job) {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideMainCoroutineScope$core_productionNormalRelease(job));
  }
}
