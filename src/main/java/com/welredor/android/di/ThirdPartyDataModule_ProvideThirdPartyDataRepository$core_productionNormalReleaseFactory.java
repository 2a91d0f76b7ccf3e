/*
 * Supplies a NamedRepositoryAdapter whose values pair two maps, built by ThirdPartyDataModule from
 * a RepositoryAdapterFactory. The factory holds one Provider, resolves it on each get() and
 * forwards the result to the static method. That method is the only place the module is called and
 * the only null check. Each create() call returns a distinct factory around the provider it is
 * given.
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

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * In the adapter's element type, the first map links each key to one String and the second map
 * links each key to a List of Strings.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@Instrumented
public final class ThirdPartyDataModule_ProvideThirdPartyDataRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>>> {
  /**
   * Resolved only inside get(), once per call.
   */
  private final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public ThirdPartyDataModule_ProvideThirdPartyDataRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>> get() {
    return provideThirdPartyDataRepository$core_productionNormalRelease(repositoryAdapterFactoryProvider.get());
  }

  public static ThirdPartyDataModule_ProvideThirdPartyDataRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new ThirdPartyDataModule_ProvideThirdPartyDataRepository$core_productionNormalReleaseFactory(repositoryAdapterFactoryProvider);
  }

  /**
   * Throws rather than returning null if the module yields no adapter.
   */
  public static NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>> provideThirdPartyDataRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(ThirdPartyDataModule.INSTANCE.provideThirdPartyDataRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
