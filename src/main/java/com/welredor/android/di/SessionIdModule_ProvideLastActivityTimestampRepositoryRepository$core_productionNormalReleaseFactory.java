/*
 * Supplies a String-typed NamedRepositoryAdapter to Dagger. get first pulls a
 * RepositoryAdapterFactory from the injected provider, then passes it to the shared
 * SessionIdModule.INSTANCE, and finally checks the result for null. The module is a single static
 * object rather than a field, so the only state held here is the provider. The factory is resolved
 * inside each get call, not at construction.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionIdModule_ProvideLastActivityTimestampRepositoryRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  // A Provider rather than a RepositoryAdapterFactory, so the lookup waits until get runs and
  // repeats on each call.
  private final Provider<RepositoryAdapterFactory> provider;

  public SessionIdModule_ProvideLastActivityTimestampRepositoryRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> provider) {
    this.provider = provider;
  }

  @Override
  public NamedRepositoryAdapter<String> get() {
    // provider.get() must come first because the module method needs the adapter factory as its
    // argument.
    return provideLastActivityTimestampRepositoryRepository$core_productionNormalRelease(provider.get());
  }

  public static SessionIdModule_ProvideLastActivityTimestampRepositoryRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> provider) {
    return new SessionIdModule_ProvideLastActivityTimestampRepositoryRepository$core_productionNormalReleaseFactory(provider);
  }

  public static NamedRepositoryAdapter<String> provideLastActivityTimestampRepositoryRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryFactory) {
    // A null adapter from the module makes this throw NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(SessionIdModule.INSTANCE.provideLastActivityTimestampRepositoryRepository$core_productionNormalRelease(repositoryFactory));
  }
}
