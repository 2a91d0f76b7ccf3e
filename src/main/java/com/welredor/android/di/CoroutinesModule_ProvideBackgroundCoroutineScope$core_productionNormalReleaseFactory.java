/*
 * Provides a background CoroutineScope from the CoroutinesModule object and needs no inputs, so
 * one shared factory instance serves all callers. Each get asks the module again and null-checks
 * the result. The Singleton scope metadata lets the component keep a single scope for the graph
 * rather than calling get repeatedly.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideBackgroundCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideBackgroundCoroutineScope$core_productionNormalRelease() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideBackgroundCoroutineScope$core_productionNormalRelease());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create call, through JVM class initialisation, which runs once
     * without explicit locks.
     */
    private static final CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory();
  }
}
