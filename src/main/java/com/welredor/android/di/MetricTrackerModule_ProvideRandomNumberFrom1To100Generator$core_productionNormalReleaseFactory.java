/*
 * Supplies a Kotlin Function0 that yields an Integer, taken from MetricTrackerModule, and needs no
 * other dependency. Its metadata marks the binding as singleton-scoped and Named-qualified.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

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
public final class MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory implements Factory<Function0<Integer>> {
  @Override
  public Function0<Integer> get() {
    return provideRandomNumberFrom1To100Generator$core_productionNormalRelease();
  }

  public static MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory create(
      ) {
    // The factory has no state, so one shared instance serves every caller, and create() always
    // returns that same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static Function0<Integer> provideRandomNumberFrom1To100Generator$core_productionNormalRelease(
      ) {
    // If the module returns a null function, this fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MetricTrackerModule.INSTANCE.provideRandomNumberFrom1To100Generator$core_productionNormalRelease());
  }

  // The JVM initializes this holder class only on first access, so the factory is built lazily and
  // exactly once without explicit locking.
  private static final class InstanceHolder {
    private static final MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory INSTANCE = new MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory();
  }
}
