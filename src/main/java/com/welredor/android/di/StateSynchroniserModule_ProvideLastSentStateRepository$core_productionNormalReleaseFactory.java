/*
 * Produces the NamedRepositoryAdapter of PersistedState values from StateSynchroniserModule, with
 * RepositoryAdapterFactory as its one input. Construction only stores the Provider. The adapter is
 * built when get() runs, which first calls provider.get() and then the static provide method. A
 * failure in either step surfaces at that point, not at construction.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;
import com.welredor.android.state.PersistedState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@Instrumented
public final class StateSynchroniserModule_ProvideLastSentStateRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<PersistedState>> {
  /**
   * Not read until get(), so a null provider stored here would only fail then, with a
   * NullPointerException.
   */
  private final Provider<RepositoryAdapterFactory> provider;

  public StateSynchroniserModule_ProvideLastSentStateRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> provider) {
    this.provider = provider;
  }

  /**
   * Nothing is cached, so two calls yield whatever two separate module calls return.
   */
  @Override
  public NamedRepositoryAdapter<PersistedState> get() {
    return provideLastSentStateRepository$core_productionNormalRelease(provider.get());
  }

  public static StateSynchroniserModule_ProvideLastSentStateRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> provider) {
    return new StateSynchroniserModule_ProvideLastSentStateRepository$core_productionNormalReleaseFactory(provider);
  }

  /**
   * The builder argument goes straight to the module, and a null return from the module is turned
   * into an exception.
   */
  public static NamedRepositoryAdapter<PersistedState> provideLastSentStateRepository$core_productionNormalRelease(
      RepositoryAdapterFactory builder) {
    return Preconditions.checkNotNullFromProvides(StateSynchroniserModule.INSTANCE.provideLastSentStateRepository$core_productionNormalRelease(builder));
  }
}
