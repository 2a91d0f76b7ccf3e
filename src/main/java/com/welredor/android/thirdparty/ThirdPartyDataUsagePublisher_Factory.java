/*
 * Supplies ThirdPartyDataUsagePublisher objects, wiring a third-party data API, a third-party data
 * DAO, a network connectivity provider, a network error handler and a logger into the publisher's
 * constructor. The constructor and create() only keep the providers. get() reads all five and
 * calls newInstance, which returns a new publisher each time. Because the qualifier metadata names
 * javax.inject.Named, at least one dependency is bound under a name.
 */
package com.welredor.android.thirdparty;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.logging.Logger;
import com.welredor.android.network.NetworkConnectivityProvider;
import com.welredor.android.network.NetworkErrorHandler;
import com.welredor.android.thirdparty.api.ThirdPartyDataApi;
import com.welredor.android.thirdparty.db.ThirdPartyDataDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class ThirdPartyDataUsagePublisher_Factory implements Factory<ThirdPartyDataUsagePublisher> {
  private final Provider<ThirdPartyDataApi> thirdPartyDataApiProvider;

  private final Provider<ThirdPartyDataDao> thirdPartyDataDaoProvider;

  /**
   * Handed over unchanged. The factory never checks connectivity itself, so the network state at
   * build time has no effect on construction.
   */
  private final Provider<NetworkConnectivityProvider> networkConnectivityProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<Logger> loggerProvider;

  public ThirdPartyDataUsagePublisher_Factory(
      Provider<ThirdPartyDataApi> thirdPartyDataApiProvider,
      Provider<ThirdPartyDataDao> thirdPartyDataDaoProvider,
      Provider<NetworkConnectivityProvider> networkConnectivityProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Logger> loggerProvider) {
    this.thirdPartyDataApiProvider = thirdPartyDataApiProvider;
    this.thirdPartyDataDaoProvider = thirdPartyDataDaoProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call gives a new publisher. Unless their bindings are scoped, two publishers also receive
   * separate DAO and API instances.
   */
  @Override
  public ThirdPartyDataUsagePublisher get() {
    return newInstance(thirdPartyDataApiProvider.get(), thirdPartyDataDaoProvider.get(), networkConnectivityProvider.get(), networkErrorHandlerProvider.get(), loggerProvider.get());
  }

  public static ThirdPartyDataUsagePublisher_Factory create(
      Provider<ThirdPartyDataApi> thirdPartyDataApiProvider,
      Provider<ThirdPartyDataDao> thirdPartyDataDaoProvider,
      Provider<NetworkConnectivityProvider> networkConnectivityProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Logger> loggerProvider) {
    return new ThirdPartyDataUsagePublisher_Factory(thirdPartyDataApiProvider, thirdPartyDataDaoProvider, networkConnectivityProvider, networkErrorHandlerProvider, loggerProvider);
  }

  /**
   * Argument order matches the publisher's constructor. All five parameter types differ, so a
   * reordering fails to compile.
   */
  public static ThirdPartyDataUsagePublisher newInstance(ThirdPartyDataApi thirdPartyDataApi,
      ThirdPartyDataDao thirdPartyDataDao, NetworkConnectivityProvider networkConnectivityProvider,
      NetworkErrorHandler networkErrorHandler, Logger logger) {
    return new ThirdPartyDataUsagePublisher(thirdPartyDataApi, thirdPartyDataDao, networkConnectivityProvider, networkErrorHandler, logger);
  }
}
