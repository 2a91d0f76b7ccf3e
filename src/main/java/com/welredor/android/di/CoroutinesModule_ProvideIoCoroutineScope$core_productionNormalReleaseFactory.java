/*
 * Supplies a CoroutineScope for injection. It asks the CoroutinesModule object for the scope and
 * throws a NullPointerException if that call returns null. Factories come from create(), which
 * hands out one shared instance, and either get() or the static method yields the scope.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    // Each call reaches the module again and nothing is cached here, so the Singleton scope
    // metadata takes effect only where a caller keeps the result.
    return provideIoCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideIoCoroutineScope$core_productionNormalRelease(
      ) {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoCoroutineScope$core_productionNormalRelease());
  }

  private static final class InstanceHolder {
    static final CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory();
  }
}
