/*
 * Supplies LegacyStateSynchroniserImpl objects to Dagger by reading four providers and passing
 * their values to the synchroniser's constructor. The qualifier metadata names javax.inject.Named,
 * so at least one dependency is looked up by name rather than by type alone. get() builds a new
 * synchroniser each time, while create() and the constructor only store providers.
 */
package com.welredor.android.state;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.engine.DeviceIdProvider;
import com.welredor.android.network.NetworkErrorHandler;
import com.welredor.android.state.api.QueryStateApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Pair;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class LegacyStateSynchroniserImpl_Factory implements Factory<LegacyStateSynchroniserImpl> {
  /**
   * Typed as an adapter over Pair<String, String>, so a binding with another element type will not
   * compile here.
   */
  private final Provider<NamedRepositoryAdapter<Pair<String, String>>> adapterProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<QueryStateApi> queryStateApiProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  public LegacyStateSynchroniserImpl_Factory(
      Provider<NamedRepositoryAdapter<Pair<String, String>>> adapterProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<QueryStateApi> queryStateApiProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.adapterProvider = adapterProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.queryStateApiProvider = queryStateApiProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  /**
   * Each provider's get() runs in field order before the constructor. If one throws, no
   * synchroniser is built and the exception reaches the caller.
   */
  @Override
  public LegacyStateSynchroniserImpl get() {
    return newInstance(adapterProvider.get(), deviceIdProvider.get(), queryStateApiProvider.get(), networkErrorHandlerProvider.get());
  }

  public static LegacyStateSynchroniserImpl_Factory create(
      Provider<NamedRepositoryAdapter<Pair<String, String>>> adapterProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<QueryStateApi> queryStateApiProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new LegacyStateSynchroniserImpl_Factory(adapterProvider, deviceIdProvider, queryStateApiProvider, networkErrorHandlerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies skip the providers. It is also the only
   * path get() takes to the constructor, so it is the one place to change if the constructor
   * changes.
   */
  public static LegacyStateSynchroniserImpl newInstance(
      NamedRepositoryAdapter<Pair<String, String>> adapter, DeviceIdProvider deviceIdProvider,
      QueryStateApi queryStateApi, NetworkErrorHandler networkErrorHandler) {
    return new LegacyStateSynchroniserImpl(adapter, deviceIdProvider, queryStateApi, networkErrorHandler);
  }
}
