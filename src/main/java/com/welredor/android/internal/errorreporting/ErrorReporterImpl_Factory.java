/*
 * Supplies ErrorReporterImpl objects, whose constructor takes twelve dependencies, including four
 * optional strings, coroutine machinery and a time function. Each get() resolves every stored
 * provider in constructor order and passes the results through newInstance. Each call therefore
 * builds a new object, and nothing is kept between calls.
 */
package com.welredor.android.internal.errorreporting;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.context.PlatformProvider;
import com.welredor.android.engine.ScriptProvider;
import com.welredor.android.identify.UserIdProvider;
import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

@Instrumented
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class ErrorReporterImpl_Factory implements Factory<ErrorReporterImpl> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<ErrorRecorder> errorRecorderProvider;
    private final Provider<Logger> loggerProvider;
    // These four fields share the type Provider<String>, so only their position in each parameter
    // list ties each one to the right ErrorReporterImpl argument.
    private final Provider<String> nullableString1Provider;
    private final Provider<String> nullableString2Provider;
    private final Provider<String> nullableString3Provider;
    private final Provider<String> nullableString4Provider;
    private final Provider<PlatformProvider> platformProvider;
    private final Provider<ScriptProvider> scriptProvider;
    // Provides the time function itself. It is passed on without being called, so reading the time
    // is left to ErrorReporterImpl.
    private final Provider<Function0<Long>> timeProvider;
    private final Provider<UserIdProvider> userIdProvider;

    public ErrorReporterImpl_Factory(Provider<ErrorRecorder> errorRecorderProvider, Provider<UserIdProvider> userIdProvider, Provider<ScriptProvider> scriptProvider, Provider<PlatformProvider> platformProvider, Provider<String> nullableString1Provider, Provider<String> nullableString2Provider, Provider<String> nullableString3Provider, Provider<String> nullableString4Provider, Provider<Logger> loggerProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<Function0<Long>> timeProvider) {
        this.errorRecorderProvider = errorRecorderProvider;
        this.userIdProvider = userIdProvider;
        this.scriptProvider = scriptProvider;
        this.platformProvider = platformProvider;
        this.nullableString1Provider = nullableString1Provider;
        this.nullableString2Provider = nullableString2Provider;
        this.nullableString3Provider = nullableString3Provider;
        this.nullableString4Provider = nullableString4Provider;
        this.loggerProvider = loggerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.timeProvider = timeProvider;
    }

    @Override // javax.inject.Provider
    public ErrorReporterImpl get() {
        // Arguments are evaluated left to right, so the error recorder is requested first and the
        // time function last. A provider that throws stops the remaining ones from being called,
        // and no reporter is created.
        return newInstance(this.errorRecorderProvider.get(), this.userIdProvider.get(), this.scriptProvider.get(), this.platformProvider.get(), this.nullableString1Provider.get(), this.nullableString2Provider.get(), this.nullableString3Provider.get(), this.nullableString4Provider.get(), this.loggerProvider.get(), this.coroutineScopeProvider.get(), this.coroutineDispatcherProvider.get(), this.timeProvider.get());
    }

    // Forwards its twelve providers unchanged and in the same order to the constructor, giving a
    // factory that holds them until get() is called.
    public static ErrorReporterImpl_Factory create(Provider<ErrorRecorder> errorRecorderProvider, Provider<UserIdProvider> userIdProvider, Provider<ScriptProvider> scriptProvider, Provider<PlatformProvider> platformProvider, Provider<String> nullableString1Provider, Provider<String> nullableString2Provider, Provider<String> nullableString3Provider, Provider<String> nullableString4Provider, Provider<Logger> loggerProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<Function0<Long>> timeProvider) {
        return new ErrorReporterImpl_Factory(errorRecorderProvider, userIdProvider, scriptProvider, platformProvider, nullableString1Provider, nullableString2Provider, nullableString3Provider, nullableString4Provider, loggerProvider, coroutineScopeProvider, coroutineDispatcherProvider, timeProvider);
    }

    // The @Nullable marks on the four strings mean null is an accepted argument for each of them.
    // The other eleven parameters carry no such mark.
    public static ErrorReporterImpl newInstance(ErrorRecorder errorRecorder, UserIdProvider userIdProvider, ScriptProvider scriptProvider, PlatformProvider platformProvider, @Nullable String nullableString1, @Nullable String nullableString2, @Nullable String nullableString3, @Nullable String nullableString4, Logger logger, CoroutineScope coroutineScope, CoroutineDispatcher coroutineDispatcher, Function0<Long> timeFunction) {
        return new ErrorReporterImpl(errorRecorder, userIdProvider, scriptProvider, platformProvider, nullableString1, nullableString2, nullableString3, nullableString4, logger, coroutineScope, coroutineDispatcher, timeFunction);
    }
}
