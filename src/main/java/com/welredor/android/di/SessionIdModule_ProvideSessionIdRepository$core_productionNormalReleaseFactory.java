/*
 * Supplies a String-typed NamedRepositoryAdapter to Dagger. get obtains a RepositoryAdapterFactory
 * from the provider and hands it to the static SessionIdModule.INSTANCE. The module's result must
 * be non-null. The factory itself holds only the provider, so every get call repeats both the
 * lookup and the module call.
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
public final class SessionIdModule_ProvideSessionIdRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  // The provider is only read in get, so building this factory does not create a
  // RepositoryAdapterFactory.
  private final Provider<RepositoryAdapterFactory> provider;

  public SessionIdModule_ProvideSessionIdRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> provider) {
    this.provider = provider;
  }

  @Override
  public NamedRepositoryAdapter<String> get() {
    // Unwraps the provider here because the static helper takes the resolved
    // RepositoryAdapterFactory, not its provider.
    return provideSessionIdRepository$core_productionNormalRelease(provider.get());
  }

  public static SessionIdModule_ProvideSessionIdRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> provider) {
    return new SessionIdModule_ProvideSessionIdRepository$core_productionNormalReleaseFactory(provider);
  }

  public static NamedRepositoryAdapter<String> provideSessionIdRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryFactory) {
    // Throws NullPointerException if the module returns null. Callers can treat the adapter as
    // always present.
    return Preconditions.checkNotNullFromProvides(SessionIdModule.INSTANCE.provideSessionIdRepository$core_productionNormalRelease(repositoryFactory));
  }
}
