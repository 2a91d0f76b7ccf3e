/*
 * Dagger factory that constructs a NetworkErrorHandlerImpl from four providers, one of which
 * yields a Moshi JsonAdapter for RequestError. Values flow from the providers through get() into
 * newInstance() and on to the constructor in one fixed order. The metadata lists no scope and no
 * qualifier, so each dependency is matched by type alone and each get() makes a new handler.
 */
package com.welredor.android.network;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.model.RequestError;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.logging.Logger;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class NetworkErrorHandlerImpl_Factory implements Factory<NetworkErrorHandlerImpl> {
  /**
   * This is typed as NetworkConnectivityProvider, so any binding of that type can supply it, not
   * only NetworkConnectivityProviderImpl.
   */
  private final Provider<NetworkConnectivityProvider> connectivityProvider;

  /**
   * JsonAdapter<RequestError> is a separate key from adapters of other element types, so this
   * provider must yield one typed for RequestError.
   */
  private final Provider<JsonAdapter<RequestError>> adapterProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public NetworkErrorHandlerImpl_Factory(
      Provider<NetworkConnectivityProvider> connectivityProvider,
      Provider<JsonAdapter<RequestError>> adapterProvider,
      Provider<Logger> loggerProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.connectivityProvider = connectivityProvider;
    this.adapterProvider = adapterProvider;
    this.loggerProvider = loggerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public NetworkErrorHandlerImpl get() {
    return newInstance(
        connectivityProvider.get(),
        adapterProvider.get(),
        loggerProvider.get(),
        errorReporterProvider.get());
  }

  public static NetworkErrorHandlerImpl_Factory create(
      Provider<NetworkConnectivityProvider> connectivityProvider,
      Provider<JsonAdapter<RequestError>> adapterProvider,
      Provider<Logger> loggerProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new NetworkErrorHandlerImpl_Factory(
        connectivityProvider,
        adapterProvider,
        loggerProvider,
        errorReporterProvider);
  }

  /**
   * The four parameters all differ in type, so a changed constructor order surfaces as a compile
   * error here instead of mixed-up dependencies.
   */
  public static NetworkErrorHandlerImpl newInstance(
      NetworkConnectivityProvider connectivityProvider,
      JsonAdapter<RequestError> adapter,
      Logger logger,
      ErrorReporter errorReporter) {
    return new NetworkErrorHandlerImpl(
        connectivityProvider, adapter, logger, errorReporter);
  }
}
