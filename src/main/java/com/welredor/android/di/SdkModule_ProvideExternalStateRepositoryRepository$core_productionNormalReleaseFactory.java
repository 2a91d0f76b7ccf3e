/*
 * Produces the NamedRepositoryAdapter for Pair<String, String> values used as external state. The
 * flow matches the device id and user id factories. get() pulls a RepositoryAdapterFactory from
 * its provider and passes it to SdkModule. The module's adapter is null-checked before it is
 * returned.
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

import kotlin.Pair;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Pair<String, String>>> {
  private final SdkModule module;

  /**
   * Only dereferenced inside get(), so the adapter factory is built on first use of this binding,
   * not when this factory is created.
   */
  private final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory(
      SdkModule module,
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.module = module;
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<Pair<String, String>> get() {
    // Each call fetches the adapter factory again and asks the module for a new adapter; any reuse
    // across calls depends on the provider and the module, not on this class.
    return provideExternalStateRepositoryRepository$core_productionNormalRelease(module, repositoryAdapterFactoryProvider.get());
  }

  public static SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory(module, repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<Pair<String, String>> provideExternalStateRepositoryRepository$core_productionNormalRelease(
      SdkModule instance, RepositoryAdapterFactory repositoryAdapterFactory) {
    // checkNotNullFromProvides turns a null return from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalStateRepositoryRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
