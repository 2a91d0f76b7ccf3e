/*
 * Supplies a Job built from a CoroutineScope. get() first pulls a scope from the injected provider
 * and then hands it to CoroutinesModule. A null Job from the module raises a NullPointerException.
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

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class CoroutinesModule_ProvideJob$core_productionNormalReleaseFactory implements Factory<Job> {
  // This provider is read again on every get(), so each call may see a different scope if the
  // provider does not cache.
  private final Provider<CoroutineScope> scopeProvider;

  public CoroutinesModule_ProvideJob$core_productionNormalReleaseFactory(
      Provider<CoroutineScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public Job get() {
    return provideJob$core_productionNormalRelease(scopeProvider.get());
  }

  public static CoroutinesModule_ProvideJob$core_productionNormalReleaseFactory create(
      Provider<CoroutineScope> scopeProvider) {
    // Unlike the no-argument factories, each create() call returns a new factory bound to the
    // given provider.
    return new CoroutinesModule_ProvideJob$core_productionNormalReleaseFactory(scopeProvider);
  }

  public static Job provideJob$core_productionNormalRelease(CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideJob$core_productionNormalRelease(scope));
  }
}
