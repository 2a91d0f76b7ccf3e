/*
 * Builds ErrorPublisher objects on demand. get() pulls an ErrorDao, an ErrorsApi, a
 * NetworkErrorHandler and a Logger from the stored providers and passes them through newInstance
 * to the ErrorPublisher constructor. The factory keeps no instance of its own, so every get() call
 * yields a new ErrorPublisher.
 */
package com.welredor.android.internal.errorreporting;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.internal.errorreporting.api.ErrorsApi;
import com.welredor.android.internal.errorreporting.db.ErrorDao;
import com.welredor.android.logging.Logger;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@Instrumented
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class ErrorPublisher_Factory implements Factory<ErrorPublisher> {
    private final Provider<ErrorDao> errorDaoProvider;
    private final Provider<ErrorsApi> errorsApiProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

    // Parameter order here is dao, api, handler, logger, which differs from the field declaration
    // order; create and newInstance follow this same order.
    public ErrorPublisher_Factory(Provider<ErrorDao> errorDaoProvider, Provider<ErrorsApi> errorsApiProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Logger> loggerProvider) {
        this.errorDaoProvider = errorDaoProvider;
        this.errorsApiProvider = errorsApiProvider;
        this.networkErrorHandlerProvider = networkErrorHandlerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public ErrorPublisher get() {
        // Providers are asked in argument order, so the ErrorDao is resolved first. If one throws,
        // the later ones are never called and no ErrorPublisher is built.
        return newInstance(this.errorDaoProvider.get(), this.errorsApiProvider.get(), this.networkErrorHandlerProvider.get(), this.loggerProvider.get());
    }

    public static ErrorPublisher_Factory create(Provider<ErrorDao> errorDaoProvider, Provider<ErrorsApi> errorsApiProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Logger> loggerProvider) {
        return new ErrorPublisher_Factory(errorDaoProvider, errorsApiProvider, networkErrorHandlerProvider, loggerProvider);
    }

    public static ErrorPublisher newInstance(ErrorDao errorDao, ErrorsApi errorsApi, NetworkErrorHandler networkErrorHandler, Logger logger) {
        return new ErrorPublisher(errorDao, errorsApi, networkErrorHandler, logger);
    }
}
