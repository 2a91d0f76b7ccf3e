/*
 * Supplies a CoroutineDispatcher for injection by asking the CoroutinesModule object for it, and
 * throws a NullPointerException if that call returns null.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory create(
      ) {
    // The JVM initializes the holder class on first access, so every call returns the same
    // factory, created once and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher$core_productionNormalRelease(
      ) {
    // checkNotNullFromProvides returns its argument unchanged when it is not null.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoDispatcher$core_productionNormalRelease());
  }

  private static final class InstanceHolder {
    static final CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory();
  }
}
