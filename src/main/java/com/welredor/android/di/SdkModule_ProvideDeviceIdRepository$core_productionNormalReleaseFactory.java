/*
 * Builds the string-valued NamedRepositoryAdapter used for the device id. On each get(), it takes
 * a RepositoryAdapterFactory from its provider, of the kind
 * SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory builds. It then passes
 * that factory to the module. The result is null-checked before it is returned.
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
public final class SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  private final SdkModule module;

  /**
   * Queried only when get() runs, never at construction, so building this factory does not force
   * the repository machinery to be built.
   */
  private final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory(SdkModule module,
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.module = module;
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<String> get() {
    // The adapter factory is fetched before the module call. If its provider throws, the module
    // method is never reached.
    return provideDeviceIdRepository$core_productionNormalRelease(module, repositoryAdapterFactoryProvider.get());
  }

  public static SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory(module, repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<String> provideDeviceIdRepository$core_productionNormalRelease(
      SdkModule instance, RepositoryAdapterFactory repositoryAdapterFactory) {
    // A null adapter from the module causes a NullPointerException here instead of surfacing later
    // at the first repository access.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceIdRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
