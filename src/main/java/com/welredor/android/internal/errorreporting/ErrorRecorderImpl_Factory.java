/*
 * Supplies ErrorRecorderImpl objects built from an ErrorDao, a ConfigProvider and a time function.
 * Each get() resolves the three providers and constructs a new instance through newInstance,
 * caching nothing.
 */
package com.welredor.android.internal.errorreporting;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.internal.errorreporting.db.ErrorDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorRecorderImpl_Factory implements Factory<ErrorRecorderImpl> {
    private final Provider<ConfigProvider> configProvider;
    private final Provider<ErrorDao> errorDaoProvider;
    /**
     * Provides a function returning a Long rather than a Long itself. The recorder can therefore
     * obtain a value each time it invokes the function, instead of a single number fixed when the
     * factory runs.
     */
    private final Provider<Function0<Long>> timeProvider;

    public ErrorRecorderImpl_Factory(Provider<ErrorDao> errorDaoProvider, Provider<ConfigProvider> configProvider, Provider<Function0<Long>> timeProvider) {
        this.errorDaoProvider = errorDaoProvider;
        this.configProvider = configProvider;
        this.timeProvider = timeProvider;
    }

    @Override // javax.inject.Provider
    public ErrorRecorderImpl get() {
        return newInstance(this.errorDaoProvider.get(), this.configProvider.get(), this.timeProvider.get());
    }

    public static ErrorRecorderImpl_Factory create(Provider<ErrorDao> errorDaoProvider, Provider<ConfigProvider> configProvider, Provider<Function0<Long>> timeProvider) {
        return new ErrorRecorderImpl_Factory(errorDaoProvider, configProvider, timeProvider);
    }

    /**
     * Lets callers that already hold the dependencies build an instance without going through any
     * providers.
     */
    public static ErrorRecorderImpl newInstance(ErrorDao errorDao, ConfigProvider configProvider, Function0<Long> timeFunction) {
        return new ErrorRecorderImpl(errorDao, configProvider, timeFunction);
    }
}
