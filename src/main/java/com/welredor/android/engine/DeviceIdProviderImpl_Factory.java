package com.welredor.android.engine;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * The Factory to inject the {@link DeviceIdProviderImpl}.
 */
@Instrumented
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class DeviceIdProviderImpl_Factory implements Factory<DeviceIdProviderImpl> {

  /**
   * Resolved on each get() call, not in the constructor, so building this factory creates no
   * repository adapter.
   */
  private final Provider<NamedRepositoryAdapter<String>> adapterProvider;

  private final Provider<Function0<String>> functionProvider;


  /**
   * Each call builds a new DeviceIdProviderImpl. This factory caches nothing, so sharing one
   * instance depends on how the component scopes the binding.
   */
  @Override
  public DeviceIdProviderImpl get() {
    return newInstance(adapterProvider.get(), functionProvider.get());
  }

  /**
   * Creates a new factory of the {@link DeviceIdProviderImpl}.
   *
   * @param adapterProvider  The repository adapter provider
   * @param functionProvider The device id function provider
   * @return A new factory of the {@link DeviceIdProviderImpl}
   */
  public static DeviceIdProviderImpl_Factory create(
      Provider<NamedRepositoryAdapter<String>> adapterProvider,
      Provider<Function0<String>> functionProvider) {
    return new DeviceIdProviderImpl_Factory(adapterProvider, functionProvider);
  }

  /**
   * Creates a new instance of the {@link DeviceIdProviderImpl}.
   *
   * @param repository  The repository adapter
   * @param deviceIdGenerator The device id function
   * @return A new instance of the {@link DeviceIdProviderImpl}.
   */
  public static DeviceIdProviderImpl newInstance(NamedRepositoryAdapter<String> repository,
      Function0<String> deviceIdGenerator) {
    // Argument order must match the DeviceIdProviderImpl constructor: repository first, then the
    // id generator. Neither argument is null-checked here.
    return new DeviceIdProviderImpl(repository, deviceIdGenerator);
  }

  /**
   * The constructor.
   *
   * @param adapterProvider  The repository adapter
   * @param functionProvider The function to get the device id
   */
  public DeviceIdProviderImpl_Factory(Provider<NamedRepositoryAdapter<String>> adapterProvider,
      Provider<Function0<String>> functionProvider) {
    this.adapterProvider = adapterProvider;
    this.functionProvider = functionProvider;
  }
}
