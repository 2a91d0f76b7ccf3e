/*
 * Builds NativeStateSyncEngine objects for Dagger from five providers: a Moshi instance, an RxJava
 * Scheduler, an error reporter, a logger and an engine tracker. get() pulls one value from every
 * provider and hands them, in constructor order, to newInstance, which is the only place the
 * engine's constructor is called. The factory keeps no built engine, so each get() yields a new
 * one.
 */
package com.welredor.android.rhinoengine;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.engine.EngineTracker;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.logging.Logger;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NativeStateSyncEngine_Factory implements Factory<NativeStateSyncEngine> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EngineTracker> engineTrackerProvider;

  public NativeStateSyncEngine_Factory(Provider<Moshi> moshiProvider,
      Provider<Scheduler> schedulerProvider, Provider<ErrorReporter> errorReporterProvider,
      Provider<Logger> loggerProvider, Provider<EngineTracker> engineTrackerProvider) {
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.loggerProvider = loggerProvider;
    this.engineTrackerProvider = engineTrackerProvider;
  }

  /**
   * Providers are queried on every call, in the order of newInstance's parameters. Any unscoped
   * dependency is therefore also built afresh for each engine.
   */
  @Override
  public NativeStateSyncEngine get() {
    return newInstance(moshiProvider.get(), schedulerProvider.get(), errorReporterProvider.get(), loggerProvider.get(), engineTrackerProvider.get());
  }

  /**
   * Does the same as calling the constructor. The providers are stored, not queried, so nothing is
   * built until get() runs.
   */
  public static NativeStateSyncEngine_Factory create(
      Provider<Moshi> moshiProvider, Provider<Scheduler> schedulerProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<Logger> loggerProvider,
      Provider<EngineTracker> engineTrackerProvider) {
    return new NativeStateSyncEngine_Factory(moshiProvider, schedulerProvider, errorReporterProvider, loggerProvider, engineTrackerProvider);
  }

  public static NativeStateSyncEngine newInstance(Moshi moshi, Scheduler scheduler,
      ErrorReporter errorReporter, Logger logger, @Nullable EngineTracker engineTracker) {
    return new NativeStateSyncEngine(moshi, scheduler, errorReporter, logger, engineTracker);
  }
}
