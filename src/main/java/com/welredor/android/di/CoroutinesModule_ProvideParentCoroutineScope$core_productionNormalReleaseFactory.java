/*
 * Supplies the parent CoroutineScope by calling the CoroutinesModule object, and throws a
 * NullPointerException if it returns null. It takes no dependencies.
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
public final class CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    // Each get() makes a new call into the module, and this class does not enforce the Singleton
    // scope metadata.
    return provideParentCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    // create() always returns the one factory held by InstanceHolder, which JVM class
    // initialization builds lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideParentCoroutineScope$core_productionNormalRelease(
      ) {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideParentCoroutineScope$core_productionNormalRelease());
  }

  private static final class InstanceHolder {
    static final CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory();
  }
}
